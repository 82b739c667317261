/*
 * Describes a singleton-scoped bean for KubernetesSerializationProducer to the container: its
 * types, scope, bean class and identifier. get(CreationalContext) passes this bean and a new
 * creational context to the container's active Singleton context. create builds an instance with
 * the no-argument constructor. Equality rests only on the identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class KubernetesSerializationProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    public KubernetesSerializationProducer_Bean() { 
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // The class is loaded through the context class loader with initialization turned off;
            // any failure is rethrown unchecked.
            types = Sets.of(Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer", false, cl), Object.class);
        } catch (Throwable t) {
            // rethrow always throws, so this throw never runs. It lets the compiler accept that
            // the final field is set.
            throw rethrow(t);
        }
    }

    public String getIdentifier() {
        return "i5CDQ0LCUz_QDs90f_PQvNNNJf0";
    }

    public Object get() {
        // As a Supplier, this bean returns itself, not a producer instance.
        return this;
    }

    private KubernetesSerializationProducer doCreate(CreationalContext creationalContext) {
        return new KubernetesSerializationProducer();
    }

    public KubernetesSerializationProducer create(CreationalContext creationalContext) {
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

    public KubernetesSerializationProducer get(CreationalContext creationalContext) {
        return (KubernetesSerializationProducer) Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<KubernetesSerializationProducer>(this));
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return KubernetesSerializationProducer.class;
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
        // Any InjectableBean reporting the same identifier counts as equal, even when it is a
        // different object.
        return "i5CDQ0LCUz_QDs90f_PQvNNNJf0".equals(((InjectableBean) obj).getIdentifier());
    }

    public int hashCode() {
        // A fixed hash stays consistent with the identifier-based equals above.
        return -1121067806;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is, without wrapping and
        // without a throws clause for checked types.
        throw (T) thrown;
    }
}
