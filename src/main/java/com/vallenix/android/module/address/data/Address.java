/*
 * A mutable bean for one postal address. The id is only read; the user, contact and place parts
 * are set by callers such as the add dialog before the address is sent. getFullyAddress joins the
 * four place parts for display.
 */
package com.vallenix.android.module.address.data;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * A user's postal address as the address API sends and takes it.
 */
public class Address extends BaseData implements Serializable {
    /**
     * id has no setter, so an Address built in code keeps 0.
     */
    private long id;
    private int userId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;
    /**
     * false for a new Address.
     */
    private boolean defaultAddress;

    public long getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    /** Province, city, county and street in one line. */
    public String getFullyAddress() {
        // Joined with no separator: "Zhejiang", "Hangzhou", "Xihu" and "Road 1" give
        // "ZhejiangHangzhouXihuRoad 1". A null part shows up as the text "null".
        return getProvince() + getCity() + getCounty() + getAddress();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
