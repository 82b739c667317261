/*
 * Describes a Singleton, default producer-method bean to the Arc container, whose OpenShiftClient
 * comes from calling openShiftClient on an OpenShiftClientProducer instance. The three suppliers
 * given to the constructor are only stored there. Each one is called when its value is needed: one
 * gives the declaring producer bean, and the other two give providers for the
 * KubernetesSerialization and Config arguments. create runs doCreate, which resolves the producer
 * and both arguments and then calls the producer method. get(CreationalContext) asks the active
 * Singleton context for the shared instance instead. Equality depends only on a fixed identifier
 * string.
 */
package io.quarkus.it.openshift.client.runtime;

import io.fabric8.openshift.client.OpenShiftClient;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.io.Closeable;
import java.util.Set;
import java.util.function.Supplier;

public class OpenShiftClientProducer_ProducerMethod_openShiftClient_t1FkhJTAUfLmwKq6WzzMCJhxf24_Bean
        implements
            InjectableBean,
            Supplier {

    /**
     * Holds the seven types listed in the constructor; the bean can be injected as any of them.
     */
    private final Set types;

    /**
     * The value of this supplier is cast to InjectableReferenceProvider in doCreate and to
     * InjectableBean in getDeclaringBean, so it must be both.
     */
    private final Supplier declaringProviderSupplier;

    /**
     * Gives the provider for the Config argument. The constructor takes supplier1 before
     * supplier2, although the fields are declared in the reverse order.
     */
    private final Supplier injectProviderSupplier2;

    /**
     * Gives the provider for the KubernetesSerialization argument.
     */
    private final Supplier injectProviderSupplier1;

    public OpenShiftClientProducer_ProducerMethod_openShiftClient_t1FkhJTAUfLmwKq6WzzMCJhxf24_Bean(Supplier declaringProviderSupplier,
            Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            // Classes are loaded without running their static initialisers. Any failure reaches
            // rethrow and leaves unwrapped.
            this.types = Sets.of(
                    AutoCloseable.class,
                    Class.forName("io.fabric8.kubernetes.client.extension.SupportTestingClient", false, classLoader),
                    Class.forName("io.fabric8.kubernetes.client.KubernetesClient", false, classLoader),
                    Closeable.class,
                    java.lang.Object.class,
                    Class.forName("io.fabric8.openshift.client.OpenShiftClient", false, classLoader),
                    Class.forName("io.fabric8.kubernetes.client.Client", false, classLoader));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // Must match the literal in equals, because equality compares beans only by this string.
        return "YXL29T_8kMt8DKlkOVB5vz6lv5g";
    }

    @Override
    public Object get() {
        return this;
    }

    private OpenShiftClient doCreate(CreationalContext creationalContext) {
        OpenShiftClient instance;
        CreationalContextImpl ctx;
        io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer declaringProvider;
        io.fabric8.kubernetes.client.utils.KubernetesSerialization param0;
        InjectableReferenceProvider injectProvider1;
        io.fabric8.kubernetes.client.Config param1;
        InjectableReferenceProvider injectProvider2;
        // The producer instance is looked up with a fresh context owned by this bean. Both
        // arguments instead get child contexts of the caller's creationalContext, which ties them
        // to the context of the client being built.
        ctx = new CreationalContextImpl(this);
        declaringProvider = (io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer) ((InjectableReferenceProvider) declaringProviderSupplier
                .get()).get(ctx);
        // The provider is stored in a local first because child() needs the same provider that is
        // then asked for the value.
        param0 = (io.fabric8.kubernetes.client.utils.KubernetesSerialization) (injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1
                .get()).get(CreationalContextImpl.child(injectProvider1, creationalContext));
        param1 = (io.fabric8.kubernetes.client.Config) (injectProvider2 = (InjectableReferenceProvider) injectProviderSupplier2
                .get()).get(CreationalContextImpl.child(injectProvider2, creationalContext));
        // The serialization is passed first and the config second. The producer method's result is
        // returned as it is, with no further checks.
        instance = declaringProvider.openShiftClient(param0, param1);
        return instance;
    }

    @Override
    public OpenShiftClient create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged, and checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public OpenShiftClient get(CreationalContext creationalContext) {
        // A fresh creational context goes with this bean, so the Singleton context can call create
        // only when it holds no instance yet.
        return (OpenShiftClient) Arc.container()
                .getActiveContext(Singleton.class)
                .get(this, new CreationalContextImpl(this));
    }

    public Set getTypes() {
        return types;
    }

    @Override()
    public Class getScope() {
        return Singleton.class;
    }

    @Override()
    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    @Override()
    public Class getBeanClass() {
        return OpenShiftClientProducer.class;
    }

    @Override()
    public Class getImplementationClass() {
        // Names the producer method's declared return type, while getBeanClass names the class
        // that declares the method.
        return OpenShiftClient.class;
    }

    @Override()
    public boolean isDefaultBean() {
        return true;
    }

    @Override()
    public io.quarkus.arc.InjectableBean.Kind getKind() {
        return io.quarkus.arc.InjectableBean.Kind.PRODUCER_METHOD;
    }

    @Override()
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj != null && obj instanceof InjectableBean) {
            // Any InjectableBean with this identifier counts as equal, even if it is a different
            // object.
            return "YXL29T_8kMt8DKlkOVB5vz6lv5g".equals(((InjectableBean) obj).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals, since equal beans share the identifier.
        return -681764273;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
