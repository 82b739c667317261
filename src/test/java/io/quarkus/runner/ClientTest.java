/*
 * Checks that the OpenShiftClient bean in the Arc container takes its settings from the harness's
 * quarkus.kubernetes-client properties, so it points at the mock server and its namespace.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.debezium.operator.RunningOperator;
import io.fabric8.kubernetes.client.KubernetesClient;
import io.fabric8.openshift.client.OpenShiftClient;
import io.quarkus.arc.Arc;

class ClientTest {

    static RunningOperator operator;

    @BeforeAll
    static void start() throws Exception {
        // One running application serves every test in the class and is stopped after them.
        operator = RunningOperator.start();
    }

    @AfterAll
    static void stop() {
        operator.stop();
    }

    @Test
    void clientIsBuiltFromTheKubernetesClientSettings() {
        OpenShiftClient client = Arc.container().instance(OpenShiftClient.class).get();
        assertEquals(operator.server.url("/"), client.getMasterUrl().toString());
        assertEquals(RunningOperator.NAMESPACE, client.getNamespace());
        // The KubernetesClient bean must be the very same instance, not a second client.
        assertSame(client, Arc.container().instance(KubernetesClient.class).get());
    }
}
