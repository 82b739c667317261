/*
 * Builds a ShutdownRecorder from the ShutdownConfig held in Config and gives it a list of three
 * listeners. The first is a readiness listener created here. The other two are read from the
 * startup context under proxykey59 and proxykey96. deploy records the step name on the context and
 * then runs deploy_0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, java.lang.Object[] param) {
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder recorder = new ShutdownRecorder(shutdownConfig);
        // Capacity 3 matches the three adds below, and the list keeps the order: readiness
        // listener, then the proxykey59 value, then the proxykey96 value.
        List listeners = new ArrayList(3);
        ShutdownReadinessListener readinessListener = new ShutdownReadinessListener();
        listeners.add(readinessListener);
        // Context values are added as returned by getValue, with no cast or check, so whatever is
        // stored under these keys goes straight into the listener list.
        Object loggingListener = context.getValue("proxykey59");
        listeners.add(loggingListener);
        Object gracefulShutdownListener = context.getValue("proxykey96");
        listeners.add(gracefulShutdownListener);
        recorder.setListeners(listeners);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {  };
    }
}
