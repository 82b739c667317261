/*
 * Stores the rendered spec as the only entry of a config map named and placed like the server.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.ConfigMap;
import io.fabric8.kubernetes.api.model.ConfigMapBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * The configuration of Debezium Server, rendered from the spec as its {@code application.properties}.
 */
public class ConfigMapDependent extends CRUDKubernetesDependentResource<ConfigMap, DebeziumServer> {

    public static final String CONFIG_FILE_NAME = "application.properties";

    public ConfigMapDependent() {
        super(ConfigMap.class);
    }

    @Override
    protected ConfigMap desired(DebeziumServer primary, Context<DebeziumServer> context) {
        // The name matches the server's, which is the name DeploymentDependent mounts at
        // /debezium/conf, so the entry appears there as application.properties. Any spec change
        // yields new content for the next reconcile.
        return new ConfigMapBuilder()
                .withNewMetadata()
                .withName(primary.getMetadata().getName())
                .withNamespace(primary.getMetadata().getNamespace())
                .endMetadata()
                .addToData(CONFIG_FILE_NAME, primary.getSpec().asConfiguration().getAsString())
                .build();
    }
}
