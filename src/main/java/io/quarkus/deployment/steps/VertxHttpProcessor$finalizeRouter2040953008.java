/*
 * Completes HTTP routing at startup from values that earlier steps left in the StartupContext. It
 * stores a graceful-shutdown handler under proxykey96 and mounts the router under proxykey51 into
 * the one under proxykey66 at /q/. It then wraps the handler under proxykey23 as a single filter
 * and passes all of these to finalizeRouter, together with the Vert.x supplier (proxykey42), the
 * bean container (proxykey91), the router under proxykey52 and the executor (proxykey34). The core
 * build step and both router steps must therefore run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$finalizeRouter2040953008 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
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
            // This put must stay ahead of the finalizeRouter call below, which reads proxykey96
            // back.
            context.putValue("proxykey96", vertxHttpRecorder.createGracefulShutdownHandler());
            vertxHttpRecorder.mountFrameworkRouter((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey51"), (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), "/q/");
            java.util.List simpleFilters = new java.util.ArrayList(1);
            io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter filter = new io.quarkus.vertx.http.runtime.filters.Filters.SimpleFilter();
            filter.setFailureHandler(false);
            filter.setHandler((io.vertx.core.Handler) context.getValue("proxykey23"));
            // The filter is a single non-failure filter with priority 300, and the list was sized
            // for exactly this one entry.
            filter.setPriority(300);
            simpleFilters.add(filter);
            java.util.List managementInterfaceFilters = new java.util.ArrayList();
            io.quarkus.runtime.LiveReloadConfig liveReloadConfig = io.quarkus.runtime.generated.Config.LiveReloadConfig_2;
            // No main router is passed, and the management filter list stays empty.
            java.util.Optional mainRouter = java.util.Optional.empty();
            io.quarkus.runtime.shutdown.ShutdownConfig shutdownConfig = io.quarkus.runtime.generated.Config.ShutdownConfig;
            // proxykey96 is cast to GracefulShutdownFilter here, so createGracefulShutdownHandler
            // must return that type or the cast throws ClassCastException; the nulls, false flag
            // and the paths / and /q/ are fixed arguments.
            vertxHttpRecorder.finalizeRouter((io.quarkus.arc.runtime.BeanContainer) context.getValue("proxykey91"), null, simpleFilters, managementInterfaceFilters, (java.util.function.Supplier) context.getValue("proxykey42"), liveReloadConfig, mainRouter, (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey51"), (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey52"), (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), null, "/", "/q/", io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), false, null, (io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter) context.getValue("proxykey96"), shutdownConfig, (java.util.concurrent.Executor) context.getValue("proxykey34"));
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
