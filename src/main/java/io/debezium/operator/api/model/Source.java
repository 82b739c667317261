/*
 * Renders the source connector under debezium.source.
 */
package io.debezium.operator.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

public class Source implements ConfigMappable {

    /**
     * Read and written as "class" in JSON, so that key can be used without being a Java field
     * name.
     */
    @JsonProperty("class")
    private String sourceClass;
    private ConfigProperties config = new ConfigProperties();

    public String getSourceClass() {
        return sourceClass;
    }

    public ConfigProperties getConfig() {
        return config;
    }

    @Override
    public ConfigMapping asConfiguration() {
        // Unlike Sink, the settings are merged with no extra name, directly beside
        // connector.class.
        return ConfigMapping.prefixed("debezium.source")
                .put("connector.class", sourceClass)
                .putAll(config);
    }
}
