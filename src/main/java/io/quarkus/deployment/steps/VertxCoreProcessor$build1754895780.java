/*
 * Sets up the Vert.x core at startup. A fresh VertxCoreRecorder receives the quarkus.vertx config
 * mapping, the thread pool config, the NORMAL launch mode, the context's ShutdownContext, an empty
 * customizer list and the executor under proxykey34. The result of configureVertx goes into the
 * shared StartupContext under proxykey42, where the router and socket steps read it back as a
 * Supplier. Two more suppliers are stored under proxykey45 and proxykey46.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] results) {

io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
            // getConfigMapping is a SmallRyeConfig method, so the cast is needed; it throws
            // ClassCastException if the provider returns another Config implementation.
            io.smallrye.config.SmallRyeConfig config = (io.smallrye.config.SmallRyeConfig) org.eclipse.microprofile.config.ConfigProvider.getConfig();
            io.quarkus.vertx.core.runtime.config.VertxConfiguration configuration = config.getConfigMapping(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class, "quarkus.vertx");
            io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
            java.util.List customizers = new java.util.ArrayList<>();
            context.putValue("proxykey42", vertxCoreRecorder.configureVertx(configuration, threadPoolConfig, io.quarkus.runtime.LaunchMode.valueOf("NORMAL"), (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), customizers, (java.util.concurrent.ExecutorService) context.getValue("proxykey34")));
            context.putValue("proxykey45", vertxCoreRecorder.mainSupplier());
            context.putValue("proxykey46", vertxCoreRecorder.bossSupplier());
        }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
