/*
 * Stores one errand order summary as plain fields with getters and setters and no logic; ints
 * default to 0 and strings to null.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One errand order in the order list.
 */
public class ItemRunlegOrderBean {

    /**
     * type is an int with no values fixed here; nothing ties it to description or weight.
     */
    private int type;
    private String description;
    /**
     * weight is text, not a number, so comparing weights needs parsing first.
     */
    private String weight;
    private int add_time;
    private String freight;
    private int state;
    /**
     * is_evaluate is an int rather than a boolean, so any number is accepted and stored.
     */
    private int is_evaluate;
    private int id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
