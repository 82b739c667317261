/*
 * Configures the SmallRye context propagation recorder with the executor read under proxykey34 and
 * the ShutdownContext. It then stores the managed executor it builds under proxykey44. The runtime
 * synthetic-bean step reads proxykey44 back, so this task has to run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, java.lang.Object[] param) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        ExecutorService executor = (ExecutorService) context.getValue("proxykey34");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime runs before initializeManagedExecutor, and both calls receive the same
        // executor instance.
        recorder.configureRuntime(executor, shutdownContext);
        context.putValue("proxykey44",
                recorder.initializeManagedExecutor(executor));
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {  };
    }
}
