/*
 * Starts the HTTP server at startup. startServer gets the Vert.x supplier under proxykey42, the
 * ShutdownContext, the NORMAL launch mode, the supplier under proxykey17, an empty websocket
 * subprotocol list and four fixed boolean flags. Because it reads proxykey42, the core build step
 * has to run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$openSocket189362710 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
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
            // The list is passed empty, so startServer gets no websocket subprotocols.
            java.util.List websocketSubProtocols = new java.util.ArrayList();
        try {
            vertxHttpRecorder.startServer((java.util.function.Supplier) context.getValue("proxykey42"), (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, true, (java.util.function.Supplier) context.getValue("proxykey17"), websocketSubProtocols, false, true);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
