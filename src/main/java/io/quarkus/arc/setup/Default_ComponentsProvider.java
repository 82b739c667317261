/*
 * Registers the beans and observers of the operator with the Quarkus Arc container by hand.
 * getComponents builds singleton beans for the Kubernetes client, the operator, the reconciler and
 * its dependent resources, and health reporting. Beans refer to each other through reference calls
 * inside their creator functions. Nothing is created until the container first asks for a bean;
 * then the Singleton context runs the creator once. Objects that cannot be passed in through a
 * constructor get their fields set by reflection, through inject and operator. Startup and
 * shutdown events reach AppEventListener through two observers.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.debezium.operator.core.DebeziumServerReconciler;
import io.debezium.operator.core.dependent.ConfigMapDependent;
import io.debezium.operator.core.dependent.DeploymentDependent;
import io.debezium.operator.core.dependent.JmxServiceDependent;
import io.debezium.operator.core.dependent.PvcDependent;
import io.debezium.operator.core.dependent.RoleBindingDependent;
import io.debezium.operator.core.dependent.RoleDependent;
import io.debezium.operator.core.dependent.ServiceAccountDependent;
import io.javaoperatorsdk.operator.Operator;
import io.javaoperatorsdk.operator.api.monitoring.Metrics;
import io.javaoperatorsdk.operator.api.reconciler.Reconciler;
import io.quarkiverse.operatorsdk.runtime.AppEventListener;
import io.quarkiverse.operatorsdk.runtime.KubernetesClientObjectMapperCustomizer;
import io.quarkiverse.operatorsdk.runtime.KubernetesClientSerializationCustomizer;
import io.quarkiverse.operatorsdk.runtime.NoOpMetricsProvider;
import io.quarkiverse.operatorsdk.runtime.OperatorHealthCheck;
import io.quarkiverse.operatorsdk.runtime.OperatorProducer;
import io.quarkiverse.operatorsdk.runtime.QuarkusConfigurationService;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer_Bean;
import io.quarkus.it.openshift.client.runtime.OpenShiftClientProducer_ProducerMethod_openShiftClient_t1FkhJTAUfLmwKq6WzzMCJhxf24_Bean;
import io.quarkus.kubernetes.client.KubernetesClientObjectMapper;
import io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig;
import io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig_xZypFErFKMSZ0SZK86XQ1mX7mCM_Synthetic_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesClientObjectMapperProducer;
import io.quarkus.kubernetes.client.runtime.KubernetesConfigProducer;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_Bean;
import io.quarkus.kubernetes.client.runtime.KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.HealthGroup;
import io.smallrye.health.api.HealthRegistry;
import io.smallrye.health.api.HealthType;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.HealthRegistries;
import io.vertx.core.Vertx;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.spi.EventContext;
import jakarta.enterprise.inject.spi.ObserverMethod;
import jakarta.inject.Singleton;
import jakarta.interceptor.Interceptor;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Insertion order matters: it fixes the order of the health registry beans and of the
     * injections in healthReporter. Each key also builds a field name and a HealthType name, e.g.
     * "Liveness" gives livenessChecks, asyncLivenessChecks and LIVENESS.
     */
    private static final Map<String, Annotation> HEALTH_KINDS = new LinkedHashMap<>();

    static {
        HEALTH_KINDS.put("Liveness", Liveness.Literal.INSTANCE);
        HEALTH_KINDS.put("Readiness", Readiness.Literal.INSTANCE);
        HEALTH_KINDS.put("Wellness", Wellness.Literal.INSTANCE);
        HEALTH_KINDS.put("Startup", Startup.Literal.INSTANCE);
    }

    @Override
    public Components getComponents() {
        // The raw list holds both the LibraryBean instances and the bean classes from the
        // Kubernetes client integration.
        List<InjectableBean> beans = new ArrayList<>();

        KubernetesClientBuildConfig_xZypFErFKMSZ0SZK86XQ1mX7mCM_Synthetic_Bean buildConfig = new KubernetesClientBuildConfig_xZypFErFKMSZ0SZK86XQ1mX7mCM_Synthetic_Bean();
        // The client Config is built from the build-time config bean, a TlsConfig filled by
        // ConfigInstantiator, and no customizers.
        LibraryBean<io.fabric8.kubernetes.client.Config> config = new LibraryBean<>(
                ctx -> new KubernetesConfigProducer().config((KubernetesClientBuildConfig) reference(buildConfig, ctx),
                        ConfigInstantiator.handleObject(TlsConfig::new), Collections.emptyList()),
                null, io.fabric8.kubernetes.client.Config.class);
        // This mapper carries the KubernetesClientObjectMapper qualifier, so it is found only by
        // that qualifier and not as the default ObjectMapper.
        LibraryBean<ObjectMapper> objectMapper = new LibraryBean<>(
                ctx -> new KubernetesClientObjectMapperProducer()
                        .kubernetesClientObjectMapper(List.of(new KubernetesClientObjectMapperCustomizer())),
                KubernetesClientObjectMapper.Literal.INSTANCE, ObjectMapper.class);
        // The resource class array, like the other synthetic beans, comes from a provider
        // registered under a fixed key.
        LibraryBean<Class[]> resources = new LibraryBean<>(
                synthetic("java_lang_Object_25204435b0ee64bbb251581924d36f7be6de1024"), null, Class[].class);
        KubernetesSerializationProducer_Bean serializationProducer = new KubernetesSerializationProducer_Bean();
        // Serialization receives the mapper and the resource array as suppliers of the bean
        // objects; the bean objects are created now, but their instances only when looked up.
        KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean serialization = new KubernetesSerializationProducer_ProducerMethod_kubernetesSerialization_eHV6VhVPw04Ci5oBIUo3RjhpPvM_Bean(
                serializationProducer, () -> objectMapper, () -> resources);
        OpenShiftClientProducer_Bean openShiftClientProducer = new OpenShiftClientProducer_Bean();
        // The OpenShift client needs both the serialization bean and the client Config.
        OpenShiftClientProducer_ProducerMethod_openShiftClient_t1FkhJTAUfLmwKq6WzzMCJhxf24_Bean openShiftClient = new OpenShiftClientProducer_ProducerMethod_openShiftClient_t1FkhJTAUfLmwKq6WzzMCJhxf24_Bean(
                openShiftClientProducer, serialization, () -> config);
        Collections.addAll(beans, buildConfig, config, objectMapper, resources, serializationProducer, serialization,
                openShiftClientProducer, openShiftClient);

        LibraryBean<Vertx> vertx = new LibraryBean<>(
                synthetic("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185"), null, Vertx.class);
        LibraryBean<QuarkusConfigurationService> configurationService = new LibraryBean<>(
                synthetic("io_quarkiverse_operatorsdk_runtime_QuarkusConfigurationService_77538e441026d3a1c0cc6f90dad684ecd10721f4"),
                null, QuarkusConfigurationService.class);
        // The operator depends on the configuration service and is created the first time
        // something asks for it, e.g. AppEventListener at startup.
        LibraryBean<Operator> operator = new LibraryBean<>(
                ctx -> operator(reference(configurationService, ctx)), null, Operator.class);
        LibraryBean<AppEventListener> appEventListener = new LibraryBean<>(
                ctx -> new AppEventListener(reference(operator, ctx), reference(configurationService, ctx)),
                null, AppEventListener.class);
        // The reconciler is registered under both its own type and Reconciler; operator selects by
        // Reconciler, so it must be here. Each dependent resource is registered only under its own
        // class.
        Collections.addAll(beans, vertx, configurationService, operator, appEventListener,
                new LibraryBean<>(ctx -> new NoOpMetricsProvider().getMetrics(), null, Metrics.class),
                new LibraryBean<>(ctx -> new DebeziumServerReconciler(), null, DebeziumServerReconciler.class,
                        Reconciler.class),
                new LibraryBean<>(ctx -> new ConfigMapDependent(), null, ConfigMapDependent.class),
                new LibraryBean<>(ctx -> new ServiceAccountDependent(), null, ServiceAccountDependent.class),
                new LibraryBean<>(ctx -> new RoleDependent(), null, RoleDependent.class),
                new LibraryBean<>(ctx -> new RoleBindingDependent(), null, RoleBindingDependent.class),
                new LibraryBean<>(ctx -> new PvcDependent(), null, PvcDependent.class),
                new LibraryBean<>(ctx -> new DeploymentDependent(), null, DeploymentDependent.class),
                new LibraryBean<>(ctx -> new JmxServiceDependent(), null, JmxServiceDependent.class));

        // The factory is registered under both its own class and AsyncHealthCheckFactory.
        LibraryBean<QuarkusAsyncHealthCheckFactory> healthCheckFactory = new LibraryBean<>(
                ctx -> new QuarkusAsyncHealthCheckFactory(reference(vertx, ctx)), null,
                QuarkusAsyncHealthCheckFactory.class, AsyncHealthCheckFactory.class);
        Collections.addAll(beans, healthCheckFactory,
                new LibraryBean<>(ctx -> healthReporter(reference(healthCheckFactory, ctx)), null,
                        SmallRyeHealthReporter.class),
                new LibraryBean<>(ctx -> inject(new OperatorHealthCheck(), "operator", reference(operator, ctx)),
                        Readiness.Literal.INSTANCE, OperatorHealthCheck.class, HealthCheck.class));
        // One registry bean per health kind, each carrying that kind's qualifier, so four beans in
        // all.
        HEALTH_KINDS.forEach((kind, qualifier) -> beans.add(new LibraryBean<>(
                ctx -> HealthRegistries.getRegistry(HealthType.valueOf(kind.toUpperCase())), qualifier,
                HealthRegistry.class)));

        // Startup is observed at LIBRARY_AFTER plus a fixed offset; shutdown is observed at the
        // default priority. Both call the same AppEventListener singleton.
        List<InjectableObserverMethod<?>> observers = List.of(
                new LibraryObserver<StartupEvent>(appEventListener, StartupEvent.class,
                        Interceptor.Priority.LIBRARY_AFTER + 123, AppEventListener::onStartup),
                new LibraryObserver<ShutdownEvent>(appEventListener, ShutdownEvent.class,
                        ObserverMethod.DEFAULT_PRIORITY, AppEventListener::onShutdown));

        // Every qualifier the beans or lookups here use must be listed, or the container would not
        // recognise it; the health kind qualifiers are added next.
        Set<String> qualifiers = new HashSet<>(List.of(Any.class.getName(), Default.class.getName(),
                Initialized.class.getName(), BeforeDestroyed.class.getName(), Destroyed.class.getName(),
                HealthGroup.class.getName(), KubernetesClientObjectMapper.class.getName(),
                KubernetesClientSerializationCustomizer.class.getName()));
        HEALTH_KINDS.values().forEach(qualifier -> qualifiers.add(qualifier.annotationType().getName()));
        // Only beans, observers and qualifiers are supplied; the remaining parts are empty.
        return new Components((List) beans, observers, Collections.emptyList(), Collections.emptySet(),
                Collections.emptyMap(), Collections::emptyList, Collections.emptyMap(), qualifiers,
                Collections.emptyMap());
    }

    /**
     * Looks up a bean in a creational context that is a child of the caller's, so dependent
     * objects are tied to the bean that asked for them.
     */
    static <T> T reference(InjectableReferenceProvider<T> provider, CreationalContext<?> parent) {
        return provider.get(CreationalContextImpl.child(provider, parent));
    }

    /**
     * Looks up the provider registered under the key in ArcRecorder.syntheticBeanProviders and
     * calls it with a context that has no parameters and no injected values. The result is cast
     * unchecked to the expected type.
     */
    static <T> Function<CreationalContext<T>, T> synthetic(String key) {
        return ctx -> (T) ArcRecorder.syntheticBeanProviders.get(key)
                .apply(new SyntheticCreationalContextImpl<>(ctx, Collections.emptyMap(), Collections.emptyMap()));
    }

    /**
     * Calls OperatorProducer's non-public operator method by reflection, passing the configuration
     * and every bean that has the Reconciler type.
     */
    static Operator operator(QuarkusConfigurationService configuration) {
        try {
            Method producer = OperatorProducer.class.getDeclaredMethod("operator", QuarkusConfigurationService.class,
                    Instance.class);
            producer.setAccessible(true);
            // Any failure, including an exception thrown inside the producer, is wrapped in
            // CreationException.
            return (Operator) producer.invoke(new OperatorProducer(), configuration,
                    Arc.container().select(Reconciler.class));
        } catch (ReflectiveOperationException e) {
            throw new CreationException(e);
        }
    }

    /**
     * Builds the health reporter by setting its fields directly, then runs postConstruct.
     * postConstruct must come last, since it reads the fields set above.
     */
    static SmallRyeHealthReporter healthReporter(AsyncHealthCheckFactory asyncHealthCheckFactory) {
        ArcContainer container = Arc.container();
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        // For each kind two fields are set, e.g. Readiness gives readinessChecks and
        // asyncReadinessChecks, each holding the checks with that qualifier.
        HEALTH_KINDS.forEach((kind, qualifier) -> {
            inject(reporter, kind.toLowerCase() + "Checks", container.select(HealthCheck.class, qualifier));
            inject(reporter, "async" + kind + "Checks", container.select(AsyncHealthCheck.class, qualifier));
        });
        // The all-checks fields use the Any qualifier, so they cover checks of every kind.
        inject(reporter, "allHealthChecks", container.select(HealthCheck.class, Any.Literal.INSTANCE));
        inject(reporter, "allAsyncHealthChecks", container.select(AsyncHealthCheck.class, Any.Literal.INSTANCE));
        inject(reporter, "beanManager", container.beanManager());
        inject(reporter, "asyncHealthCheckFactory", asyncHealthCheckFactory);
        reporter.postConstruct();
        return reporter;
    }

    /**
     * Sets a field declared on the target's own class by name and returns the target so calls can
     * be chained. A field declared only in a superclass is not found, and that failure is thrown
     * as CreationException.
     */
    static <T> T inject(T target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
            return target;
        } catch (ReflectiveOperationException e) {
            throw new CreationException(e);
        }
    }

    /**
     * A singleton bean defined by a creator function, a qualifier and its bean types.
     */
    static final class LibraryBean<T> implements InjectableBean<T> {

        /**
         * Shared by all instances, so each bean gets its own number in creation order.
         */
        private static final AtomicInteger IDENTIFIERS = new AtomicInteger();

        /**
         * E.g. the first bean made gets Default_ComponentsProvider_1.
         */
        private final String identifier = "Default_ComponentsProvider_" + IDENTIFIERS.incrementAndGet();
        private final Function<CreationalContext<T>, T> creator;
        private final Set<Annotation> qualifiers;
        private final Set<Type> types = new HashSet<>();
        private final Class<?> beanClass;

        /**
         * At least one type must be passed; the first becomes the bean class.
         */
        LibraryBean(Function<CreationalContext<T>, T> creator, Annotation qualifier, Class<?>... types) {
            this.creator = creator;
            // No qualifier means the default set; a given qualifier is paired with Any, so the
            // bean is still found by lookups that use Any.
            this.qualifiers = qualifier == null ? Qualifiers.DEFAULT_QUALIFIERS : Set.of(qualifier, Any.Literal.INSTANCE);
            Collections.addAll(this.types, types);
            // Object is added so every bean is found by a lookup for Object too.
            this.types.add(Object.class);
            this.beanClass = types[0];
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Runs the creator. The Singleton context calls this method and caches the result.
            return creator.apply(creationalContext);
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // The passed context is ignored and a fresh one is made, so the Singleton context
            // returns its cached instance or creates one once; every call yields the same object.
            return Arc.container().getActiveContext(Singleton.class).get(this, new CreationalContextImpl<>(this));
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            // Every bean here is a singleton, which is what makes get return a shared instance.
            return Singleton.class;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public String toString() {
            return Beans.toString(this);
        }
    }

    /**
     * An observer that hands an event of one type to a method of the AppEventListener singleton.
     * Its bean class and declaring identity come from that bean.
     */
    static final class LibraryObserver<T> implements InjectableObserverMethod<T> {

        private final LibraryBean<AppEventListener> declaringBean;
        private final Class<T> observedType;
        private final int priority;
        private final BiConsumer<AppEventListener, T> method;

        LibraryObserver(LibraryBean<AppEventListener> declaringBean, Class<T> observedType, int priority,
                BiConsumer<AppEventListener, T> method) {
            this.declaringBean = declaringBean;
            this.observedType = observedType;
            this.priority = priority;
            this.method = method;
        }

        @Override
        public Class<?> getBeanClass() {
            return declaringBean.getBeanClass();
        }

        @Override
        public String getDeclaringBeanIdentifier() {
            return declaringBean.getIdentifier();
        }

        @Override
        public Type getObservedType() {
            return observedType;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public void notify(EventContext<T> eventContext) {
            // The listener is fetched through the bean's get, so it is the same singleton the
            // operator setup uses; the null argument is not used by LibraryBean.get.
            method.accept(declaringBean.get(null), eventContext.getEvent());
        }
    }
}
