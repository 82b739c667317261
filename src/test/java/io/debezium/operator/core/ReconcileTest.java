/*
 * End-to-end reconciliation tests against the running application and a CRUD mock server, shared
 * by all tests through static fields set up once. Each test creates a DebeziumServer, waits up to
 * 30 seconds for the resources the operator creates, and checks their content and owner
 * references. The mock runs no pods, so markReady writes Deployment readiness by hand, which moves
 * the server's first condition from False to True.
 */
package io.debezium.operator.core;

import static io.debezium.operator.DebeziumServers.server;
import static org.awaitility.Awaitility.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.debezium.operator.RunningOperator;
import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ConfigMap;
import io.fabric8.kubernetes.api.model.HasMetadata;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceAccount;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentStatusBuilder;
import io.fabric8.kubernetes.api.model.rbac.Role;
import io.fabric8.kubernetes.api.model.rbac.RoleBinding;
import io.fabric8.kubernetes.client.NamespacedKubernetesClient;

class ReconcileTest {

    static RunningOperator operator;
    static NamespacedKubernetesClient client;

    @BeforeAll
    static void start() throws Exception {
        operator = RunningOperator.start();
        client = operator.client;
        // The DebeziumServer definition is created in the mock server before any server resource
        // is.
        client.apiextensions().v1().customResourceDefinitions()
                .load(ReconcileTest.class.getResourceAsStream("/kubernetes/debeziumservers.debezium.io-v1.yml"))
                .create();
    }

    @AfterAll
    static void stop() {
        operator.stop();
    }

    /**
     * DebeziumServers.server names every resource test in namespace default, so name and namespace
     * are replaced to keep tests apart and inside the harness namespace.
     */
    static DebeziumServer create(String name, String spec) {
        DebeziumServer server = server(spec);
        server.getMetadata().setName(name);
        server.getMetadata().setNamespace(RunningOperator.NAMESPACE);
        return client.resource(server).create();
    }

    /**
     * Polls until a resource of that type and name exists and returns it; after 30 seconds
     * Awaitility fails the test with a timeout.
     */
    static <T extends HasMetadata> T awaitResource(Class<T> type, String name) {
        return await().atMost(Duration.ofSeconds(30))
                .until(() -> client.resources(type).withName(name).get(), resource -> resource != null);
    }

    static void awaitReady(String name, String status) {
        await().atMost(Duration.ofSeconds(30)).until(() -> {
            DebeziumServer server = client.resources(DebeziumServer.class).withName(name).get();
            // Status may still be missing or empty right after creation, so both are checked
            // before the first condition's status string, True or False, is compared.
            return server.getStatus() != null && !server.getStatus().getConditions().isEmpty()
                    && status.equals(server.getStatus().getConditions().get(0).getStatus());
        });
    }

    static void markReady(Deployment deployment) {
        // Writes one of one replicas ready through the status endpoint, since the mock starts no
        // pods.
        deployment.setStatus(new DeploymentStatusBuilder().withReplicas(1).withReadyReplicas(1).build());
        client.resource(deployment).updateStatus();
    }

    @Test
    void serverIsReconciledIntoItsResourcesAndBecomesReadyWithItsDeployment() {
        DebeziumServer created = create("basic", "version: 2.6.0.Beta1\nsink: {type: redis, config: {address: \"redis:6379\"}}");

        ConfigMap config = awaitResource(ConfigMap.class, "basic");
        assertTrue(config.getData().get("application.properties").contains("debezium.sink.redis.address=redis:6379"));
        List<HasMetadata> owned = List.of(config, awaitResource(ServiceAccount.class, "basic"),
                awaitResource(Role.class, "basic"), awaitResource(RoleBinding.class, "basic"),
                awaitResource(Deployment.class, "basic"));
        for (HasMetadata resource : owned) {
            // Every listed resource must carry the created server's uid in its first owner
            // reference; the resource kind serves as the failure message.
            assertEquals(created.getMetadata().getUid(), resource.getMetadata().getOwnerReferences().get(0).getUid(),
                    resource.getKind());
        }
        assertEquals(List.of("debeziumservers.debezium.io/finalizer"),
                client.resources(DebeziumServer.class).withName("basic").get().getMetadata().getFinalizers());

        awaitReady("basic", "False");
        markReady(awaitResource(Deployment.class, "basic"));
        awaitReady("basic", "True");

        // Deletion is awaited, not assumed, since the resource carries the finalizer checked
        // above.
        client.resources(DebeziumServer.class).withName("basic").delete();
        await().atMost(Duration.ofSeconds(30))
                .until(() -> client.resources(DebeziumServer.class).withName("basic").get() == null);
    }

    @Test
    void persistentStorageAndJmxGetTheirClaimAndService() {
        create("jmx", "runtime: {storage: {data: {type: persistent}}, jmx: {enabled: true}}");

        PersistentVolumeClaim claim = awaitResource(PersistentVolumeClaim.class, "jmx");
        Deployment deployment = awaitResource(Deployment.class, "jmx");
        // The claim is named after the server and is the pod's second volume; the first holds the
        // configuration.
        assertEquals(claim.getMetadata().getName(), deployment.getSpec().getTemplate().getSpec().getVolumes().get(1)
                .getPersistentVolumeClaim().getClaimName());

        markReady(deployment);
        // The JMX service is named after the server plus -jmx and is checked after the Deployment
        // is marked ready; with no port in the spec it is expected on 1099.
        Service service = awaitResource(Service.class, "jmx-jmx");
        assertNotNull(service.getMetadata().getOwnerReferences());
        assertEquals(1099, service.getSpec().getPorts().get(0).getPort());
        awaitReady("jmx", "True");
    }
}
