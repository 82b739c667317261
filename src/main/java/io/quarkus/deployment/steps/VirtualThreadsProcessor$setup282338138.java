/*
 * Runs one startup step that sets up virtual-thread support. deploy records the step name, then
 * calls deploy_0 with an empty argument array, which deploy_0 does not read. deploy_0 gives a new
 * recorder the virtual-threads config, the shutdown context held in the startup context, and the
 * NORMAL launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VirtualThreadsProcessor$setup282338138 implements StartupTask {

    public void deploy_0(StartupContext startupContext, Object[] args)
    {
        final io.quarkus.virtual.threads.VirtualThreadsRecorder recorder = new io.quarkus.virtual.threads.VirtualThreadsRecorder();
        final io.quarkus.virtual.threads.VirtualThreadsConfig config = io.quarkus.runtime.generated.Config.VirtualThreadsConfig_2;
        // getValue returns Object, so this cast relies on a ShutdownContext being stored under
        // this key; a value of another type throws ClassCastException here.
        final io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        final io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        recorder.setupVirtualThreads(config,shutdownContext,launchMode);
        // The recorder's current supplier is stored in the startup context under this key, so it
        // can be read back from the same context by that key.
        startupContext.putValue("proxykey37",recorder.getCurrentSupplier());
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(startupContext,$quarkus$createArray());
    }

    public Object[] $quarkus$createArray( )
    {
        return new Object[0];
    }
}
