/*
 * Starts an operator, then stops it and checks that shutdown ran cleanly. The SDK operator and the
 * OpenShift client are fetched from the Arc container before stopping, so the same instances can
 * be inspected afterwards. A handler on the root logger records every message at SEVERE or above.
 * After stop, the test expects no such message, a runtime that reports not started and a closed
 * HTTP client.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.jboss.logmanager.LogContext;
import org.junit.jupiter.api.Test;

import io.debezium.operator.RunningOperator;
import io.fabric8.openshift.client.OpenShiftClient;
import io.javaoperatorsdk.operator.Operator;
import io.quarkus.arc.Arc;

class ShutdownTest {

    @Test
    void stoppingRunsTheShutdownListenersStopsTheOperatorAndClosesTheClient() throws Exception {
        RunningOperator operator = RunningOperator.start();
        Operator sdkOperator = Arc.container().instance(Operator.class).get();
        OpenShiftClient client = Arc.container().instance(OpenShiftClient.class).get();
        assertTrue(sdkOperator.getRuntimeInfo().isStarted());

        // Log records can be published from threads other than the test thread, so the list must
        // allow concurrent adds.
        List<String> errors = new CopyOnWriteArrayList<>();
        // The handler is attached only after startup, so only errors logged during shutdown are
        // caught.
        LogContext.getLogContext().getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    errors.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        operator.stop();

        // Comparing against an empty list puts every collected message into the failure output.
        assertEquals(List.of(), errors);
        assertFalse(sdkOperator.getRuntimeInfo().isStarted());
        assertTrue(client.getHttpClient().isClosed());
    }
}
