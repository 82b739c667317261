/*
 * Turns the whole server spec into one flat Debezium Server configuration. The Quarkus, source,
 * sink and format parts each render themselves. The transformation list and the predicate map are
 * rendered here, because each needs both a name list and per-name settings. The runtime and image
 * settings are not part of this configuration; the deployment code reads them instead.
 */
package io.debezium.operator.api.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.debezium.operator.api.config.ConfigMappable;
import io.debezium.operator.api.config.ConfigMapping;
import io.debezium.operator.api.model.runtime.Runtime;

public class DebeziumServerSpec implements ConfigMappable {

    private String version;
    private String image;
    private Quarkus quarkus = new Quarkus();
    private Source source = new Source();
    private Sink sink = new Sink();
    private Format format = new Format();
    private List<Transformation> transforms = new ArrayList<>();
    private Map<String, Predicate> predicates = new LinkedHashMap<>();
    private Runtime runtime = new Runtime();

    public String getVersion() {
        return version;
    }

    public String getImage() {
        return image;
    }

    public Quarkus getQuarkus() {
        return quarkus;
    }

    public Source getSource() {
        return source;
    }

    public Sink getSink() {
        return sink;
    }

    public Format getFormat() {
        return format;
    }

    public List<Transformation> getTransforms() {
        return transforms;
    }

    public Map<String, Predicate> getPredicates() {
        return predicates;
    }

    public Runtime getRuntime() {
        return runtime;
    }

    @Override
    public ConfigMapping asConfiguration() {
        // The parts are merged in a fixed order (quarkus, source, sink, format), so their entries
        // appear in the output in that order.
        ConfigMapping config = ConfigMapping.empty()
                .putAll(quarkus)
                .putAll(source)
                .putAll(sink)
                .putAll(format);

        // Keys added to transformsConfig are relative to the prefix given to
        // ConfigMapping.prefixed, so "t0.type" belongs to the first transformation.
        ConfigMapping transformsConfig = ConfigMapping.prefixed("debezium.transforms");
        List<String> names = new ArrayList<>();
        for (Transformation transformation : transforms) {
            // The name is taken from the list size before the add, so names follow list position:
            // three transformations become t0, t1 and t2.
            String name = "t" + names.size();
            names.add(name);
            // The predicate and negate values are written for every transformation, even when no
            // predicate is set.
            transformsConfig.put(name + ".type", transformation.getType())
                    .put(name + ".predicate", transformation.getPredicate())
                    .put(name + ".negate", transformation.isNegate())
                    .putAll(name, transformation.getConfig());
        }
        // The list key and the per-name block are written only when there is at least one
        // transformation. For two transformations the key holds "t0,t1".
        if (!names.isEmpty()) {
            config.put("debezium.transforms", String.join(",", names));
            // The lambda adapts the already-built mapping to ConfigMappable, so it can be merged
            // like the other parts.
            config.putAll(() -> transformsConfig);
        }

        ConfigMapping predicatesConfig = ConfigMapping.prefixed("debezium.predicates");
        // Predicates keep their user-given map keys as names, unlike transformations, which get
        // generated names. A transformation's predicate field must therefore refer to one of these
        // keys.
        predicates.forEach((name, predicate) -> predicatesConfig.put(name + ".type", predicate.getType())
                .putAll(name, predicate.getConfig()));
        if (!predicates.isEmpty()) {
            // The names are joined in the map's iteration order; the LinkedHashMap the field
            // starts with keeps insertion order.
            config.put("debezium.predicates", String.join(",", predicates.keySet()));
            config.putAll(() -> predicatesConfig);
        }
        return config;
    }
}
