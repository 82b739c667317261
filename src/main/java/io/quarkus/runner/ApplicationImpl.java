/*
 * Starts and stops the application by running setup steps in a fixed order against one shared
 * StartupContext. The static initializer runs once, when the class loads: it loads configuration,
 * runs the static setup steps and recorders, then builds the bean container. If any of that fails,
 * it closes the context and rethrows the error wrapped. doStart runs the runtime steps in order,
 * and the steps hand values to each other through keyed entries in the context, so a value must be
 * put before a later step reads it. doStop closes the context.
 */
package io.quarkus.runner;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.deployment.steps.OperatorSDKProcessor$updateControllerConfigurations58469937;
import io.quarkus.deployment.steps.ShutdownListenerBuildStep$setupShutdown1209845420;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1754895780;
import io.quarkus.deployment.steps.VertxCoreProcessor$eventLoopCount1012482323;
import io.quarkus.deployment.steps.VertxHttpProcessor$bodyHandler1176441513;
import io.quarkus.deployment.steps.VertxHttpProcessor$cors1355075351;
import io.quarkus.deployment.steps.VertxHttpProcessor$finalizeRouter2040953008;
import io.quarkus.deployment.steps.VertxHttpProcessor$initializeRouter938601780;
import io.quarkus.deployment.steps.VertxHttpProcessor$openSocket189362710;
import io.quarkus.deployment.steps.VertxHttpProcessor$preinitializeRouter1141331088;
import io.quarkus.deployment.steps.VertxProcessor$build1650975632;
import io.quarkus.deployment.steps.VertxProcessor$currentContextFactory166049300;
import io.quarkus.deployment.steps.VirtualThreadsProcessor$setup282338138;
import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;

public class ApplicationImpl extends Application {
    /**
     * The key-value store that every deploy step and recorder reads and writes; being static, the
     * same instance serves static init, doStart and doStop.
     */
    public static final StartupContext STARTUP_CONTEXT;
    /**
     * Kept as a field because static init builds the container with it and doStart later calls
     * initExecutor and handleLifecycleEvents on the same instance.
     */
    static final ArcRecorder ARC_RECORDER;

    static {
        STARTUP_CONTEXT = new StartupContext();
        ARC_RECORDER = new ArcRecorder();
        try {
            // Must come first, since it installs the configuration and fills the Config holders
            // before any step below runs.
            Config.ensureInitialized();
            new VirtualThreadsProcessor$setup282338138().deploy(STARTUP_CONTEXT);
            new VertxProcessor$currentContextFactory166049300().deploy(STARTUP_CONTEXT);
            // Results like this one are stored under a key so that later steps can fetch them from
            // the context instead of receiving them as arguments.
            STARTUP_CONTEXT.putValue("proxykey57", new KubernetesSerializationRecorder()
                    .initKubernetesResources(new String[] { "io.debezium.operator.api.model.DebeziumServer" }));
            STARTUP_CONTEXT.putValue("proxykey64", new JacksonSupportRecorder().supplier(Optional.empty()));
            new SyntheticBeansProcessor$initStatic1190120725().deploy(STARTUP_CONTEXT);
            new SmallRyeContextPropagationRecorder().configureStaticInit(discovered(ThreadContextProvider.class),
                    discovered(ContextManagerExtension.class));
            // Reads the shutdown context and the "proxykey30" entry from the context, so it cannot
            // move above the steps in this block that come before it.
            ArcContainer container = ARC_RECORDER.initContainer(shutdownContext(),
                    (RuntimeValue) STARTUP_CONTEXT.getValue("proxykey30"), false);
            STARTUP_CONTEXT.putValue("proxykey91", ARC_RECORDER.initBeanContainer(container, Collections.emptyList()));
        } catch (Throwable t) {
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Creates every provider that ServiceLoader finds for the service and returns them as an
     * unmodifiable list, which is empty when none are registered.
     */
    private static <T> List<T> discovered(Class<T> service) {
        return ServiceLoader.load(service).stream().map(ServiceLoader.Provider::get).toList();
    }

    /**
     * Looks up the shutdown context by its class-name key; static init and doStart both use this
     * lookup.
     */
    private static ShutdownContext shutdownContext() {
        return (ShutdownContext) STARTUP_CONTEXT.getValue("io.quarkus.runtime.ShutdownContext");
    }

    @Override
    protected void doStart(String[] args) {
        try {
            // Arguments are set before any runtime step, so every step can read them.
            STARTUP_CONTEXT.setCommandLineArguments(args);
            VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
            // Both values go into the context ahead of the deploy steps below, which can then
            // fetch them by key.
            STARTUP_CONTEXT.putValue("proxykey12", vertxCoreRecorder.executionContextHandler());
            STARTUP_CONTEXT.putValue("proxykey10", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
            new VertxHttpProcessor$cors1355075351().deploy(STARTUP_CONTEXT);
            new ThreadPoolSetup$createExecutor2117483448().deploy(STARTUP_CONTEXT);
            new VertxCoreProcessor$eventLoopCount1012482323().deploy(STARTUP_CONTEXT);
            new VertxCoreProcessor$build1754895780().deploy(STARTUP_CONTEXT);
            // By this point the executor must be under "proxykey34", put there by a step above; a
            // value of another type would make this cast throw.
            ARC_RECORDER.initExecutor((ExecutorService) STARTUP_CONTEXT.getValue("proxykey34"));
            new SmallRyeContextPropagationProcessor$build1300494616().deploy(STARTUP_CONTEXT);
            new VertxHttpProcessor$preinitializeRouter1141331088().deploy(STARTUP_CONTEXT);
            new VertxHttpProcessor$bodyHandler1176441513().deploy(STARTUP_CONTEXT);
            new OperatorSDKProcessor$updateControllerConfigurations58469937().deploy(STARTUP_CONTEXT);
            ConsoleRuntimeConfig consoleRuntimeConfig = ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new);
            // Logging is initialized with empty handler lists and maps, no discovered components
            // and NORMAL mode; the result is stored for later steps.
            STARTUP_CONTEXT.putValue("proxykey59", new LoggingSetupRecorder(new RuntimeValue<>(consoleRuntimeConfig))
                    .initializeLogging(ConfigInstantiator.handleObject(LogConfig::new),
                            ConfigInstantiator.handleObject(LogBuildTimeConfig::new), DiscoveredLogComponents.ofEmpty(),
                            Collections.emptyMap(), false, null, Collections.emptyList(), Collections.emptyList(),
                            Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                            new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL, false));
            new VertxHttpProcessor$initializeRouter938601780().deploy(STARTUP_CONTEXT);
            new VertxProcessor$build1650975632().deploy(STARTUP_CONTEXT);
            new SyntheticBeansProcessor$initRuntime975230615().deploy(STARTUP_CONTEXT);
            new VertxHttpProcessor$finalizeRouter2040953008().deploy(STARTUP_CONTEXT);
            // Bean lifecycle events fire only after all the earlier runtime steps have deployed.
            ARC_RECORDER.handleLifecycleEvents(shutdownContext(), LaunchMode.NORMAL, false);
            new ShutdownListenerBuildStep$setupShutdown1209845420().deploy(STARTUP_CONTEXT);
            new VertxHttpProcessor$openSocket189362710().deploy(STARTUP_CONTEXT);
        } catch (Throwable t) {
            LoggingSetupRecorder.handleFailedStart();
            throw t;
        }
    }

    @Override
    protected void doStop() {
        // The only stop action; it is the same close that static init calls on failure.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "debezium-operator";
    }
}
