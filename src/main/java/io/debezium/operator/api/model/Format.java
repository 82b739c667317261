/*
 * Renders the converters for the record key, value and header under the debezium.format prefix.
 * Each of the three parts is optional, and each one that is set contributes its type and its
 * free-form settings.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

public class Format implements ConfigMappable {

    private FormatType key;
    private FormatType value;
    private FormatType header;

    public FormatType getKey() {
        return key;
    }

    public FormatType getValue() {
        return value;
    }

    public FormatType getHeader() {
        return header;
    }

    @Override
    public ConfigMapping asConfiguration() {
        ConfigMapping config = ConfigMapping.prefixed("debezium.format");
        put(config, "key", key);
        put(config, "value", value);
        put(config, "header", header);
        return config;
    }

    /**
     * A null part is skipped entirely, so an unset header writes neither a type nor settings. For
     * a set part, its name is passed both as the key for the type and as the name argument of
     * putAll for its settings.
     */
    private static void put(ConfigMapping config, String name, FormatType format) {
        if (format != null) {
            config.put(name, format.getType()).putAll(name, format.getConfig());
        }
    }

    public static class FormatType {

        private String type;
        private ConfigProperties config = new ConfigProperties();

        public String getType() {
            return type;
        }

        public ConfigProperties getConfig() {
            return config;
        }
    }
}
