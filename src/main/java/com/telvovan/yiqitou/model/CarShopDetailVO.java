/*
 * Data object describing a car shop and its dealer: ids, location, descriptive text, images, phone
 * number, stock and sales counts, status and a collected flag. Setters store values as given.
 * getAddressDetail and getDealerDesc substitute 暂无 when the stored text is null or empty, while
 * every other getter returns the raw field, including null.
 */
package com.telvovan.yiqitou.model;

import android.text.TextUtils;

public class CarShopDetailVO {
    /**
     * The raw value may be null or empty; only the getter applies the 暂无 fallback.
     */
    private String addressDetail;
    private String carDealerId;
    private String carShopId;
    private String city;
    private String createTime;
    private String dealerDesc;
    private String dealerName;
    private String headPicture;
    /**
     * Read through isCollected and written through setCollected; false by default.
     */
    private boolean isCollected;
    private String modifiedTime;
    /**
     * The new-arrival, on-sale, sell and sold counts are strings, so any arithmetic needs parsing
     * by the caller and must handle null.
     */
    private String newArrivalAmount;
    private String nickName;
    private String onSaleAmount;
    private String ownerId;
    /**
     * Kept as a string, so leading zeros and symbols such as a plus sign are preserved.
     */
    private String phoneNum;
    private String province;
    private String sellAmount;
    private String shopIcon;
    private String shopName;
    private String soldAmount;
    private String status;
    private String templatePhotoUrl;

    public String getAddressDetail() {
        // TextUtils.isEmpty covers both null and "", so either shows 暂无; text made only of spaces
        // is returned unchanged.
        return TextUtils.isEmpty(addressDetail) ? "暂无" : addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getCarDealerId() {
        return carDealerId;
    }

    public void setCarDealerId(String carDealerId) {
        this.carDealerId = carDealerId;
    }

    public String getCarShopId() {
        return carShopId;
    }

    public void setCarShopId(String carShopId) {
        this.carShopId = carShopId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDealerDesc() {
        // Applies the same fallback rule as getAddressDetail: null or "" becomes 暂无.
        return TextUtils.isEmpty(dealerDesc) ? "暂无" : dealerDesc;
    }

    public void setDealerDesc(String dealerDesc) {
        this.dealerDesc = dealerDesc;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        // The parameter is named collected, so the field isCollected can be assigned without a
        // this qualifier.
        isCollected = collected;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getNewArrivalAmount() {
        return newArrivalAmount;
    }

    public void setNewArrivalAmount(String newArrivalAmount) {
        this.newArrivalAmount = newArrivalAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOnSaleAmount() {
        return onSaleAmount;
    }

    public void setOnSaleAmount(String onSaleAmount) {
        this.onSaleAmount = onSaleAmount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(String sellAmount) {
        this.sellAmount = sellAmount;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSoldAmount() {
        return soldAmount;
    }

    public void setSoldAmount(String soldAmount) {
        this.soldAmount = soldAmount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTemplatePhotoUrl() {
        return templatePhotoUrl;
    }

    public void setTemplatePhotoUrl(String templatePhotoUrl) {
        this.templatePhotoUrl = templatePhotoUrl;
    }

}
