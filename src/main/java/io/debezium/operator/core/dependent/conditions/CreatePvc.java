/*
 * Decides whether the operator's own claim is needed: only for persistent storage with no claim
 * named in the spec.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.runtime.Runtime;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * The operator creates a claim for persistent storage unless the server names an existing one.
 */
public class CreatePvc implements Condition<PersistentVolumeClaim, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<PersistentVolumeClaim, DebeziumServer> dependentResource,
                         DebeziumServer primary, Context<DebeziumServer> context) {
        Runtime.DataStorage data = primary.getSpec().getRuntime().getStorage().getData();
        // Ephemeral storage never qualifies, whatever claim name is set. A persistent one with a
        // claim name uses that claim, so none is created.
        return data.getType() == Runtime.StorageType.PERSISTENT && data.getClaimName() == null;
    }
}
