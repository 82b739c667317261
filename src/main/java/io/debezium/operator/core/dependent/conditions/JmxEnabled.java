/*
 * Tells whether the JMX service should exist: only when JMX is enabled in the runtime settings.
 */
package io.debezium.operator.core.dependent.conditions;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.api.model.Service;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.dependent.DependentResource;
import io.javaoperatorsdk.operator.processing.dependent.workflow.Condition;

public class JmxEnabled implements Condition<Service, DebeziumServer> {

    @Override
    public boolean isMet(DependentResource<Service, DebeziumServer> dependentResource, DebeziumServer primary,
                         Context<DebeziumServer> context) {
        // Only the spec is read, so the dependent resource and context are not used.
        return primary.getSpec().getRuntime().getJmx().isEnabled();
    }
}
