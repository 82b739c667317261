/*
 * Namespaced Kubernetes custom resource of group debezium.io, version v1alpha1, with
 * DebeziumServerSpec as its spec and DebeziumServerStatus as its status; both init methods return
 * new objects, so a freshly constructed resource starts with an empty spec and status, not null
 * ones.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.model.status.DebeziumServerStatus;
import io.fabric8.kubernetes.api.model.Namespaced;
import io.fabric8.kubernetes.client.CustomResource;
import io.fabric8.kubernetes.model.annotation.Group;
import io.fabric8.kubernetes.model.annotation.Version;

@Group("debezium.io")
@Version("v1alpha1")
public class DebeziumServer extends CustomResource<DebeziumServerSpec, DebeziumServerStatus> implements Namespaced {

    @Override
    protected DebeziumServerSpec initSpec() {
        return new DebeziumServerSpec();
    }

    @Override
    protected DebeziumServerStatus initStatus() {
        return new DebeziumServerStatus();
    }
}
