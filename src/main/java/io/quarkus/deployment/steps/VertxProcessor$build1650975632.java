/*
 * Sets up Vert.x event bus consumers at startup and then forces Vert.x to start. Both recorder
 * calls take the Vert.x supplier stored under "proxykey42", so an earlier task must have put it
 * there. The value returned by forceStart is stored under "proxykey68".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build1650975632 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder vertxEventBusConsumerRecorder = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();
            // The consumer map, codec map and selector list start empty, and nothing in this step
            // adds to them.
            java.util.Map consumers = new java.util.HashMap();
            java.util.Map codecs = new java.util.HashMap();
            java.util.List selectorTypes = new java.util.ArrayList<>();
            vertxEventBusConsumerRecorder.configureVertx((java.util.function.Supplier) context.getValue("proxykey42"), consumers, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), codecs, selectorTypes);
            context.putValue("proxykey68", vertxEventBusConsumerRecorder.forceStart((java.util.function.Supplier) context.getValue("proxykey42")));
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
