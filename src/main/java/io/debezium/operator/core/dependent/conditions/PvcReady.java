/*
 * Checks whether the server's data volume can be mounted.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.runtime.Runtime;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * The data volume of the server can be mounted: ephemeral, an existing claim, or the created claim exists.
 */
public class PvcReady implements Condition<Deployment, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Deployment, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        Runtime.DataStorage data = primary.getSpec().getRuntime().getStorage().getData();
        // The checks are ordered from cheapest to costliest. Ephemeral storage and a named claim
        // need no lookup. Only the persistent case with an operator-created claim looks for a
        // claim among the server's secondary resources.
        return data.getType() == Runtime.StorageType.EPHEMERAL
                || data.getClaimName() != null
                || context.getSecondaryResource(PersistentVolumeClaim.class).isPresent();
    }
}
