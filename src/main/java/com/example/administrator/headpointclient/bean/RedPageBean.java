/*
 * Holds one red packet as plain fields with getters and setters and no logic; its money values are
 * strings, and its end time and status are ints.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One red packet of the user. Its state is named status.
 */
public class RedPageBean {

    /**
     * This class has no id field, unlike SelectRedPageBean, so an entry cannot be matched to a
     * specific packet by id.
     */
    private String value;
    private String description;
    private int end_time;
    private String require_value;
    private int status;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getRequire_value() {
        return require_value;
    }

    public void setRequire_value(String require_value) {
        this.require_value = require_value;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
