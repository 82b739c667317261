/*
 * Starts one operator with CORS enabled for a single allowed origin and shares it across all
 * tests, then calls the Quarkus health endpoints over HTTP. The tests check the overall status,
 * the operator SDK check entry and how CORS treats each origin.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import io.debezium.operator.RunningOperator;
import io.vertx.core.json.JsonObject;

class HealthTest {

    static RunningOperator operator;

    @BeforeAll
    static void start() throws Exception {
        // Only example.org is listed as an origin, so the CORS test expects that origin to be
        // echoed back and any other origin to get 403.
        operator = RunningOperator.start("quarkus.http.cors=true", "quarkus.http.cors.origins=http://example.org");
    }

    @AfterAll
    static void stop() {
        operator.stop();
    }

    @Test
    void livenessReadinessAndHealthAreUpWithTheOperatorCheck() throws Exception {
        for (String path : new String[] { "/q/health/live", "/q/health/ready", "/q/health" }) {
            // The path is passed as the assertion message, so a failure names the endpoint that
            // answered wrongly.
            HttpResponse<String> response = operator.get(path);
            assertEquals(200, response.statusCode(), path);
            assertEquals("UP", new JsonObject(response.body()).getString("status"), path);
        }
        for (String path : new String[] { "/q/health/ready", "/q/health" }) {
            // Index 0 assumes the operator SDK check is the first entry in the checks array, and
            // the check is only expected on readiness and the full report.
            JsonObject check = new JsonObject(operator.get(path).body()).getJsonArray("checks").getJsonObject(0);
            assertEquals("Quarkus Operator SDK health check", check.getString("name"));
            assertEquals("OK", check.getJsonObject("data").getString("debeziumserver"));
        }
    }

    @Test
    void otherHealthGroupsAnswerUp() throws Exception {
        for (String path : new String[] { "/q/health/started", "/q/health/well", "/q/health/group",
                "/q/health/group/custom" }) {
            HttpResponse<String> response = operator.get(path);
            assertEquals(200, response.statusCode(), path);
            // Looks for the quoted text "UP" anywhere in the body instead of parsing it, so these
            // paths only need to answer with some UP status.
            assertTrue(response.body().contains("\"UP\""), path);
        }
    }

    @Test
    void healthIsBehindTheCorsFilter() throws Exception {
        // The two trailing arguments are a header name and its value, sent as the request's
        // Origin.
        HttpResponse<String> allowed = operator.get("/q/health/live", "Origin", "http://example.org");
        assertEquals("http://example.org", allowed.headers().firstValue("access-control-allow-origin").orElse(null));
        HttpResponse<String> denied = operator.get("/q/health/live", "Origin", "http://elsewhere.org");
        assertEquals(403, denied.statusCode());
    }
}
