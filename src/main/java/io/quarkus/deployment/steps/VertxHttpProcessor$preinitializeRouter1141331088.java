/*
 * Builds a router from the Vert.x supplier under proxykey42 and stores it under proxykey51. It
 * then passes that same router to createMutinyRouter and stores the result under proxykey52.
 * finalizeRouter later reads both keys and mounts proxykey51 at /q/, so this step must run after
 * the core build and before finalizing.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.vertx.http.runtime.HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig managementInterfaceBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
            io.quarkus.vertx.http.runtime.HttpConfiguration runtimeConfig = Config.HttpConfiguration;
            io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration managementInterfaceConfiguration = Config.ManagementInterfaceConfiguration;
            io.quarkus.runtime.RuntimeValue runtimeConfigValue = new io.quarkus.runtime.RuntimeValue(runtimeConfig);
            io.quarkus.runtime.RuntimeValue managementInterfaceConfigurationValue = new io.quarkus.runtime.RuntimeValue(managementInterfaceConfiguration);
            io.quarkus.vertx.http.runtime.VertxHttpRecorder vertxHttpRecorder = new io.quarkus.vertx.http.runtime.VertxHttpRecorder(httpBuildTimeConfig, managementInterfaceBuildTimeConfig, runtimeConfigValue, managementInterfaceConfigurationValue);
            // The step that fills proxykey66 makes the same call; the two results are kept under
            // distinct keys because finalizeRouter takes them in different roles.
            context.putValue("proxykey51", vertxHttpRecorder.initializeRouter((java.util.function.Supplier) context.getValue("proxykey42")));
            // This reads proxykey51 back, so it depends on the put just above.
            context.putValue("proxykey52", vertxHttpRecorder.createMutinyRouter((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey51")));
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
