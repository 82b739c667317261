/*
 * Creates the CORS handler at startup from the runtime HTTP configuration in Config and puts it in
 * the StartupContext under "proxykey23".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.vertx.http.runtime.HttpConfiguration runtimeConfig = Config.HttpConfiguration;
            io.quarkus.vertx.http.runtime.cors.CORSRecorder corsRecorder = new io.quarkus.vertx.http.runtime.cors.CORSRecorder(runtimeConfig);
            // Reads nothing from the context, so this step has no key that an earlier task must
            // supply.
            context.putValue("proxykey23", corsRecorder.corsHandler());
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
