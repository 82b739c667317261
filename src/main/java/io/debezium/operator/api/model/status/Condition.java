/*
 * One entry in a server's status. DebeziumServerReconciler sets status to the string "True" or
 * "False".
 */
package io.debezium.operator.api.model.status;

public class Condition {

    private String type;
    private String status;
    private String message;

    /**
     * No-argument constructor, so an instance can be built empty and filled later.
     */
    public Condition() {
    }

    public Condition(String type, String status, String message) {
        this.type = type;
        this.status = status;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
