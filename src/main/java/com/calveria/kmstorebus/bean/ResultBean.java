/*
 * Holds name, address and rssi as Strings. name and address can be changed through setters, while
 * rssi can only be read.
 */
package com.calveria.kmstorebus.bean;

/**
 * 蓝牙设备
 */
public class ResultBean {

    private String name;
    private String address;
    private String rssi;

    public String getName() {
        return name;
    }

    /**
     * Stores the given value as is, including null, with no validation.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRssi() {
        return rssi;
    }
}
