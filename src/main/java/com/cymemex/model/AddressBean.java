package com.cymemex.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a prize is sent (prize/userAddr.do); the same keys go back to prize/addrInfoSubmit.do.
 */
public class AddressBean {
    @SerializedName("user_prize_id")
    private int userPrizeId;
    @SerializedName("receive_name")
    private String name;
    @SerializedName("receive_phone")
    private String phone;
    @SerializedName("addr_province")
    private String province;
    @SerializedName("addr_city")
    private String city;
    @SerializedName("addr_district")
    private String country;
    @SerializedName("addr_detail")
    private String detailAddress;

    public int getUserPrizeId() {
        return userPrizeId;
    }

    public void setUserPrizeId(int userPrizeId) {
        this.userPrizeId = userPrizeId;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
