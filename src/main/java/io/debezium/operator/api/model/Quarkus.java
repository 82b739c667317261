/*
 * Passes free-form Quarkus settings through under the quarkus prefix; this part adds no key of its
 * own.
 */
package io.debezium.operator.api.model;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;

public class Quarkus implements ConfigMappable {

    private ConfigProperties config = new ConfigProperties();

    public ConfigProperties getConfig() {
        return config;
    }

    @Override
    public ConfigMapping asConfiguration() {
        // An empty config yields an empty prefixed mapping.
        return ConfigMapping.prefixed("quarkus").putAll(config);
    }
}
