/*
 * Picks the JMX service from the services of a server by its label.
 */
package io.debezium.operator.core.dependent.discriminators;

import java.util.Optional;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.Service;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.ResourceDiscriminator;

/**
 * Picks the JMX service among the services of a server by its label.
 */
public class JmxServiceDiscriminator implements ResourceDiscriminator<Service, DebeziumServer> {

    /**
     * JmxServiceDependent sets this label key with value "jmx".
     */
    public static final String LABEL = "debezium.io/classifier";
    public static final String JMX = "jmx";

    @Override
    public Optional<Service> distinguish(Class<Service> resource, DebeziumServer primary, Context<DebeziumServer> context) {
        // Services without labels are skipped before the lookup, which keeps the get call off a
        // null map. Among matching services, the first one in stream order is returned. No match
        // gives an empty result.
        return context.getSecondaryResourcesAsStream(resource)
                .filter(service -> service.getMetadata().getLabels() != null)
                .filter(service -> JMX.equals(service.getMetadata().getLabels().get(LABEL)))
                .findFirst();
    }
}
