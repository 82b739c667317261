/*
 * Builds the full operator configuration for one custom-resource controller at startup and hands a
 * supplier of it to later startup work through the shared StartupContext. deploy names the step
 * and calls deploy_0. deploy_0 assembles a version record, one controller configuration holding an
 * access rule for secrets and a workflow of seven named dependent resources, and a nested map
 * describing the single custom resource definition. Those pieces, plus the run-time and build-time
 * settings read from Config, go to ConfigurationServiceRecorder.configurationServiceSupplier, and
 * the result is stored under a fixed key. Any failure, checked or not, leaves deploy_0 as an
 * unchecked throw.
 */
package io.quarkus.deployment.steps;

import io.debezium.operator.core.dependent.conditions.CreatePvc;
import io.debezium.operator.core.dependent.conditions.CreateServiceAccount;
import io.debezium.operator.core.dependent.conditions.DeploymentReady;
import io.debezium.operator.core.dependent.conditions.JmxEnabled;
import io.debezium.operator.core.dependent.conditions.PvcReady;
import io.debezium.operator.core.dependent.discriminators.JmxServiceDiscriminator;
import io.fabric8.kubernetes.api.model.rbac.PolicyRule;
import io.fabric8.kubernetes.model.Scope;
import io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.CRDGenerationInfo;
import io.quarkiverse.operatorsdk.runtime.CRDInfo;
import io.quarkiverse.operatorsdk.runtime.ConfigurationServiceRecorder;
import io.quarkiverse.operatorsdk.runtime.DependentResourceSpecMetadata;
import io.quarkiverse.operatorsdk.runtime.QuarkusControllerConfiguration;
import io.quarkiverse.operatorsdk.runtime.QuarkusKubernetesDependentResourceConfig;
import io.quarkiverse.operatorsdk.runtime.QuarkusManagedWorkflow;
import io.quarkiverse.operatorsdk.runtime.ResourceInfo;
import io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration;
import io.quarkiverse.operatorsdk.runtime.Version;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state: every object is local to deploy_0, and only the recorder's supplier leaves,
 * through the context.
 */
