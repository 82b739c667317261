/*
 * Runs after the dependent resources of a server are reconciled and reports readiness as a single
 * Ready condition. Readiness comes from the workflow result. A server that is not ready gets its
 * status patched and is checked again after a fixed delay.
 */
package io.debezium.operator.core;

import java.time.Duration;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.status.Condition;
import io.debezium.operator.api.model.status.DebeziumServerStatus;
import io.javaoperatorsdk.operator.api.reconciler.Cleaner;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.api.reconciler.DeleteControl;
import io.javaoperatorsdk.operator.api.reconciler.Reconciler;
import io.javaoperatorsdk.operator.api.reconciler.UpdateControl;
import io.javaoperatorsdk.operator.processing.dependent.workflow.WorkflowReconcileResult;

/**
 * Reports in the status of a server whether all of its dependent resources are ready.
 */
public class DebeziumServerReconciler implements Reconciler<DebeziumServer>, Cleaner<DebeziumServer> {

    public static final String CONDITION_READY = "Ready";
    public static final Duration RECONCILE_INTERVAL = Duration.ofSeconds(5);

    @Override
    public UpdateControl<DebeziumServer> reconcile(DebeziumServer server, Context<DebeziumServer> context) {
        // No workflow result counts as not ready.
        boolean ready = context.managedDependentResourceContext().getWorkflowReconcileResult()
                .map(WorkflowReconcileResult::allDependentResourcesReady)
                .orElse(false);

        // A fresh status replaces the whole earlier one, so only this single condition is kept.
        DebeziumServerStatus status = new DebeziumServerStatus();
        status.getConditions().add(ready
                ? new Condition(CONDITION_READY, "True", "Server " + server.getMetadata().getName() + " is ready")
                : new Condition(CONDITION_READY, "False", "Server deployment in progress"));
        server.setStatus(status);

        UpdateControl<DebeziumServer> control = UpdateControl.patchStatus(server);
        // Only a not-ready server is rescheduled, every five seconds, until all dependents report
        // ready.
        return ready ? control : control.rescheduleAfter(RECONCILE_INTERVAL);
    }

    @Override
    public DeleteControl cleanup(DebeziumServer server, Context<DebeziumServer> context) {
        // Only the default deletion is done here, with no extra cleanup.
        return DeleteControl.defaultDelete();
    }
}
