/*
 * Builds the application's SmallRyeConfig and fills static holders with config objects drawn from
 * it. ensureInitialized builds the config from the base builder plus two prefix mappings and
 * installs it globally through QuarkusConfigFactory. It then creates each holder through
 * ConfigInstantiator. The install comes before the holders are built, so they are created only
 * after that config is in place. Each holder is volatile, so other threads see the assigned
 * objects.
 */
package io.quarkus.runtime.generated;

import io.quarkus.kubernetes.client.runtime.KubernetesClientBuildConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.VertxConfigBuilder;
import io.smallrye.config.SmallRyeConfig;

public class Config {
    /**
     * Stays null until ensureInitialized assigns it, like every holder below.
     */
    public static volatile io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static volatile io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static volatile io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static volatile io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration;
    public static volatile io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig ManagementInterfaceBuildTimeConfig;
    public static volatile io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration ManagementInterfaceConfiguration;
    public static volatile io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static volatile io.quarkus.virtual.threads.VirtualThreadsConfig VirtualThreadsConfig_2;
    public static volatile io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration RunTimeOperatorConfiguration;
    public static volatile io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration BuildTimeOperatorConfiguration;

    /**
     * Calling this again builds a new config and overwrites every holder; nothing guards against
     * repeated calls.
     */
    public static void ensureInitialized() {
        // The base builder gets true and NORMAL mode; the two mappings bind the "quarkus.vertx"
        // and "quarkus.kubernetes-client" prefixes to their config interfaces.
        SmallRyeConfig config = new VertxConfigBuilder().configBuilder(ConfigUtils.configBuilder(true, LaunchMode.NORMAL))
                .withMapping(VertxConfiguration.class, "quarkus.vertx")
                .withMapping(KubernetesClientBuildConfig.class, "quarkus.kubernetes-client")
                .build();
        // Installed before the holders below are built, so they are created only after this config
        // is in place.
        QuarkusConfigFactory.setConfig(config);
        // Each holder is built by passing a constructor reference to handleObject, which returns
        // the object that is then assigned.
        ThreadPoolConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.ThreadPoolConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(io.quarkus.runtime.shutdown.ShutdownConfig::new);
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig::new);
        HttpConfiguration = ConfigInstantiator.handleObject(io.quarkus.vertx.http.runtime.HttpConfiguration::new);
        ManagementInterfaceBuildTimeConfig = ConfigInstantiator
                .handleObject(io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig::new);
        ManagementInterfaceConfiguration = ConfigInstantiator
                .handleObject(io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(io.quarkus.runtime.LiveReloadConfig::new);
        VirtualThreadsConfig_2 = ConfigInstantiator.handleObject(io.quarkus.virtual.threads.VirtualThreadsConfig::new);
        RunTimeOperatorConfiguration = ConfigInstantiator
                .handleObject(io.quarkiverse.operatorsdk.runtime.RunTimeOperatorConfiguration::new);
        BuildTimeOperatorConfiguration = ConfigInstantiator
                .handleObject(io.quarkiverse.operatorsdk.runtime.BuildTimeOperatorConfiguration::new);
    }
}
