package io.debezium.operator.api.model;

import static io.debezium.operator.DebeziumServers.server;
import static org.junit.jupiter.api.Assertions.assertEquals;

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
}
