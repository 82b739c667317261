/*
 * Registers a singleton default bean of type KubernetesSerialization with the ArC container, built
 * by calling kubernetesSerialization on a KubernetesSerializationProducer instance. Callers go
 * through get(CreationalContext), which asks the active Singleton context for the instance; that
 * context calls create when it holds no instance yet, and create delegates to doCreate. doCreate
 * resolves the declaring producer and two injected arguments, an ObjectMapper and a Class array,
 * from the suppliers handed to the constructor. Equality with other beans rests only on the fixed
 * identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.fabric8.kubernetes.client.utils.KubernetesSerialization;
import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

/**
 * @see KubernetesSerializationProducer#kubernetesSerialization(ObjectMapper, Class[])
 */
public class KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean implements InjectableBean, Supplier {

    /**
     * Bean types offered for lookup: KubernetesSerialization and Object.
     */
    private final Set types;

    /**
     * Each supplier is called only when a provider is needed, so the providers need not exist yet
     * when the constructor runs.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;

    public KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean(Supplier declaringProviderSupplier, Supplier injectProviderSupplier1, Supplier injectProviderSupplier2) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            // The false argument loads the class without initializing it, through the thread
            // context class loader.
            types = Sets.of(Class.forName("io.fabric8.kubernetes.client.utils.KubernetesSerialization", false, cl), Object.class);
        } catch (Throwable t) {
            // rethrow lets any throwable, checked or not, escape the constructor unchanged without
            // a throws clause.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "vUU0VUBPsSthanO3i7jRYfTWrGE";
    }

    /**
     * As a Supplier this bean yields itself.
     */
    public Object get() {
        return this;
    }

    private KubernetesSerialization doCreate(CreationalContext creationalContext) {
        // The producer instance gets a context owned by this bean, while each argument gets a
        // child of the caller's context, so dependents created for the arguments are tracked under
        // the caller.
        CreationalContextImpl ctx = new CreationalContextImpl<>(this);
        KubernetesSerializationProducer beanInstance = (KubernetesSerializationProducer)((InjectableReferenceProvider) declaringProviderSupplier.get()).get(ctx);
        InjectableReferenceProvider injectProvider1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        ObjectMapper arg0 = (ObjectMapper) injectProvider1.get(CreationalContextImpl.child(injectProvider1, creationalContext));
        InjectableReferenceProvider injectProvider2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        Class[] arg1 = (Class[]) injectProvider2.get(CreationalContextImpl.child(injectProvider2, creationalContext));
        return beanInstance.kubernetesSerialization(arg0, arg1);
    }

    public KubernetesSerialization create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged; checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    public KubernetesSerialization get(CreationalContext creationalContext) {
        // The passed context is not used; the Singleton context returns its existing instance or
        // builds one through create.
        return (KubernetesSerialization) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<KubernetesSerialization>(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return KubernetesSerializationProducer.class;
    }

    public Class getImplementationClass() {
        return KubernetesSerialization.class;
    }

    public boolean isDefaultBean() {
        // As a default bean it applies only when no other bean of the same type is enabled.
        return true;
    }

    public io.quarkus.arc.InjectableBean.Kind getKind() {
        return Kind.PRODUCER_METHOD;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof InjectableBean)) {
            return false;
        }
        // Any InjectableBean reporting the same identifier counts as equal, whatever its class.
        return "vUU0VUBPsSthanO3i7jRYfTWrGE".equals(((InjectableBean) obj).getIdentifier());
    }

    public int hashCode() {
        // A fixed value, so all instances of this class hash alike, in line with equals for them.
        return 1076759422;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
