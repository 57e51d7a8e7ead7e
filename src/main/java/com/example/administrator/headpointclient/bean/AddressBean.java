/*
 * Plain get and set pairs over the record's fields, with no checks and no derived values, so any
 * value a caller or parser sets is returned unchanged.
 */
package com.example.administrator.headpointclient.bean;

/**
 * One saved delivery address of the user. The province and city are region ids, while lat and lng
 * are kept as strings.
 */
public class AddressBean {

    private int id;
    private String receiver;
    private String mobile;
    private String address;
    /**
     * Kept apart from address, so a full display line needs both.
     */
    private String door_number;
    /**
     * A free string; no set of allowed values is enforced.
     */
    private String gender;
    /**
     * Stored as an int, not a boolean; the class does not interpret it.
     */
    private int default_state;
    /**
     * Coordinates as text, so callers that need numbers must parse them and handle null or
     * malformed values themselves.
     */
    private String lat;
    private String lng;
    /**
     * The display names sit beside the numeric province and city ids, and nothing here keeps the
     * two pairs consistent; setting one does not update the other.
     */
    private String province_name;
    private String city_name;
    private int province;
    private int city;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getDefault_state() {
        return default_state;
    }

    public void setDefault_state(int default_state) {
        this.default_state = default_state;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }
}
