/*
 * Tests each workflow condition and the JMX service discriminator against servers parsed from
 * YAML, using a Mockito context whose secondary resources are stubbed per case. Conditions that
 * only read the spec get a null dependent resource, and DeploymentReady gets a mocked one whose
 * getSecondaryResource supplies the Deployment. Stubs are replaced between assertions to walk one
 * condition through its states.
 */
package io.debezium.operator.core.dependent.conditions;

import static io.debezium.operator.DebeziumServers.withRuntime;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.Optional;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.core.dependent.discriminators.JmxServiceDiscriminator;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceBuilder;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;

/**
 * Needed because mock(Context.class) returns a raw Context that is assigned to a generic field.
 */
@SuppressWarnings("unchecked")
class ConditionsTest {

    /**
     * JUnit creates a new instance per test method, so each test starts with an unstubbed mock.
     */
    private final Context<DebeziumServer> context = mock(Context.class);

    @Test
    void serviceAccountIsCreatedOnlyWhenNoneIsGiven() {
        assertTrue(new CreateServiceAccount().isMet(null, withRuntime("{}"), context));
        assertFalse(new CreateServiceAccount().isMet(null, withRuntime("{serviceAccount: existing}"), context));
    }

    @Test
    void pvcIsCreatedAndAwaitedOnlyForPersistentStorageWithoutClaim() {
        DebeziumServer ephemeral = withRuntime("{}");
        DebeziumServer persistent = withRuntime("{storage: {data: {type: persistent}}}");
        DebeziumServer claimed = withRuntime("{storage: {data: {type: persistent, claimName: existing}}}");
        when(context.getSecondaryResource(PersistentVolumeClaim.class)).thenReturn(Optional.empty());

        // Only persistent storage without a claim name needs a PVC created; ephemeral storage
        // needs none, and a claim name refers to an existing claim.
        assertFalse(new CreatePvc().isMet(null, ephemeral, context));
        assertTrue(new CreatePvc().isMet(null, persistent, context));
        assertFalse(new CreatePvc().isMet(null, claimed, context));

        // PvcReady holds whenever no PVC is to be created; for created storage it holds only once
        // the context returns a PVC.
        assertTrue(new PvcReady().isMet(null, ephemeral, context));
        assertTrue(new PvcReady().isMet(null, claimed, context));
        assertFalse(new PvcReady().isMet(null, persistent, context));
        when(context.getSecondaryResource(PersistentVolumeClaim.class)).thenReturn(Optional.of(new PersistentVolumeClaim()));
        assertTrue(new PvcReady().isMet(null, persistent, context));
    }

    @Test
    void jmxIsEnabledByItsFlag() {
        assertFalse(new JmxEnabled().isMet(null, withRuntime("{}"), context));
        assertTrue(new JmxEnabled().isMet(null, withRuntime("{jmx: {enabled: true}}"), context));
    }

    @Test
    void deploymentIsReadyWhenAllReplicasAre() {
        DebeziumServer server = withRuntime("{}");
        DependentResource<Deployment, DebeziumServer> dependent = mock(DependentResource.class);
        DeploymentBuilder deployment = new DeploymentBuilder().withNewSpec().withReplicas(1).endSpec();

        // The Deployment goes from missing, to no status, to zero of one replicas ready; only the
        // last stage, with one of one ready, meets the condition.
        when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.empty());
        assertFalse(new DeploymentReady().isMet(dependent, server, context));
        when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.of(deployment.build()));
        assertFalse(new DeploymentReady().isMet(dependent, server, context));
        deployment.withNewStatus().withReplicas(1).withReadyReplicas(0).endStatus();
        when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.of(deployment.build()));
        assertFalse(new DeploymentReady().isMet(dependent, server, context));
        deployment.editStatus().withReadyReplicas(1).endStatus();
        when(dependent.getSecondaryResource(server, context)).thenReturn(Optional.of(deployment.build()));
        assertTrue(new DeploymentReady().isMet(dependent, server, context));
    }

    @Test
    void jmxServiceIsTheLabelledOne() {
        DebeziumServer server = withRuntime("{}");
        Service plain = new ServiceBuilder().withNewMetadata().withName("test").endMetadata().build();
        Service jmx = new ServiceBuilder().withNewMetadata().withName("test-jmx")
                .addToLabels(JmxServiceDiscriminator.LABEL, JmxServiceDiscriminator.JMX).endMetadata().build();

        // Each stub gets a new Stream because a Stream can be consumed only once; the
        // discriminator returns empty when no service carries the JMX label and returns the
        // labelled one otherwise.
        when(context.getSecondaryResourcesAsStream(Service.class)).thenReturn(Stream.of(plain));
        assertEquals(Optional.empty(), new JmxServiceDiscriminator().distinguish(Service.class, server, context));
        when(context.getSecondaryResourcesAsStream(Service.class)).thenReturn(Stream.of(plain, jmx));
        assertEquals(Optional.of(jmx), new JmxServiceDiscriminator().distinguish(Service.class, server, context));
    }
}
