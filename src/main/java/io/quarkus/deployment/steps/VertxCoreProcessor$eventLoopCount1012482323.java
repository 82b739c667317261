/*
 * Works out the number of Vert.x event loop threads at startup: a VertxCoreRecorder computes it
 * from the "quarkus.vertx" config mapping, and the result goes into the StartupContext under
 * "proxykey17".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        // The array passed here is always empty and is not read.
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
            // The cast assumes the MicroProfile config in use is a SmallRyeConfig; any other
            // implementation throws ClassCastException here.
            io.smallrye.config.SmallRyeConfig config = (io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig();
            io.quarkus.vertx.core.runtime.config.VertxConfiguration configuration = config.getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
            context.putValue("proxykey17", vertxCoreRecorder.calculateEventLoopThreads(configuration));
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
