/*
 * Describes the OpenShiftClientProducer class to the Arc container as a Singleton bean, giving its
 * types, scope, bean class and a fixed identifier that decides equality. create builds a new
 * instance. get(CreationalContext) instead asks the active Singleton context for the shared
 * instance, passing this bean so the context can create one when it holds none. destroy calls the
 * instance's own destroy and then releases its creational context, and it logs a failure instead
 * of throwing it.
 */
package io.quarkus.it.openshift.client.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.UncaughtExceptions;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class OpenShiftClientProducer_Bean
        implements
            InjectableBean,
            Supplier {

    /**
     * Holds the types under which the bean can be injected: the producer class and Object.
     */
    private final Set types;

    public OpenShiftClientProducer_Bean() {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // Passing false loads the class through the thread's context class loader without
            // running its static initialisers. A missing class goes to the catch below.
            this.types = Sets.of(
                    Class.forName("io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer", false, classLoader), java.lang.Object.class);
        } catch (Throwable e) {
            // rethrow lets checked exceptions such as ClassNotFoundException leave the constructor
            // without being wrapped.
            throw rethrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // equals compares beans only by this string, so it must match the literal used in equals.
        return "xd35lXg5ez7CjkcEi3UL-u9QSrI";
    }

    @Override
    public Object get() {
        // Returns the bean itself, not an instance of the producer.
        return this;
    }

    private void doDestroy(OpenShiftClientProducer instance, CreationalContext creationalContext) {
        // The client proxy is unwrapped so that destroy reaches the real instance. If destroy
        // throws, release is skipped and the catch in destroy handles the error.
        ClientProxy.unwrap(instance).destroy();
        creationalContext.release();
    }

    public void destroy(OpenShiftClientProducer instance, CreationalContext creationalContext) {
        try {
            doDestroy(instance, creationalContext);
        } catch (Throwable t) {
            // With debug logging on, the throwable is logged with its stack trace. Otherwise only
            // its toString is appended to the message.
            if (UncaughtExceptions.LOGGER.isDebugEnabled()) {
                UncaughtExceptions.LOGGER
                        .error(
                                "Error occurred while destroying instance of CLASS bean [types=[io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer, java.lang.Object], qualifiers=[@Default, @Any], target=io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer]",
                                t);
            } else {
                StringBuilder message = new StringBuilder();
                message.append(
                        "Error occurred while destroying instance of CLASS bean [types=[io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer, java.lang.Object], qualifiers=[@Default, @Any], target=io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer]");
                message.append(": ");
                message.append(t);
                UncaughtExceptions.LOGGER.error(message.toString());
            }
        }
    }

    @Override
    public void destroy(Object instance, CreationalContext creationalContext) {
        // The cast sits outside destroy's try block, so an instance of the wrong type throws
        // ClassCastException instead of being logged.
        destroy((OpenShiftClientProducer) instance, creationalContext);
    }

    private OpenShiftClientProducer doCreate(CreationalContext creationalContext) {
        // The creational context is not used; the producer needs only its no-arg constructor.
        return new OpenShiftClientProducer();
    }

    @Override
    public OpenShiftClientProducer create(CreationalContext creationalContext) {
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
    public OpenShiftClientProducer get(CreationalContext creationalContext) {
        return (OpenShiftClientProducer) Arc.container()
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
    public Class getBeanClass() {
        return OpenShiftClientProducer.class;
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
            // Any InjectableBean with the same identifier counts as equal, even if it is a
            // different object.
            return "xd35lXg5ez7CjkcEi3UL-u9QSrI".equals(((InjectableBean) obj).getIdentifier());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal beans, which share the identifier, in the same hash bucket.
        return -1430950563;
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
