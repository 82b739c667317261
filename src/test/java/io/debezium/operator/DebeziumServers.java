package io.debezium.operator;

import io.debezium.operator.api.model.DebeziumServer;
import io.fabric8.kubernetes.client.utils.KubernetesSerialization;

public final class DebeziumServers {

    private DebeziumServers() {
    }

    /**
     * A server named {@code test} in namespace {@code default} with the given spec (YAML, indented by two spaces).
     */
    public static DebeziumServer server(String spec) {
        // The text block ends with "spec:" and a newline. indent(2) shifts every spec line and
        // ends it with a newline, so "runtime: {}" becomes "  runtime: {}\n" under spec.
        return new KubernetesSerialization().unmarshal("""
                apiVersion: debezium.io/v1alpha1
                kind: DebeziumServer
                metadata: {name: test, namespace: default}
                spec:
                """ + spec.indent(2), DebeziumServer.class);
    }

    /**
     * runtime is inlined as YAML, e.g. "{serviceAccount: existing}".
     */
    public static DebeziumServer withRuntime(String runtime) {
        return server("runtime: " + runtime);
    }
}
