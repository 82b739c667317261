/*
 * Supplies the build-time Kubernetes client configuration mapping to the container as a bean. The
 * constructor resolves the bean types and a parameter map holding the property prefix and the
 * mapping class. create adds one InjectionPoint entry, wraps it and those parameters in a
 * synthetic creational context, and hands that to a ConfigMappingCreator, which returns the
 * mapping instance. get calls create and links the instance to the parent context when dependents
 * exist. Equality depends only on the identifier string.
 */
package io.quarkus.kubernetes.client.runtime;

import io.quarkus.arc.BeanCreator;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ConfigMappingCreator;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Synthetic bean that provides the {@link KubernetesClientBuildConfig} config mapping.
 */
public class KubernetesClientBuildConfig_xZypFErFKMSZ0SZK86XQ1mX7mCM_Synthetic_Bean
        implements InjectableBean, Supplier {
    /**
     * Bean types reported to the container: Object and the mapping interface, which is loaded by
     * name.
     */
    private final Set types;

    private final Supplier injectionPointProviderSupplier;

    /**
     * Read by ConfigMappingCreator through the creational context: "prefix" gives the property
     * namespace and "type" the interface to map.
     */
    private final Map params;

    public KubernetesClientBuildConfig_xZypFErFKMSZ0SZK86XQ1mX7mCM_Synthetic_Bean() {
        try {
            // Both class names below resolve through the context class loader, and initialize is
            // false, so no static initializers run here.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            injectionPointProviderSupplier = new FixedValueSupplier(new InjectionPointProvider());
            types = Sets
                    .of(Object.class, Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig", false,
                            cl));
            Map params = new HashMap();
            params.put("prefix", "quarkus.kubernetes-client");
            params.put("type",
                    Class.forName("io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig", false, cl));
            this.params = params;
        } catch (Throwable t) {
            // ClassNotFoundException and any other failure leave the constructor unwrapped, so
            // callers see the original throwable.
            throw rethrow(t);
        }
    }

    @Override
    public String getIdentifier() {
        return "xZypFErFKMSZ0SZK86XQ1mX7mCM";
    }

    @Override
    public Object get() {
        // As a Supplier the bean yields itself, so a supplier of this bean always returns this
        // same object.
        return this;
    }

    private KubernetesClientBuildConfig doCreate(
            CreationalContext<KubernetesClientBuildConfig> creationalContext) throws ClassNotFoundException {
        Map injectionPoints = new HashMap();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        try {
            {
                // Key for the only injection point the creator can look up: the InjectionPoint
                // type with null qualifiers.
                SyntheticCreationalContextImpl.TypeAndQualifiers qualifiers = new SyntheticCreationalContextImpl.TypeAndQualifiers(
                        Class.forName("jakarta.enterprise.inject.spi.InjectionPoint", false, cl),
                        null);
                InjectableReferenceProvider ref = (InjectableReferenceProvider) injectionPointProviderSupplier.get();
                // A child context ties whatever the provider creates to the caller's creational
                // context.
                CreationalContext childContext = CreationalContextImpl.child(ref, creationalContext);
                Object injectedReference = ref.get(childContext);
                injectionPoints.put(qualifiers, injectedReference);
            }
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting synthetic injection point of bean: xZypFErFKMSZ0SZK86XQ1mX7mCM", e);
        }
        SyntheticCreationalContext context = new SyntheticCreationalContextImpl(creationalContext, params, injectionPoints);
        try {
            return createSynthetic(context);
        } catch (Exception e) {
            // Any failure inside the creator, checked or unchecked, becomes a CreationException
            // whose message carries the bean identifier.
            throw new CreationException(
                    "Error creating synthetic bean [" + "xZypFErFKMSZ0SZK86XQ1mX7mCM" + "]: " + e.toString(), e);
        }
    }

    private KubernetesClientBuildConfig createSynthetic(SyntheticCreationalContext<KubernetesClientBuildConfig> ctx) {
        return (KubernetesClientBuildConfig) ((BeanCreator) new ConfigMappingCreator()).create(ctx);
    }

    @Override
    public KubernetesClientBuildConfig create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions from doCreate, CreationException included, pass through unchanged;
            // only checked ones such as ClassNotFoundException get wrapped.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public KubernetesClientBuildConfig get(CreationalContext creationalContext) {
        KubernetesClientBuildConfig instance = create(creationalContext);
        // The cast requires a CreationalContextImpl; the instance is registered with the parent
        // only when this context already holds dependent instances.
        if (((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        }
        return instance;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getBeanClass() {
        return KubernetesClientBuildConfig.class;
    }

    @Override
    public Class getImplementationClass() {
        return KubernetesClientBuildConfig.class;
    }

    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof InjectableBean) {
            InjectableBean other = (InjectableBean) obj;
            // Any InjectableBean reporting the same identifier counts as equal, whatever its
            // class.
            return "xZypFErFKMSZ0SZK86XQ1mX7mCM".equals(other.getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed value stays consistent with equals, which compares nothing but the identifier.
        return -1870633956;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
