/*
 * Publishes the configured JMX port of the server's pods through a service. The service is labeled
 * so JmxServiceDiscriminator can tell it apart from other services of the same server.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.core.dependent.discriminators.JmxServiceDiscriminator;
import io.fabric8.kubernetes.api.model.Service;
import io.fabric8.kubernetes.api.model.ServiceBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * Exposes the JMX port of the server's pods.
 */
public class JmxServiceDependent extends CRUDKubernetesDependentResource<Service, DebeziumServer> {

    public JmxServiceDependent() {
        super(Service.class);
    }

    @Override
    protected Service desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        int port = primary.getSpec().getRuntime().getJmx().getPort();
        // The service name ends in "-jmx", e.g. "orders-jmx" for a server named orders.
        return new ServiceBuilder()
                .withNewMetadata()
                .withName(name + "-" + JmxServiceDiscriminator.JMX)
                .withNamespace(primary.getMetadata().getNamespace())
                .addToLabels(JmxServiceDiscriminator.LABEL, JmxServiceDiscriminator.JMX)
                .endMetadata()
                .withNewSpec()
                .addToSelector(DeploymentDependent.APP_LABEL, name)
                .addNewPort()
                .withName(JmxServiceDiscriminator.JMX)
                .withPort(port)
                .withNewTargetPort(port)
                .endPort()
                .endSpec()
                .build();
    }
}
