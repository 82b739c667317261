/*
 * Requests a claim for the server's persistent data. It carries the server's name, which is the
 * claim name DeploymentDependent falls back to when the spec names none.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaim;
import io.fabric8.kubernetes.api.model.PersistentVolumeClaimBuilder;
import io.fabric8.kubernetes.api.model.Quantity;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The claim for the server's persistent data when the spec names no existing claim.
 */
public class PvcDependent extends CRUDKubernetesDependentResource<PersistentVolumeClaim, DebeziumServer> {

    /**
     * A fixed size; nothing in the spec changes it.
     */
    public static final String STORAGE_SIZE = "1Gi";

    public PvcDependent() {
        super(PersistentVolumeClaim.class);
    }

    @Override
    protected PersistentVolumeClaim desired(DebeziumServer primary, Context<DebeziumServer> context) {
        // Single-node read-write access is enough for the one replica. CreatePvc's test holds only
        // when the spec asks for persistent storage without naming a claim, the case in which this
        // claim is mounted.
        return new PersistentVolumeClaimBuilder()
                .withNewMetadata()
                .withName(primary.getMetadata().getName())
                .withNamespace(primary.getMetadata().getNamespace())
                .endMetadata()
                .withNewSpec()
                .withAccessModes("ReadWriteOnce")
                .withNewResources()
                .addToRequests("storage", new Quantity(STORAGE_SIZE))
                .endResources()
                .endSpec()
                .build();
    }
}
