/*
 * Stand-in for the Baidu location SDK's com.baidu.location.Address: the address of a location
 * fix.
 */
package com.baidu.location;

/**
 * Keeps only address and city; Baidu's Address also has province and street.
 */
public class Address {
    public final String address;
    public final String city;

    private Address(Builder builder) {
        this.address = builder.address;
        this.city = builder.city;
    }

    public static class Builder {
        private String address;
        private String city;

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
