/*
 * Checks that a server spec renders as Debezium Server properties. One test compares the exact
 * text produced by asConfiguration. The other loads that text back with java.util.Properties to
 * show that nested values, lists and special characters survive escaping.
 */
package io.debezium.operator.api.model;

import static io.debezium.operator.DebeziumServers.server;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class DebeziumServerSpecTest {

    @Test
    void specIsRenderedAsDebeziumServerProperties() {
        DebeziumServer server = server("""
                quarkus: {config: {log.console.json: false}}
                source: {class: io.debezium.connector.postgresql.PostgresConnector, config: {database.hostname: pg, database.port: 5432}}
                sink: {type: redis, config: {address: "redis:6379"}}
                format: {key: {type: json}, value: {type: json, config: {schemas.enable: false}}}
                transforms:
                  - {type: io.debezium.transforms.ExtractNewRecordState, predicate: p1, negate: true, config: {add.fields: op}}
                  - {type: org.apache.kafka.connect.transforms.InsertField$Value}
                predicates:
                  p1: {type: org.apache.kafka.connect.transforms.predicates.TopicNameMatches, config: {pattern: x}}
                """);

        // The expected text shows the rendering rules. Quarkus settings keep their own prefix and
        // the rest goes under debezium. The source class becomes connector.class, and sink config
        // sits under the sink type. Transforms are named t0, t1 by list position and listed in
        // debezium.transforms, a transform without negate gets false, and predicates are listed by
        // their own names.
        assertEquals("""
                quarkus.log.console.json=false
                debezium.source.connector.class=io.debezium.connector.postgresql.PostgresConnector
                debezium.source.database.hostname=pg
                debezium.source.database.port=5432
                debezium.sink.type=redis
                debezium.sink.redis.address=redis:6379
                debezium.format.key=json
                debezium.format.value=json
                debezium.format.value.schemas.enable=false
                debezium.transforms=t0,t1
                debezium.transforms.t0.type=io.debezium.transforms.ExtractNewRecordState
                debezium.transforms.t0.predicate=p1
                debezium.transforms.t0.negate=true
                debezium.transforms.t0.add.fields=op
                debezium.transforms.t1.type=org.apache.kafka.connect.transforms.InsertField$Value
                debezium.transforms.t1.negate=false
                debezium.predicates=p1
                debezium.predicates.p1.type=org.apache.kafka.connect.transforms.predicates.TopicNameMatches
                debezium.predicates.p1.pattern=x
                """, server.getSpec().asConfiguration().getAsString());
    }

    /**
     * After Java and YAML unescaping, the regex holds single backslashes, and the replacement
     * holds a leading space, a real newline and an =.
     */
    @Test
    void nestedAndSpecialValuesLoadBackAsWritten() throws IOException {
        DebeziumServer server = server("""
                source: {class: C, config: {database: {hostname: pg, port: 5432}, table.include.list: [public.a, public.b]}}
                sink: {type: redis}
                transforms: [{type: RegexRouter, config: {"a key": "(.*)\\\\.(\\\\d+)", replacement: " $1\\nquarkus.http.port=1"}}]
                """);

        Properties loaded = new Properties();
        loaded.load(new StringReader(server.getSpec().asConfiguration().getAsString()));
        // Exact map equality also proves that no extra key appeared: the newline and = stay inside
        // the replacement value, its leading space survives, and the space in the key a key is
        // kept.
        assertEquals(Map.of(
                "debezium.source.connector.class", "C",
                "debezium.source.database.hostname", "pg",
                "debezium.source.database.port", "5432",
                "debezium.source.table.include.list", "public.a,public.b",
                "debezium.sink.type", "redis",
                "debezium.transforms", "t0",
                "debezium.transforms.t0.type", "RegexRouter",
                "debezium.transforms.t0.negate", "false",
                "debezium.transforms.t0.a key", "(.*)\\.(\\d+)",
                "debezium.transforms.t0.replacement", " $1\nquarkus.http.port=1"), loaded);
    }
}
