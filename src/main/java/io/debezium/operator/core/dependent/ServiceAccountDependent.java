/*
 * Provides the service account for the server's pods and the rule for choosing its name, which
 * DeploymentDependent uses too.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ServiceAccount;
import io.fabric8.kubernetes.api.model.ServiceAccountBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

public class ServiceAccountDependent extends CRUDKubernetesDependentResource<ServiceAccount, DebeziumServer> {

    public ServiceAccountDependent() {
        super(ServiceAccount.class);
    }

    /**
     * The account the server runs as: the one given in its spec, or the one the operator creates.
     */
    public static String serviceAccountName(DebeziumServer primary) {
        String serviceAccount = primary.getSpec().getRuntime().getServiceAccount();
        // A null account falls back to the server's name.
        return serviceAccount != null ? serviceAccount : primary.getMetadata().getName();
    }

    @Override
    protected ServiceAccount desired(DebeziumServer primary, Context<DebeziumServer> context) {
        // The same name rule is used here, so a spec that names an account yields a desired
        // account with that name.
        return new ServiceAccountBuilder()
                .withNewMetadata()
                .withName(serviceAccountName(primary))
                .withNamespace(primary.getMetadata().getNamespace())
                .endMetadata()
                .build();
    }
}
