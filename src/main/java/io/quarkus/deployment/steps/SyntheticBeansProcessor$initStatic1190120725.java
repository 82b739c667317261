/*
 * Does the static-init counterpart of the runtime synthetic-bean step. It wraps the RuntimeValue
 * under proxykey57 and the Supplier under proxykey64 with createFunction and stores them under
 * proxykey73 and proxykey74. It then reads them back into a map keyed by bean identifier and
 * passes that map to initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, java.lang.Object[] param) {
        ArcRecorder recorder = new ArcRecorder();
        // Each wrapped value is put into the context here, before it is read back further down. A
        // read of proxykey73 or proxykey74 placed above these lines would not see these results.
        context.putValue("proxykey73", recorder.createFunction((RuntimeValue) context.getValue("proxykey57")));
        context.putValue("proxykey74", recorder.createFunction((Supplier) context.getValue("proxykey64")));
        Map beans = new HashMap();
        Object kubernetesResources = context.getValue("proxykey73");
        beans.put("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024", kubernetesResources);
        Object jacksonSupport = context.getValue("proxykey74");
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonSupport);
        recorder.initStaticSupplierBeans(beans);
    }

    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {  };
    }
}