public class OperatorSDKProcessor$updateControllerConfigurations58469937 implements StartupTask {
    /**
     * Records the step name on the context first, then runs the body with the empty array from
     * $quarkus$createArray, which deploy_0 never reads.
     */
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OperatorSDKProcessor.updateControllerConfigurations");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] param) {
        try {
            // The recorder is created up front but used only in the final statement, after every
            // argument it needs has been built.
            ConfigurationServiceRecorder recorder = new ConfigurationServiceRecorder();
            // Both build moments are parsed from ISO-8601 UTC text and converted to java.util.Date
            // for Version; malformed text would make Instant.parse throw DateTimeParseException,
            // which the catch below rethrows.
            Instant sdkBuildInstant = Instant.parse("2024-02-12T19:49:53Z");
            Date sdkBuildDate = Date.from(sdkBuildInstant);
            Instant extensionBuildInstant = Instant.parse("2024-02-06T14:32:40Z");
            Date extensionBuildDate = Date.from(extensionBuildInstant);
            // The arguments are positional: the extension date sits second, among the first group
            // of strings, and the SDK date comes last.
            Version version = new Version("32b8b92", extensionBuildDate, "6.6.3", "5e1449d", "main", sdkBuildDate);
            // Keyed by controller name; the only entry ever put is "debeziumserver", at the end of
            // the controller block.
            Map controllerConfigurations = new HashMap();
            // The single rule grants get, list and watch on the secrets resource. Resource names,
            // non-resource URLs and additional properties are set explicitly to empty collections
            // rather than left unset.
            List policyRules = new ArrayList(1);
            PolicyRule secretsRule = new PolicyRule();
            List resourceNames = new ArrayList();
            secretsRule.setResourceNames(resourceNames);
            List resources = new ArrayList(1);
            resources.add("secrets");
            secretsRule.setResources(resources);
            List verbs = new ArrayList(3);
            verbs.add("get");
            verbs.add("list");
            verbs.add("watch");
            secretsRule.setVerbs(verbs);
            Map additionalProperties = new LinkedHashMap();
            secretsRule.setAdditionalProperties(additionalProperties);
            List apiGroups = new ArrayList(1);
            apiGroups.add("");
            secretsRule.setApiGroups(apiGroups);
            List nonResourceUrls = new ArrayList();
            secretsRule.setNonResourceURLs(nonResourceUrls);
            policyRules.add(secretsRule);
            // Capacity 7 matches the seven specs appended below, in this order: role,
            // service-account, pvc, config, role-binding, deployment, jmx-service.
            List dependents = new ArrayList(7);
            // This one set is passed to every dependent config and to the controller
            // configuration, so anything added to it later would be seen by all of them at once.
            Set namespaces = new HashSet();
            namespaces.add("JOSDK_WATCH_CURRENT");
            // Every dependent config uses the same argument pattern of namespaces, null, false,
            // true and nulls; only jmx-service differs, carrying a discriminator in the fifth
            // slot.
            QuarkusKubernetesDependentResourceConfig roleConfig = new QuarkusKubernetesDependentResourceConfig(namespaces,
                    null, false, true, null, null, null, null, null, null);
            // Dependent classes are loaded by name through the thread's context class loader with
            // initialization enabled; a missing class raises ClassNotFoundException, which the
            // outer catch rethrows unchecked.
            Class roleClass = Class.forName("io.debezium.operator.core.dependent.RoleDependent", true,
                    Thread.currentThread().getContextClassLoader());
            // role has no prerequisites, and neither do service-account, pvc or config; these four
            // are the roots of the dependency sets.
            Set roleDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata role = new DependentResourceSpecMetadata(roleClass, roleConfig, "role",
                    roleDependsOn, null, null, null, null, null, "io.fabric8.kubernetes.api.model.rbac.Role");
            dependents.add(role);
            CreateServiceAccount createServiceAccount = new CreateServiceAccount();
            QuarkusKubernetesDependentResourceConfig serviceAccountConfig = new QuarkusKubernetesDependentResourceConfig(
                    namespaces, null, false, true, null, null, null, null, null, null);
            Class serviceAccountClass = Class.forName("io.debezium.operator.core.dependent.ServiceAccountDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set serviceAccountDependsOn = Collections.emptySet();
            // The condition object goes in the sixth argument slot; pvc, deployment and
            // jmx-service use that same slot for CreatePvc, PvcReady and JmxEnabled.
            DependentResourceSpecMetadata serviceAccount = new DependentResourceSpecMetadata(serviceAccountClass,
                    serviceAccountConfig, "service-account", serviceAccountDependsOn, null, createServiceAccount, null,
                    null, null, "io.fabric8.kubernetes.api.model.ServiceAccount");
            dependents.add(serviceAccount);
            CreatePvc createPvc = new CreatePvc();
            QuarkusKubernetesDependentResourceConfig pvcConfig = new QuarkusKubernetesDependentResourceConfig(namespaces,
                    null, false, true, null, null, null, null, null, null);
            Class pvcClass = Class.forName("io.debezium.operator.core.dependent.PvcDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set pvcDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata pvc = new DependentResourceSpecMetadata(pvcClass, pvcConfig, "pvc",
                    pvcDependsOn, null, createPvc, null, null, null,
                    "io.fabric8.kubernetes.api.model.PersistentVolumeClaim");
            dependents.add(pvc);
            QuarkusKubernetesDependentResourceConfig configMapConfig = new QuarkusKubernetesDependentResourceConfig(
                    namespaces, null, false, true, null, null, null, null, null, null);
            Class configMapClass = Class.forName("io.debezium.operator.core.dependent.ConfigMapDependent", true,
                    Thread.currentThread().getContextClassLoader());
            Set configMapDependsOn = Collections.emptySet();
            DependentResourceSpecMetadata configMap = new DependentResourceSpecMetadata(configMapClass, configMapConfig,
                    "config", configMapDependsOn, null, null, null, null, null,
                    "io.fabric8.kubernetes.api.model.ConfigMap");
            dependents.add(configMap);
            // Prerequisites are referenced by the string names given to earlier specs, so
            // "service-account" and "role" must match those names exactly; LinkedHashSet keeps
            // insertion order.
            Set roleBindingDependsOn = new LinkedHashSet();
            roleBindingDependsOn.add("service-account");
            roleBindingDependsOn.add("role");
            QuarkusKubernetesDependentResourceConfig roleBindingConfig = new QuarkusKubernetesDependentResourceConfig(
                    namespaces, null, false, true, null, null, null, null, null, null);
            Class roleBindingClass = Class.forName("io.debezium.operator.core.dependent.RoleBindingDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata roleBinding = new DependentResourceSpecMetadata(roleBindingClass,
                    roleBindingConfig, "role-binding", roleBindingDependsOn, null, null, null, null, null,
                    "io.fabric8.kubernetes.api.model.rbac.RoleBinding");
            dependents.add(roleBinding);
            PvcReady pvcReady = new PvcReady();
            // deployment depends on config and role-binding, and through role-binding on
            // service-account and role. It is the only spec with an object in the fifth slot
            // (DeploymentReady), and it puts PvcReady in the sixth.
            Set deploymentDependsOn = new LinkedHashSet();
            deploymentDependsOn.add("config");
            deploymentDependsOn.add("role-binding");
            QuarkusKubernetesDependentResourceConfig deploymentConfig = new QuarkusKubernetesDependentResourceConfig(
                    namespaces, null, false, true, null, null, null, null, null, null);
            DeploymentReady deploymentReady = new DeploymentReady();
            Class deploymentClass = Class.forName("io.debezium.operator.core.dependent.DeploymentDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata deployment = new DependentResourceSpecMetadata(deploymentClass,
                    deploymentConfig, "deployment", deploymentDependsOn, deploymentReady, pvcReady, null, null, null,
                    "io.fabric8.kubernetes.api.model.apps.Deployment");
            dependents.add(deployment);
            JmxEnabled jmxEnabled = new JmxEnabled();
            // jmx-service is the last node: it waits on deployment, carries JmxEnabled in the
            // sixth slot, and is the only spec whose config holds a discriminator.
            Set jmxServiceDependsOn = new LinkedHashSet();
            jmxServiceDependsOn.add("deployment");
            JmxServiceDiscriminator jmxServiceDiscriminator = new JmxServiceDiscriminator();
            QuarkusKubernetesDependentResourceConfig jmxServiceConfig = new QuarkusKubernetesDependentResourceConfig(
                    namespaces, null, false, true, jmxServiceDiscriminator, null, null, null, null, null);
            Class jmxServiceClass = Class.forName("io.debezium.operator.core.dependent.JmxServiceDependent", true,
                    Thread.currentThread().getContextClassLoader());
            DependentResourceSpecMetadata jmxService = new DependentResourceSpecMetadata(jmxServiceClass,
                    jmxServiceConfig, "jmx-service", jmxServiceDependsOn, null, jmxEnabled, null, null, null,
                    "io.fabric8.kubernetes.api.model.Service");
            dependents.add(jmxService);
            // The workflow receives the seven specs in the order appended above, with its second
            // argument false.
            QuarkusManagedWorkflow workflow = new QuarkusManagedWorkflow(dependents, false);
            QuarkusControllerConfiguration.PassthroughResourceEventFilter eventFilter = new QuarkusControllerConfiguration.PassthroughResourceEventFilter();
            // Maps each dependent's fully qualified class name to the very spec instance held in
            // the workflow list, giving seven distinct keys; HashMap iteration order is
            // unspecified.
            Map dependentsByClassName = new HashMap();
            dependentsByClassName.put("io.debezium.operator.core.dependent.ConfigMapDependent", configMap);
            dependentsByClassName.put("io.debezium.operator.core.dependent.RoleBindingDependent", roleBinding);
            dependentsByClassName.put("io.debezium.operator.core.dependent.DeploymentDependent", deployment);
            dependentsByClassName.put("io.debezium.operator.core.dependent.JmxServiceDependent", jmxService);
            dependentsByClassName.put("io.debezium.operator.core.dependent.PvcDependent", pvc);
            dependentsByClassName.put("io.debezium.operator.core.dependent.ServiceAccountDependent", serviceAccount);
            dependentsByClassName.put("io.debezium.operator.core.dependent.RoleDependent", role);
            Class resourceClass = Class.forName("io.debezium.operator.api.model.DebeziumServer", true,
                    Thread.currentThread().getContextClassLoader());
            // PT10H parses to a ten-hour Duration, that is 36000 seconds.
            Duration maxReconciliationInterval = Duration.parse("PT10H");
            Class retryClass = Class.forName("io.javaoperatorsdk.operator.processing.retry.GenericRetry", true,
                    Thread.currentThread().getContextClassLoader());
            // The nested DefaultRateLimiter is named with a dollar sign because Class.forName
            // expects the binary name of a nested class.
            Class rateLimiterClass = Class.forName(
                    "io.quarkiverse.operatorsdk.runtime.QuarkusControllerConfiguration$DefaultRateLimiter", true,
                    Thread.currentThread().getContextClassLoader());
            // Arguments are positional: reconciler class name, resource and CRD names, the shared
            // namespaces set, the finalizer name, the filter, the interval, the retry and rate
            // limiter classes, the class-name map, the workflow and the policy rules, with the
            // remaining slots null or booleans.
            QuarkusControllerConfiguration configuration = new QuarkusControllerConfiguration(
                    "io.debezium.operator.core.DebeziumServerReconciler", "debeziumserver",
                    "debeziumservers.debezium.io", "v1alpha1", true, resourceClass, null, namespaces, true,
                    "debeziumservers.debezium.io/finalizer", null, true, eventFilter, maxReconciliationInterval, null,
                    null, null, retryClass, null, rateLimiterClass, null, dependentsByClassName, workflow, policyRules,
                    "debeziumserver", null);
            // The seven specs are appended to the list the configuration returns, in the same
            // order as the map puts above. This list, the map and the workflow therefore share the
            // same instances.
            List dependentResources = configuration.getDependentResources();
            dependentResources.add(configMap);
            dependentResources.add(roleBinding);
            dependentResources.add(deployment);
            dependentResources.add(jmxService);
            dependentResources.add(pvc);
            dependentResources.add(serviceAccount);
            dependentResources.add(role);
            controllerConfigurations.put("debeziumserver", configuration);
            // CRD metadata nests three levels: CRD name to a version map, key "v1" to CRDInfo, and
            // inside that the resource version "v1alpha1" to ResourceInfo. The outer LinkedHashMap
            // keeps insertion order.
            Map crdsByName = new LinkedHashMap();
            Map crdsByVersion = new HashMap();
            Map resourcesByVersion = new HashMap();
            // An empty array means the resource declares no short names.
            String[] shortNames = new String[0];
            // Scope.valueOf needs the exact enum constant name; any other text would throw
            // IllegalArgumentException.
            Scope scope = Scope.valueOf("NAMESPACED");
            ResourceInfo resourceInfo = new ResourceInfo("debezium.io", "v1alpha1", "DebeziumServer", "debeziumserver",
                    "debeziumservers", shortNames, true, true, scope, "io.debezium.operator.api.model.DebeziumServer",
                    true, "debeziumservers.debezium.io", "debeziumserver");
            resourcesByVersion.put("v1alpha1", resourceInfo);
            // Twenty-one class names: the custom resource's model classes together with fabric8
            // and annotation types. The HashSet drops duplicates and keeps no order.
            Set referencedClassNames = new HashSet();
            referencedClassNames.add("io.debezium.operator.api.model.ConfigProperties");
            referencedClassNames.add("io.debezium.operator.api.model.DebeziumServer");
            referencedClassNames.add("io.debezium.operator.api.model.Format");
            referencedClassNames.add("io.debezium.operator.api.model.DebeziumServerSpec");
            referencedClassNames.add("io.debezium.operator.api.model.status.Condition");
            referencedClassNames.add("io.debezium.operator.api.model.Predicate");
            referencedClassNames.add("io.debezium.operator.api.model.status.DebeziumServerStatus");
            referencedClassNames.add("io.debezium.operator.api.model.Source");
            referencedClassNames.add("io.debezium.operator.api.config.ConfigMapping");
            referencedClassNames.add("io.debezium.operator.api.model.Sink");
            referencedClassNames.add("io.debezium.operator.api.model.Quarkus");
            referencedClassNames.add("io.debezium.operator.api.model.runtime.Runtime");
            referencedClassNames.add("io.fabric8.kubernetes.api.model.HasMetadata");
            referencedClassNames.add("io.fabric8.kubernetes.api.model.Namespaced");
            referencedClassNames.add("io.debezium.operator.api.config.ConfigMappable");
            referencedClassNames.add("io.debezium.operator.api.model.Transformation");
            referencedClassNames.add("io.fabric8.kubernetes.api.model.ObjectMeta");
            referencedClassNames.add("io.fabric8.kubernetes.model.annotation.Group");
            referencedClassNames.add("io.quarkiverse.operatorsdk.annotations.CSVMetadata");
            referencedClassNames.add("io.fabric8.kubernetes.model.annotation.Version");
            referencedClassNames.add("io.fabric8.kubernetes.client.CustomResource");
            // The third argument is a filesystem path to a YAML file for the CRD; crdsByVersion is
            // keyed by the same "v1" passed as the second argument.
            CRDInfo crdInfo = new CRDInfo("debeziumservers.debezium.io", "v1",
                    "/home/centos/workspace/release/release-debezium-upstream/operator/target/checkout/debezium-operator-core/target/kubernetes/debeziumservers.debezium.io-v1.yml",
                    referencedClassNames, resourcesByVersion);
            crdsByVersion.put("v1", crdInfo);
            crdsByName.put("debeziumservers.debezium.io", crdsByVersion);
            // Lists the one CRD name, which is also the only key of crdsByName.
            Set generatedCrds = new HashSet();
            generatedCrds.add("debeziumservers.debezium.io");
            // Both leading flags are false; the name map and the generated set built above
            // complete the arguments.
            CRDGenerationInfo crdGenerationInfo = new CRDGenerationInfo(false, false, crdsByName, generatedCrds);
            // Both settings objects are read from static fields of Config when this step runs, not
            // when the supplier is later called.
            RunTimeOperatorConfiguration runTimeConfiguration = Config.RunTimeOperatorConfiguration;
            BuildTimeOperatorConfiguration buildTimeConfiguration = Config.BuildTimeOperatorConfiguration;
            // Only the recorder's supplier leaves this method; it is stored in the context under
            // proxykey71, where other startup steps can read it by that key.
            context.putValue("proxykey71", recorder.configurationServiceSupplier(version, controllerConfigurations,
                    crdGenerationInfo, runTimeConfiguration, buildTimeConfiguration));
        } catch (Throwable undeclared) {
            // Catching Throwable covers ClassNotFoundException, parse failures and Errors alike;
            // rethrow$ passes each on unchanged, without wrapping it.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Supplies the parameter array for deploy_0; it is always empty.
     */
    public java.lang.Object[] $quarkus$createArray() {
        return new java.lang.Object[] {  };
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow$(...).
        throw (T) thrown;
    }
}
