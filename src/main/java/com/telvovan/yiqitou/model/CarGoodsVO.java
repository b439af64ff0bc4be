/*
 * Plain data object for one car listing: identity, car description, price and charges as doubles,
 * location, dealer fields, timestamps as strings, and flags for agent, collect and topped state.
 * Each value is set through its setter and read back as stored, except that getAgency returns "0"
 * instead of a null agency. CarMsg wraps an instance and returns it as a message's extended
 * payload.
 */
package com.telvovan.yiqitou.model;

public class CarGoodsVO {

    /**
     * May be null in storage; getAgency reports "0" in that case.
     */
    private String agency;
    private boolean agentRecord;
    private String carBrand;
    private String carName;
    private String carPicture;
    /**
     * Price and charges are doubles, so decimal amounts are held in binary floating point and sums
     * can show small rounding errors, such as 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double carPrice;
    private String carVersion;
    private double chargesAmount;
    private String city;
    private String createTime;
    private String dealerName;
    private String dealerStatus;
    /**
     * Stored separately from dealerName with its own accessors; setting one leaves the other
     * unchanged.
     */
    private String dealerame;
    private String id;
    /**
     * Mileage and produce year are strings, so any comparison against the numeric-looking query
     * bounds needs parsing by the caller.
     */
    private String mileage;
    private String modifiedTime;
    private String producePlace;
    private String produceYear;
    private String province;
    private String publishSite;
    private String shelfTime;
    private String soldTime;
    private String status;
    private String uid;

    /**
     * 是否置顶
     */
    private int isTopped = 0;

    /**
     * Read through isCollectRecord and written through setCollectRecord; false until set.
     */
    private boolean collectRecord;
    private boolean isCollected;

    public int getIsTopped() {
        return isTopped;
    }

    public void setIsTopped(int isTopped) {
        this.isTopped = isTopped;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isCollectRecord() {
        return collectRecord;
    }

    public void setCollectRecord(boolean collectRecord) {
        this.collectRecord = collectRecord;
    }

    public String getPublishSite() {
        return publishSite;
    }

    public void setPublishSite(String publishSite) {
        this.publishSite = publishSite;
    }

    public String getAgency() {
        // Substitutes "0" for null so callers always get a non-null string; an empty string is
        // returned unchanged.
        return agency == null ? "0" : agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public boolean isAgentRecord() {
        return agentRecord;
    }

    public void setAgentRecord(boolean agentRecord) {
        this.agentRecord = agentRecord;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarPicture() {
        return carPicture;
    }

    public void setCarPicture(String carPicture) {
        this.carPicture = carPicture;
    }

    public double getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(double carPrice) {
        this.carPrice = carPrice;
    }

    public String getCarVersion() {
        return carVersion;
    }

    public void setCarVersion(String carVersion) {
        this.carVersion = carVersion;
    }

    public double getChargesAmount() {
        return chargesAmount;
    }

    public void setChargesAmount(double chargesAmount) {
        this.chargesAmount = chargesAmount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getProducePlace() {
        return producePlace;
    }

    public void setProducePlace(String producePlace) {
        this.producePlace = producePlace;
    }

    public String getProduceYear() {
        return produceYear;
    }

    public void setProduceYear(String produceYear) {
        this.produceYear = produceYear;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getShelfTime() {
        return shelfTime;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public String getSoldTime() {
        return soldTime;
    }

    public void setSoldTime(String soldTime) {
        this.soldTime = soldTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerStatus() {
        return dealerStatus;
    }

    public void setDealerStatus(String dealerStatus) {
        this.dealerStatus = dealerStatus;
    }

    public String getDealerame() {
        return dealerame;
    }

    public void setDealerame(String dealerame) {
        this.dealerame = dealerame;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
