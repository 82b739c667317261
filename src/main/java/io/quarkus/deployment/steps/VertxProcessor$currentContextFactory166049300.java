/*
 * Obtains the current-context factory from a new VertxEventBusConsumerRecorder at startup and
 * stores it in the StartupContext under "proxykey30".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$currentContextFactory166049300 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {
        // Needs no configuration and no earlier context values: the recorder is built with no
        // arguments, and currentContextFactory is the only method called on it.
        io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder vertxEventBusConsumerRecorder = new io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder();
            context.putValue("proxykey30", vertxEventBusConsumerRecorder.currentContextFactory());
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
