/*
 * Holds one red packet offered for an order as plain fields with getters and setters, plus one
 * flag kept on the client; the reason list and that flag are what set it apart from RedPageBean.
 */
package com.example.administrator.headpointclient.bean;

import java.util.List;

/**
 * One red packet offered for an order, with the reasons it cannot be used.
 */
public class SelectRedPageBean {

    private int status;
    /**
     * Null when never set and possibly empty, so a list view should handle both cases before
     * reading entries. The list is stored and returned by reference.
     */
    private List<String> reason;
    /**
     * This is the only red packet class here with an id, so it is the one that can name a chosen
     * packet.
     */
    private int id;
    private String value;
    private String description;
    private int end_time;
    private String require_value;
    /**
     * Whether the reason list is open. Kept on the client; the server does not send it.
     */
    private boolean showRecycle;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getReason() {
        return reason;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public boolean isShowRecycle() {
        return showRecycle;
    }

    public void setShowRecycle(boolean showRecycle) {
        this.showRecycle = showRecycle;
    }
}
