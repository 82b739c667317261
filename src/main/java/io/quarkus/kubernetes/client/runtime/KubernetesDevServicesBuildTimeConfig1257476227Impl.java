/*
 * Builds a configuration object by reading seven properties from a ConfigMappingContext. Each key
 * is the context's shared prefix joined to the naming strategy's form of the property name. The
 * constructor reuses one StringBuilder from the context and cuts it back to the saved prefix
 * length after each read, so every key is built from the same prefix and the caller gets the
 * builder back unchanged. A conversion failure is passed to the context instead of being thrown,
 * so that field keeps its Java default (false or null) and the remaining properties are still
 * read. The accessors return the stored fields.
 */
package io.quarkus.kubernetes.client.runtime;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.util.Map;
import java.util.Optional;

public class KubernetesDevServicesBuildTimeConfig1257476227Impl implements ConfigMappingObject, KubernetesDevServicesBuildTimeConfig {

    private boolean enabled;
    private boolean shared;
    private String serviceName;
    private boolean overrideKubeconfig;
    private Map containerEnv;
    private KubernetesDevServicesBuildTimeConfig.Flavor flavor;
    private Optional apiVersion;

    /**
     * Leaves every field at its Java default: false for the booleans and null for the others.
     */
    public KubernetesDevServicesBuildTimeConfig1257476227Impl() {
    }

    public KubernetesDevServicesBuildTimeConfig1257476227Impl(final ConfigMappingContext params) {
        StringBuilder name;
        int lengths;
        String value;
        ConfigMapping.NamingStrategy namingStrategy;
        // The builder already holds the parent path, and its length is saved so each property can
        // be appended to the same prefix.
        name = params.getStringBuilder();
        lengths = name.length();
        namingStrategy = params.applyNamingStrategy(null);
        // With no prefix the key is just the converted name; otherwise a dot separates them, so a
        // prefix "a.b" gives "a.b." followed by the converted name.
        if (name.length() == 0) {
            value = namingStrategy.apply("enabled");
            name.append(value);
        } else {
            value = namingStrategy.apply("enabled");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator0 = params.new ObjectCreator(name.toString());

        try {
            // If get() yields null, unboxing to boolean throws NullPointerException, which this
            // catch also reports.
            this.enabled = (boolean) creator0.value(Boolean.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        // Cuts the builder back to the prefix; without this the next key would become something
        // like "prefix.enabled.shared".
        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("shared");
            name.append(value);
        } else {
            value = namingStrategy.apply("shared");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator1 = params.new ObjectCreator(name.toString());

        try {
            this.shared = (boolean) creator1.value(Boolean.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("serviceName");
            name.append(value);
        } else {
            value = namingStrategy.apply("serviceName");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator2 = params.new ObjectCreator(name.toString());

        try {
            this.serviceName = (String) creator2.value(String.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("overrideKubeconfig");
            name.append(value);
        } else {
            value = namingStrategy.apply("overrideKubeconfig");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator3 = params.new ObjectCreator(name.toString());

        try {
            this.overrideKubeconfig = (boolean) creator3.value(Boolean.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("containerEnv");
            name.append(value);
        } else {
            value = namingStrategy.apply("containerEnv");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator4 = params.new ObjectCreator(name.toString());

        try {
            // Reads a map whose keys and values are both converted as String, gathered under the
            // containerEnv key.
            this.containerEnv = (Map) creator4.values(String.class, null, String.class, null, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("flavor");
            name.append(value);
        } else {
            value = namingStrategy.apply("flavor");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator5 = params.new ObjectCreator(name.toString());

        try {
            // Converts the raw value to a Flavor constant; a value that fails conversion is
            // reported below.
            this.flavor = (KubernetesDevServicesBuildTimeConfig.Flavor) creator5.value(KubernetesDevServicesBuildTimeConfig.Flavor.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        name.setLength(lengths);
        if (name.length() == 0) {
            value = namingStrategy.apply("apiVersion");
            name.append(value);
        } else {
            value = namingStrategy.apply("apiVersion");
            name.append('.').append(value);
        }

        ConfigMappingContext.ObjectCreator creator6 = params.new ObjectCreator(name.toString());

        try {
            // Stored as an Optional of String rather than a plain String, unlike serviceName.
            this.apiVersion = (Optional) creator6.optionalValue(String.class, null).get();
        } catch (RuntimeException e) {
            params.reportProblem(e);
        }

        // Restores the builder to the prefix before returning, so the caller sees it as it was
        // passed in.
        name.setLength(lengths);
    }

    public boolean enabled() {
        return this.enabled;
    }

    public boolean shared() {
        return this.shared;
    }

    public String serviceName() {
        return this.serviceName;
    }

    public boolean overrideKubeconfig() {
        return this.overrideKubeconfig;
    }

    public Map containerEnv() {
        return this.containerEnv;
    }

    public KubernetesDevServicesBuildTimeConfig.Flavor flavor() {
        return this.flavor;
    }

    public Optional apiVersion() {
        return this.apiVersion;
    }
}
