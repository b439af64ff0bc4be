/*
 * A loan order record that Android can pass between components as a Parcelable. writeToParcel
 * writes the nine fields in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The only declared constructor reads from a Parcel, and the setters
 * can then change any field. The order must stay the same on both sides, or values land in the
 * wrong fields.
 */
package com.telvovan.yiqitou.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable{
    private String loanId;//贷款ID
    private String lastModifyTime;//创建或者最近一次修改时间
    private String mobile;//手机号
    /**
     * A result code kept as an int. Its meanings are not defined here.
     */
    private int status;//判定结果
    private String uidName;//借款人名
    private String borrowerUid;//借款人uid
    private String shopName;//店铺名
    private String carShopUid;//店铺uid
    private String uidCusName;//customer执行人名

    /**
     * The read order must match writeToParcel exactly. For example, if status were read before
     * mobile, readInt would consume data meant for a string, and every later field would shift.
     */
    protected OrderBean(Parcel in) {
        loanId = in.readString();
        lastModifyTime = in.readString();
        mobile = in.readString();
        status = in.readInt();
        uidName = in.readString();
        borrowerUid = in.readString();
        shopName = in.readString();
        carShopUid = in.readString();
        uidCusName = in.readString();
    }

    /**
     * Android finds this static CREATOR by its name to rebuild instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) {
            return new OrderBean(in);
        }

        @Override
        public OrderBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it.
            return new OrderBean[size];
        }
    };

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUidName() {
        return uidName;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    public String getBorrowerUid() {
        return borrowerUid;
    }

    public void setBorrowerUid(String borrowerUid) {
        this.borrowerUid = borrowerUid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCarShopUid() {
        return carShopUid;
    }

    public void setCarShopUid(String carShopUid) {
        this.carShopUid = carShopUid;
    }

    public String getUidCusName() {
        return uidCusName;
    }

    public void setUidCusName(String uidCusName) {
        this.uidCusName = uidCusName;
    }


    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are ignored; every field is written the same way whatever the flags are. Null strings
     * survive the round trip, since writeString and readString both support null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(loanId);
        dest.writeString(lastModifyTime);
        dest.writeString(mobile);
        // status is the only int and is written fourth, so the constructor must call readInt at
        // that same place.
        dest.writeInt(status);
        dest.writeString(uidName);
        dest.writeString(borrowerUid);
        dest.writeString(shopName);
        dest.writeString(carShopUid);
        dest.writeString(uidCusName);
    }
}
