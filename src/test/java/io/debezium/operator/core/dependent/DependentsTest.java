/*
 * Unit tests that call each dependent's desired method directly on servers parsed from YAML, with
 * no cluster and a null context. Each test varies one runtime setting and checks how the pod, the
 * RoleBinding, the JMX Service or the ConfigMap follows it. Every server here is named test.
 */
package io.debezium.operator.core.dependent;

import static io.debezium.operator.DebeziumServers.server;
import static io.debezium.operator.DebeziumServers.withRuntime;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.core.dependent.discriminators.JmxServiceDiscriminator;
import io.fabric8.kubernetes.api.model.Container;
import io.fabric8.kubernetes.api.model.PodSpec;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.Volume;
import io.fabric8.kubernetes.api.model.rbac.RoleBinding;

class DependentsTest {

    static PodSpec pod(DebeziumServer server) {
        // Builds the desired Deployment without a context and returns its pod template spec.
        return new DeploymentDependent().desired(server, null).getSpec().getTemplate().getSpec();
    }

    static Volume dataVolume(DebeziumServer server) {
        // Finds the volume named data; orElseThrow fails the test if the pod has none.
        return pod(server).getVolumes().stream().filter(v -> v.getName().equals("data")).findFirst().orElseThrow();
    }

    @Test
    void serverRunsAsTheCreatedOrTheGivenAccount() {
        DebeziumServer created = withRuntime("{}");
        assertEquals("test", new ServiceAccountDependent().desired(created, null).getMetadata().getName());
        assertEquals("test", pod(created).getServiceAccountName());
        assertEquals("test", new RoleBindingDependent().desired(created, null).getSubjects().get(0).getName());

        // With a given account, the pod and the binding subject switch to it, while the binding
        // still points at the Role named after the server.
        DebeziumServer given = withRuntime("{serviceAccount: existing}");
        RoleBinding binding = new RoleBindingDependent().desired(given, null);
        assertEquals("existing", pod(given).getServiceAccountName());
        assertEquals("existing", binding.getSubjects().get(0).getName());
        assertEquals("test", binding.getRoleRef().getName());
    }

    @Test
    void dataVolumeFollowsTheStorageSettings() {
        // With no storage settings the volume is an emptyDir; persistent storage without a claim
        // name uses a claim named after the server, and a given claim name is used unchanged.
        assertNotNull(dataVolume(withRuntime("{}")).getEmptyDir());
        assertEquals("test", dataVolume(withRuntime("{storage: {data: {type: persistent}}}"))
                .getPersistentVolumeClaim().getClaimName());
        assertEquals("existing", dataVolume(withRuntime("{storage: {data: {type: persistent, claimName: existing}}}"))
                .getPersistentVolumeClaim().getClaimName());
    }

    @Test
    void configMapIsMountedAsTheServerConfiguration() {
        DebeziumServer server = withRuntime("{}");
        assertTrue(new ConfigMapDependent().desired(server, null).getData().containsKey("application.properties"));
        // The config map is the pod's first volume, and /debezium/conf is the first mount of the
        // first container.
        assertEquals("test", pod(server).getVolumes().get(0).getConfigMap().getName());
        assertEquals("/debezium/conf", pod(server).getContainers().get(0).getVolumeMounts().get(0).getMountPath());
    }

    @Test
    void jmxOpensThePortAndItsService() {
        Container plain = pod(withRuntime("{}")).getContainers().get(0);
        // Without JMX the container declares no ports and no environment; enabling it on 9999 adds
        // that container port, a JVM option with that port, and a Service that selects app=test
        // and carries the JMX label used by JmxServiceDiscriminator.
        assertEquals(List.of(), plain.getPorts());
        assertEquals(List.of(), plain.getEnv());

        DebeziumServer server = withRuntime("{jmx: {enabled: true, port: 9999}}");
        Container jmx = pod(server).getContainers().get(0);
        assertEquals(9999, jmx.getPorts().get(0).getContainerPort());
        assertTrue(jmx.getEnv().get(0).getValue().contains("-Dcom.sun.management.jmxremote.port=9999"));

        Service service = new JmxServiceDependent().desired(server, null);
        assertEquals(JmxServiceDiscriminator.JMX, service.getMetadata().getLabels().get(JmxServiceDiscriminator.LABEL));
        assertEquals(Map.of("app", "test"), service.getSpec().getSelector());
        assertEquals(9999, service.getSpec().getPorts().get(0).getPort());
    }

    @Test
    void imageIsTheVersionedServerUnlessGiven() {
        // A version tags the default image, an explicit image wins, and with neither the image has
        // no tag.
        assertEquals("quay.io/debezium/server:2.6.0.Beta1",
                pod(server("version: 2.6.0.Beta1")).getContainers().get(0).getImage());
        assertEquals("my/image", pod(server("image: my/image")).getContainers().get(0).getImage());
        assertEquals("quay.io/debezium/server", pod(server("sink: {type: kinesis}")).getContainers().get(0).getImage());
    }
}
