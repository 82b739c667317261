/*
 * Gathers every JSON property that has no declared field into one ordered map and writes it back
 * out flat, so free-form settings pass through unchanged.
 */
package io.debezium.operator.api.model;

import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

/**
 * Free-form configuration properties of a part of Debezium Server.
 */
public class ConfigProperties {

    /**
     * Insertion order is kept, so properties are rendered in the order they were read; a repeated
     * name replaces the earlier value.
     */
    private final Map<String, Object> props = new LinkedHashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getProps() {
        return props;
    }

    @JsonAnySetter
    public void setProps(String name, Object value) {
        props.put(name, value);
    }
}
