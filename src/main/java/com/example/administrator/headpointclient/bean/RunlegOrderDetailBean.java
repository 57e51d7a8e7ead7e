/*
 * Holds the full detail of one errand order as plain fields with getters and setters and no logic.
 * The fields fall into groups: the person fields head, real_name and satisfaction, the start and
 * end parties with their address and contact, the order number and money values, and the start,
 * end and delivery positions. Nothing ties the groups together here, so any check, such as whether
 * a position is present, is left to the caller.
 */
package com.example.administrator.headpointclient.bean;

/**
 * The detail of one errand order. Prices and positions are strings, times are Unix seconds as ints.
 */
public class RunlegOrderDetailBean {

    /**
     * state and type are raw ints; when unset both read as 0, and an int cannot tell that apart
     * from a 0 that was sent.
     */
    private int state;
    private String head;
    private String real_name;
    private String satisfaction;
    private int type;
    /**
     * The start_ fields mirror the end_ fields further down, each side holding its own receiver,
     * gender, mobile and address.
     */
    private String start_address;
    private String start_receiver;
    private String start_gender;
    private String start_mobile;
    private String description;
    private String end_receiver;
    private String end_gender;
    private String end_mobile;
    private String end_address;
    private String order_num;
    /**
     * A Unix time in seconds, so convert it as a long: 1500000000 * 1000 overflows an int, while
     * new Date(add_time * 1000L) gives the right instant.
     */
    private int add_time;
    /**
     * freight and tip_price are strings, so a sum needs parsing first: "5" and "2" give 7.0 as
     * doubles, not "52" as joined strings.
     */
    private String freight;
    private String tip_price;
    private String remark;
    private String receive_pic;
    private String phone;
    /**
     * The order's own id; delivery_uid below is a separate int that also reads 0 when never set.
     */
    private int id;
    /**
     * Coordinates are strings, so Double.parseDouble turns "31.2" into 31.2 before any map or
     * distance use. It throws on null or an empty string, so check the value first.
     */
    private String end_lat;
    private String end_lng;
    private int delivery_uid;
    /**
     * Another int time in seconds like add_time, so the same long conversion applies.
     */
    private int reach_time;
    /**
     * The delivery_ positions sit alongside the start_ and end_ ones, giving three points in all,
     * each as a pair of lat and lng strings.
     */
    private String delivery_lat;
    private String delivery_lng;
    /**
     * Unlike the coordinate strings, distance is already an int and needs no parsing.
     */
    private int distance;
    private String start_lat;
    private String start_lng;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(String satisfaction) {
        this.satisfaction = satisfaction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getStart_receiver() {
        return start_receiver;
    }

    public void setStart_receiver(String start_receiver) {
        this.start_receiver = start_receiver;
    }

    public String getStart_gender() {
        return start_gender;
    }

    public void setStart_gender(String start_gender) {
        this.start_gender = start_gender;
    }

    public String getStart_mobile() {
        return start_mobile;
    }

    public void setStart_mobile(String start_mobile) {
        this.start_mobile = start_mobile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEnd_receiver() {
        return end_receiver;
    }

    public void setEnd_receiver(String end_receiver) {
        this.end_receiver = end_receiver;
    }

    public String getEnd_gender() {
        return end_gender;
    }

    public void setEnd_gender(String end_gender) {
        this.end_gender = end_gender;
    }

    public String getEnd_mobile() {
        return end_mobile;
    }

    public void setEnd_mobile(String end_mobile) {
        this.end_mobile = end_mobile;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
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

    public String getTip_price() {
        return tip_price;
    }

    public void setTip_price(String tip_price) {
        this.tip_price = tip_price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReceive_pic() {
        return receive_pic;
    }

    public void setReceive_pic(String receive_pic) {
        this.receive_pic = receive_pic;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public int getDelivery_uid() {
        return delivery_uid;
    }

    public void setDelivery_uid(int delivery_uid) {
        this.delivery_uid = delivery_uid;
    }

    public int getReach_time() {
        return reach_time;
    }

    public void setReach_time(int reach_time) {
        this.reach_time = reach_time;
    }

    public String getDelivery_lat() {
        return delivery_lat;
    }

    public void setDelivery_lat(String delivery_lat) {
        this.delivery_lat = delivery_lat;
    }

    public String getDelivery_lng() {
        return delivery_lng;
    }

    public void setDelivery_lng(String delivery_lng) {
        this.delivery_lng = delivery_lng;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }
}
