/*
 * Builds the single-replica deployment that runs the server container. The container mounts the
 * config map at the config path and a data volume at the data path. The container image comes from
 * the spec, and JMX adds a port and JVM options. Every label, the selector and the volume names
 * are tied to the server's name, which is also the name of the config map, the default claim and
 * the JMX service selector.
 */
package io.debezium.operator.core.dependent;

import io.debezium.operator.api.model.DebeziumServer;
import io.debezium.operator.api.model.DebeziumServerSpec;
import io.debezium.operator.api.model.runtime.Runtime;
import io.fabric8.kubernetes.api.model.ContainerBuilder;
import io.fabric8.kubernetes.api.model.Volume;
import io.fabric8.kubernetes.api.model.VolumeBuilder;
import io.fabric8.kubernetes.api.model.apps.Deployment;
import io.fabric8.kubernetes.api.model.apps.DeploymentBuilder;
import io.javaoperatorsdk.operator.api.reconciler.Context;
import io.javaoperatorsdk.operator.processing.dependent.kubernetes.CRUDKubernetesDependentResource;

/**
 * Runs Debezium Server with the configuration map and the data volume chosen by the storage settings.
 */
public class DeploymentDependent extends CRUDKubernetesDependentResource<Deployment, DebeziumServer> {

    /**
     * Pods carry app=server name; JmxServiceDependent selects pods by this same label.
     */
    public static final String APP_LABEL = "app";
    public static final String IMAGE = "quay.io/debezium/server";
    public static final String CONFIG_VOLUME = "config";
    public static final String CONFIG_PATH = "/debezium/conf";
    public static final String DATA_VOLUME = "data";
    public static final String DATA_PATH = "/debezium/data";

    public DeploymentDependent() {
        super(Deployment.class);
    }

    @Override
    protected Deployment desired(DebeziumServer primary, Context<DebeziumServer> context) {
        String name = primary.getMetadata().getName();
        DebeziumServerSpec spec = primary.getSpec();
        Runtime.Jmx jmx = spec.getRuntime().getJmx();

        // An explicit image wins. Otherwise a version v becomes the tag, as IMAGE + ":" + v.
        // Otherwise the untagged image is used.
        ContainerBuilder container = new ContainerBuilder()
                .withName("debezium")
                .withImage(spec.getImage() != null ? spec.getImage() : spec.getVersion() != null ? IMAGE + ":" + spec.getVersion() : IMAGE)
                .addNewVolumeMount().withName(CONFIG_VOLUME).withMountPath(CONFIG_PATH).endVolumeMount()
                .addNewVolumeMount().withName(DATA_VOLUME).withMountPath(DATA_PATH).endVolumeMount();
        // With JMX off, the container has no ports and no JAVA_OPTS.
        if (jmx.isEnabled()) {
            container.addNewPort().withName("jmx").withContainerPort(jmx.getPort()).endPort()
                    .addNewEnv().withName("JAVA_OPTS").withValue(String.join(" ",
                            "-Dcom.sun.management.jmxremote",
                            "-Dcom.sun.management.jmxremote.port=" + jmx.getPort(),
                            "-Dcom.sun.management.jmxremote.rmi.port=" + jmx.getPort(),
                            "-Dcom.sun.management.jmxremote.authenticate=false",
                            "-Dcom.sun.management.jmxremote.ssl=false"))
                    .endEnv();
        }

        return new DeploymentBuilder()
                .withNewMetadata()
                .withName(name)
                .withNamespace(primary.getMetadata().getNamespace())
                .addToLabels(APP_LABEL, name)
                .endMetadata()
                .withNewSpec()
                .withReplicas(1)
                .withNewSelector().addToMatchLabels(APP_LABEL, name).endSelector()
                .withNewTemplate()
                .withNewMetadata().addToLabels(APP_LABEL, name).endMetadata()
                .withNewSpec()
                .withServiceAccountName(ServiceAccountDependent.serviceAccountName(primary))
                .addNewVolume().withName(CONFIG_VOLUME).withNewConfigMap().withName(name).endConfigMap().endVolume()
                .addToVolumes(dataVolume(primary))
                .addToContainers(container.build())
                .endSpec()
                .endTemplate()
                .endSpec()
                .build();
    }

    /**
     * Picks the data volume from the storage settings. Ephemeral storage gets an emptyDir, so its
     * data lives only as long as the pod.
     */
    private static Volume dataVolume(DebeziumServer primary) {
        Runtime.DataStorage data = primary.getSpec().getRuntime().getStorage().getData();
        VolumeBuilder volume = new VolumeBuilder().withName(DATA_VOLUME);
        if (data.getType() == Runtime.StorageType.EPHEMERAL) {
            return volume.withNewEmptyDir().endEmptyDir().build();
        }
        // A persistent volume with no claim name falls back to the server's name, the same name
        // PvcDependent gives its claim.
        String claimName = data.getClaimName() != null ? data.getClaimName() : primary.getMetadata().getName();
        return volume.withNewPersistentVolumeClaim().withClaimName(claimName).endPersistentVolumeClaim().build();
    }
}
