/*
 * Settings for how the server runs in the cluster rather than what it does: service account, data
 * storage and JMX. The deployment, claim, service account and JMX service resources read these
 * values. Nested objects start non-null, so readers can walk the chain without null checks.
 */
package io.debezium.operator.api.model.runtime;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Runtime {

    private String serviceAccount;
    private Storage storage = new Storage();
    private Jmx jmx = new Jmx();

    public String getServiceAccount() {
        return serviceAccount;
    }

    public Storage getStorage() {
        return storage;
    }

    public Jmx getJmx() {
        return jmx;
    }

    public enum StorageType {
        /**
         * Spelled in lower case in JSON.
         */
        @JsonProperty("ephemeral")
        EPHEMERAL,
        @JsonProperty("persistent")
        PERSISTENT
    }

    public static class Storage {

        private DataStorage data = new DataStorage();

        public DataStorage getData() {
            return data;
        }
    }

    public static class DataStorage {

        /**
         * Ephemeral unless set. Once persistent, a null claimName means the operator's own claim,
         * named after the server, is used.
         */
        private StorageType type = StorageType.EPHEMERAL;
        private String claimName;

        public StorageType getType() {
            return type;
        }

        public String getClaimName() {
            return claimName;
        }
    }

    public static class Jmx {

        private boolean enabled;
        /**
         * The same port is used by the container, the JVM JMX and RMI options, and the JMX
         * service.
         */
        private int port = 1099;

        public boolean isEnabled() {
            return enabled;
        }

        public int getPort() {
            return port;
        }
    }
}
