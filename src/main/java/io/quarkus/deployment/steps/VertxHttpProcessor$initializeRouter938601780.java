/*
 * Creates a router from the Vert.x supplier under proxykey42, stores it in the StartupContext
 * under proxykey66, then registers six health endpoints on it. Each endpoint follows the same
 * three steps: a BasicRoute with its path, a new SmallRye handler instance, and addRoute with the
 * router fetched again from proxykey66 and the NORMAL handler type. The router stored here is the
 * one finalizeRouter later mounts the /q/ router into, so this step must follow the core build
 * step and precede finalizing.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxHttpProcessor$initializeRouter938601780 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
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
        // Every addRoute below looks the router up by proxykey66 rather than keeping a local
        // reference, so this put must come before all of them.
        context.putValue("proxykey66", vertxHttpRecorder.initializeRouter((java.util.function.Supplier) context.getValue("proxykey42")));
        io.quarkus.vertx.http.runtime.BasicRoute healthRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // /health gets the general handler; the routes below add liveness, readiness, group,
        // wellness and startup variants under the same prefix.
        healthRoute.setPath("/health");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler smallRyeHealthHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler();
        // HandlerType.valueOf throws IllegalArgumentException if there is no NORMAL constant; all
        // six routes use this same type.
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), healthRoute, smallRyeHealthHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute livenessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        livenessRoute.setPath("/health/live");
        io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler smallRyeLivenessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), livenessRoute, smallRyeLivenessHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute readinessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        readinessRoute.setPath("/health/ready");
        io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler smallRyeReadinessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), readinessRoute, smallRyeReadinessHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute groupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        groupRoute.setPath("/health/group");
        io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler smallRyeHealthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), groupRoute, smallRyeHealthGroupHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute individualGroupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // In Vert.x a path without a trailing * matches only that path, so this route is what
        // catches names below /health/group, for example /health/group/db, while the route above
        // serves the bare path.
        individualGroupRoute.setPath("/health/group/*");
        io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler smallRyeIndividualHealthGroupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), individualGroupRoute, smallRyeIndividualHealthGroupHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute wellnessRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        wellnessRoute.setPath("/health/well");
        io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler smallRyeWellnessHandler = new io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), wellnessRoute, smallRyeWellnessHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
        io.quarkus.vertx.http.runtime.BasicRoute startupRoute = new io.quarkus.vertx.http.runtime.BasicRoute();
        // This is the last route added; each handler instance is created once and serves every
        // request on its path.
        startupRoute.setPath("/health/started");
        io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler smallRyeStartupHandler = new io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler();
        vertxHttpRecorder.addRoute((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey66"), startupRoute, smallRyeStartupHandler, io.quarkus.vertx.http.runtime.HandlerType.valueOf("NORMAL"));
    }

    /**
     * Returns a new zero-length array on each call; deploy passes it as results to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
