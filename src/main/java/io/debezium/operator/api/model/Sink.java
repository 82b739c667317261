/*
 * Renders the sink under debezium.sink as its type plus free-form settings.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

public class Sink implements ConfigMappable {

    private String type;
    private ConfigProperties config = new ConfigProperties();

    public String getType() {
        return type;
    }

    public ConfigProperties getConfig() {
        return config;
    }

    @Override
    public ConfigMapping asConfiguration() {
        // The type is used twice: as the value of "type" and as the name argument of putAll.
        // Settings are therefore tied to the chosen sink type, e.g. a sink of type kafka has its
        // settings passed under the name kafka.
        return ConfigMapping.prefixed("debezium.sink")
                .put("type", type)
                .putAll(type, config);
    }
}
