/*
 * Holds a prize delivery address and implements Parcelable so it can be passed through a Parcel.
 * writeToParcel writes the seven fields in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR is the hook Android uses to rebuild instances and arrays from a
 * Parcel.
 */
package com.cymemex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a prize is sent (prize/userAddr.do); PerfectReceivingAddressPresenter sends it back to
 * prize/addrInfoSubmit.do.
 */
public class AddressBean implements Parcelable {
    private int userPrizeId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String country;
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

    /**
     * The no-argument constructor lets a bean be created empty and filled through its setters.
     */
    public AddressBean() {
    }

    /**
     * The int goes first, then the six strings, in exactly the order writeToParcel uses. A field
     * added to only one side, or at a different position, shifts every later field.
     */
    protected AddressBean(Parcel in) {
        userPrizeId = in.readInt();
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        detailAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userPrizeId);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(detailAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires a public static field named CREATOR to unparcel this type; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
