/*
 * One step of the record transformation chain. DebeziumServerSpec turns each instance into type,
 * predicate, negate and free-form settings under a generated name.
 */
package io.debezium.operator.api.model;

public class Transformation {

    private String type;
    private String predicate;
    /**
     * Defaults to false and is always rendered, whether or not a predicate is set.
     */
    private boolean negate;
    private ConfigProperties config = new ConfigProperties();

    public String getType() {
        return type;
    }

    public String getPredicate() {
        return predicate;
    }

    public boolean isNegate() {
        return negate;
    }

    public ConfigProperties getConfig() {
        return config;
    }
}
