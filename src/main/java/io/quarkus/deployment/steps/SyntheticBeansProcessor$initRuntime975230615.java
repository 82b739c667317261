/*
 * Registers runtime synthetic beans with ArcRecorder in two phases. First it wraps ten context
 * values with createFunction, each value being a Supplier, a RuntimeValue or a plain object. It
 * stores each result under a new key from proxykey76 to proxykey85. Then it reads all ten wrapped
 * values back, maps each to a bean identifier string and passes the map to
 * initRuntimeSupplierBeans. proxykey44 is written by the context propagation step, so that step
 * must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, java.lang.Object[] param) {
        ArcRecorder recorder = new ArcRecorder();
        // The cast to Supplier decides which createFunction form is called. The casts on the
        // following lines select the Supplier or RuntimeValue form in the same way.
        context.putValue("proxykey76", recorder.createFunction(
                (Supplier) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
        // proxykey34 is passed without a cast, so its static type is Object. It is therefore
        // wrapped through whichever createFunction form accepts a plain Object, unlike the other
        // nine wraps here.
        context.putValue("proxykey77", recorder.createFunction(context.getValue("proxykey34")));
        context.putValue("proxykey78", recorder.createFunction((Supplier) context.getValue("proxykey44")));
        context.putValue("proxykey79", recorder.createFunction((Supplier) context.getValue("proxykey42")));
        context.putValue("proxykey80", recorder.createFunction((Supplier) context.getValue("proxykey46")));
        context.putValue("proxykey81", recorder.createFunction((Supplier) context.getValue("proxykey45")));
        context.putValue("proxykey82", recorder.createFunction((Supplier) context.getValue("proxykey37")));
        context.putValue("proxykey83", recorder.createFunction((RuntimeValue) context.getValue("proxykey51")));
        context.putValue("proxykey84", recorder.createFunction((RuntimeValue) context.getValue("proxykey52")));
        context.putValue("proxykey85", recorder.createFunction((Supplier) context.getValue("proxykey71")));
        // The map keys are bean identifier strings. The values are the wrapped objects stored just
        // above, fetched by their new keys (proxykey76 to proxykey85) and not by the original keys
        // they were built from.
        Map beans = new HashMap();
        Object managedExecutor = context.getValue("proxykey78");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutor);
        Object bossEventLoopGroup = context.getValue("proxykey80");
        beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossEventLoopGroup);
        Object mainEventLoopGroup = context.getValue("proxykey81");
        beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainEventLoopGroup);
        Object commandLineArgs = context.getValue("proxykey76");
        beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", commandLineArgs);
        Object scheduledExecutor = context.getValue("proxykey77");
        beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                scheduledExecutor);
        Object router = context.getValue("proxykey83");
        beans.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", router);
        Object virtualThreadsExecutor = context.getValue("proxykey82");
        beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", virtualThreadsExecutor);
        Object configurationService = context.getValue("proxykey85");
        beans.put(
                "io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4",
                configurationService);
        Object mutinyRouter = context.getValue("proxykey84");
        beans.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouter);
        Object vertx = context.getValue("proxykey79");
        beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertx);
        // The complete map is handed over in one call, so every put above has to happen before it.
        recorder.initRuntimeSupplierBeans(beans);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {  };
    }
}
