/*
 * Builds a SmallRye config from three in-memory properties, maps the quarkus.kubernetes-client
 * prefix onto KubernetesClientBuildConfig, and reads its devservices group. It checks that the
 * group is a KubernetesDevServicesBuildTimeConfig1257476227Impl, that the values set come through,
 * and that unset values fall back to their defaults.
 */
package io.quarkus.kubernetes.client.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

class KubernetesDevServicesBuildTimeConfigTest {

    @Test
    void devServicesAreReadThroughTheGeneratedImplementation() {
        // The value kind converts to the enum constant of that name, and container-env.A becomes
        // key A of the containerEnv map.
        KubernetesDevServicesBuildTimeConfig devServices = new SmallRyeConfigBuilder()
                .withSources(new PropertiesConfigSource(Map.of(
                        "quarkus.kubernetes-client.devservices.enabled", "false",
                        "quarkus.kubernetes-client.devservices.flavor", "kind",
                        "quarkus.kubernetes-client.devservices.container-env.A", "b"), "test", 100))
                .withMapping(KubernetesClientBuildConfig.class, "quarkus.kubernetes-client")
                .build()
                .getConfigMapping(KubernetesClientBuildConfig.class, "quarkus.kubernetes-client")
                .devservices();

        assertInstanceOf(KubernetesDevServicesBuildTimeConfig1257476227Impl.class, devServices);
        assertFalse(devServices.enabled());
        assertEquals(KubernetesDevServicesBuildTimeConfig.Flavor.kind, devServices.flavor());
        assertEquals(Map.of("A", "b"), devServices.containerEnv());
        // None of these values is in the source, so they come from the mapping's defaults.
        assertTrue(devServices.shared());
        assertEquals("kubernetes", devServices.serviceName());
        assertFalse(devServices.overrideKubeconfig());
        assertEquals(Optional.empty(), devServices.apiVersion());
    }
}
