package io.debezium.operator.api.config;

/**
 * A part of the model that renders itself as Debezium Server configuration.
 */
public interface ConfigMappable {

    ConfigMapping asConfiguration();
}
