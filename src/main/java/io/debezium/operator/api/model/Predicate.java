/*
 * A named test that transformations can refer to, made of a type plus free-form settings rendered
 * by DebeziumServerSpec.
 */
package io.debezium.operator.api.model;

public class Predicate {

    private String type;
    private ConfigProperties config = new ConfigProperties();

    public String getType() {
        return type;
    }

    public ConfigProperties getConfig() {
        return config;
    }
}
