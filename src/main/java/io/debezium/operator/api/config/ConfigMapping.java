/*
 * Collects configuration as ordered string key/value pairs, optionally under one dotted prefix,
 * and renders them as properties-file text. Callers create a mapping with empty or prefixed and
 * then chain put and putAll. Maps become dotted keys, collections become comma lists, and null
 * values are skipped. Other ConfigMappable parts are added by copying their rendered pairs under
 * this prefix, and getAsString escapes each pair so that java.util.Properties loads back the same
 * keys and values.
 */
package io.debezium.operator.api.config;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import io.debezium.operator.api.model.ConfigProperties;

/**
 * Configuration properties under a common prefix, rendered as the text of a properties file.
 */
public final class ConfigMapping {

    private final String prefix;
    /**
     * LinkedHashMap keeps insertion order, so keys are written in the order they were put; putting
     * an existing key again replaces its value but keeps its first position.
     */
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

    /**
     * Recurses: under prefix debezium.source, key database with map {hostname: pg} stores
     * debezium.source.database.hostname=pg, and a list [a, b] becomes the single value a,b.
     */
    public ConfigMapping put(String key, Object value) {
        if (value instanceof Map<?, ?> map) {
            map.forEach((name, nested) -> put(key == null ? String.valueOf(name) : key + "." + name, nested));
        }
        else if (value instanceof Collection<?> list) {
            put(key, list.stream().map(String::valueOf).collect(Collectors.joining(",")));
        }
        else if (value != null) {
            config.put(prefix(key), String.valueOf(value));
        }
        return this;
    }

    public ConfigMapping putAll(ConfigProperties properties) {
        return putAll(null, properties);
    }

    public ConfigMapping putAll(String key, ConfigProperties properties) {
        if (properties != null) {
            put(key, properties.getProps());
        }
        return this;
    }

    public ConfigMapping putAll(ConfigMappable mappable) {
        if (mappable != null) {
            // The other mapping's keys already carry its own prefix, and put adds this one in
            // front, so source.x under prefix debezium becomes debezium.source.x.
            mappable.asConfiguration().getAsMap().forEach(this::put);
        }
        return this;
    }

    public Map<String, String> getAsMap() {
        return config;
    }

    /**
     * An empty mapping still renders one newline, because joining adds the suffix even when there
     * are no entries.
     */
    public String getAsString() {
        return config.entrySet().stream()
                .map(entry -> escape(entry.getKey(), true) + "=" + escape(entry.getValue(), false))
                .collect(Collectors.joining("\n", "", "\n"));
    }

    private static String escape(String text, boolean key) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\' -> escaped.append("\\\\");
                case '\n' -> escaped.append("\\n");
                case '\r' -> escaped.append("\\r");
                case '\t' -> escaped.append("\\t");
                case '\f' -> escaped.append("\\f");
                // Properties.load drops leading whitespace from a value, so in a value only a
                // first space is escaped; in a key every space is escaped, because an unescaped
                // space ends the key.
                case ' ' -> escaped.append(key || i == 0 ? "\\ " : " ");
                // In a key these would separate key from value or start a comment, so they are
                // escaped; in a value they are kept unchanged.
                case '=', ':', '#', '!' -> escaped.append(key ? "\\" + c : String.valueOf(c));
                default -> escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private String prefix(String key) {
        if (prefix == null) {
            return key;
        }
        return key == null ? prefix : prefix + "." + key;
    }
}
