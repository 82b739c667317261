/*
 * Builds the desired Role for a DebeziumServer, with the server's name and namespace, so that
 * RoleBindingDependent can bind it by that name.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.rbac.Role;
import io.fabric8.kubernetes.api.model.rbac.RoleBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * Lets the server read the config maps and secrets of its namespace.
 */
public class RoleDependent extends CRUDKubernetesDependentResource<Role, DebeziumServer> {

    public RoleDependent() {
        super(Role.class);
    }

    @Override
    protected Role desired(DebeziumServer primary, Context<DebeziumServer> context) {
        // The empty API group is the core group, which holds config maps and secrets; the verbs
        // allow reading and watching only.
        return new RoleBuilder()
                .withNewMetadata()
                .withName(primary.getMetadata().getName())
                .withNamespace(primary.getMetadata().getNamespace())
                .endMetadata()
                .addNewRule()
                .withApiGroups("")
                .withResources("configmaps", "secrets")
                .withVerbs("get", "list", "watch")
                .endRule()
                .build();
    }
}
