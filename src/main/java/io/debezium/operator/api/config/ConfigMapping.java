package io.debezium.operator.api.config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import io.debezium.operator.api.model.ConfigProperties;

/**
 * Configuration properties under a common prefix, rendered as the text of a properties file.
 */
public final class ConfigMapping {

    private final String prefix;
    private final Map<String, String> config = new LinkedHashMap<>();

    private ConfigMapping(String prefix) {
        this.prefix = prefix;
    }

    public static ConfigMapping empty() {
        return new ConfigMapping(null);
    }

    public static ConfigMapping prefixed(String prefix) {
        return new ConfigMapping(prefix);
    }

    public ConfigMapping put(String key, Object value) {
        if (value != null) {
            config.put(prefix(key), String.valueOf(value));
        }
        return this;
    }

    public ConfigMapping putAll(ConfigProperties properties) {
        return putAll(null, properties);
    }

    public ConfigMapping putAll(String key, ConfigProperties properties) {
        if (properties != null) {
            properties.getProps().forEach((name, value) -> put(key == null ? name : key + "." + name, value));
        }
        return this;
    }

    public ConfigMapping putAll(ConfigMappable mappable) {
        if (mappable != null) {
            mappable.asConfiguration().getAsMap().forEach(this::put);
        }
        return this;
    }

    public Map<String, String> getAsMap() {
        return config;
    }

    public String getAsString() {
        return config.entrySet().stream()
                .map(entry -> entry.getKey() + "=" + entry.getValue())
                .collect(Collectors.joining("\n", "", "\n"));
    }

    private String prefix(String key) {
        if (prefix == null) {
            return key;
        }
        return key == null ? prefix : prefix + "." + key;
    }
}
