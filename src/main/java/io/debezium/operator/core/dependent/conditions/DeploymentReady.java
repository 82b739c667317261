/*
 * Treats a deployment as ready once its status shows as many ready replicas as its spec asks for.
 */
package io.debezium.operator.core.dependent.conditions;

import java.util.Objects;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

/**
 * The deployment reports all of its replicas ready.
 */
public class DeploymentReady implements Condition<Deployment, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Deployment, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        // A deployment that is absent, or has no status yet, counts as not ready. Otherwise, for
        // example, a spec of one replica with ready replicas still null while starting gives
        // false, and one ready replica gives true.
        return dependentResource.getSecondaryResource(primary, context)
                .filter(deployment -> deployment.getStatus() != null)
                .map(deployment -> Objects.equals(deployment.getStatus().getReadyReplicas(),
                        deployment.getSpec().getReplicas()))
                .orElse(false);
    }
}
