/*
 * Builds the runtime executor at startup: it reads the thread pool settings from Config, hands
 * them to an ExecutorRecorder, and stores the recorder's result in the shared StartupContext under
 * "proxykey34" for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
            io.quarkus.runtime.ExecutorRecorder executorRecorder = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfig);
            // Needs the values that earlier tasks stored under the ShutdownContext class name,
            // "proxykey10" and "proxykey12"; the launch mode passed is always NORMAL.
            context.putValue("proxykey34", executorRecorder.setupRunTime((io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (java.util.concurrent.ThreadFactory) context.getValue("proxykey10"), (org.jboss.threads.ContextHandler) context.getValue("proxykey12")));
        }

    public Object[] $quarkus$createArray() {
        // Always empty, and deploy_0 never reads its results argument.
        return new Object[0];
    }

}
