package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VirtualThreadsProcessor$setup282338138 implements StartupTask {

    public void deploy_0(StartupContext startupContext, Object[] args)
    {
        final io.quarkus.virtual.threads.VirtualThreadsRecorder target = new io.quarkus.virtual.threads.VirtualThreadsRecorder();
        final io.quarkus.virtual.threads.VirtualThreadsConfig arg1 = io.quarkus.runtime.generated.Config.VirtualThreadsConfig_2;
        final io.quarkus.runtime.ShutdownContext arg2 = (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        final io.quarkus.runtime.LaunchMode arg3 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        target.setupVirtualThreads(arg1,arg2,arg3);
        startupContext.putValue("proxykey37",target.getCurrentSupplier());
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        final Object[] args = $quarkus$createArray();
        deploy_0(startupContext,args);
    }

    public Object[] $quarkus$createArray( )
    {
        final Object[] args = new Object[0];
        return args;
    }
}
