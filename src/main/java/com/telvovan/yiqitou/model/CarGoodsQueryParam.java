/*
 * Carries the filter, sort and paging criteria for a car goods query as mutable fields, mostly
 * strings. It also keeps int slider positions for the amount, year, hour and mileage range
 * filters, so a filter screen can restore where each handle stood. Instances are Serializable and
 * Cloneable, and clone copies field by field; because every field is a String, int or boolean,
 * changes to a copy never reach the original. A few getters substitute defaults instead of
 * returning raw values: shelf time becomes an empty string rather than null, and area name falls
 * back to 全国 when unset.
 */
package com.telvovan.yiqitou.model;

import android.text.TextUtils;

import java.io.Serializable;

public class CarGoodsQueryParam implements Serializable, Cloneable {
    private String soldTime;//售出时间
    private String shelfTime;//上架时间
    /**
     * 车商id
     */
    private String agency;
    /**
     * 车品牌
     */
    private String carBrand;
    private String carClassFirst;//汽车一级关联品类
    private String carClassSecond;//汽车型号关联品类
    /**
     * 车品类
     */
    private String carName;
    /**
     * 车辆排序字段
     */
    private String carSort = "0";
    private String carVersion;//具体版本
    /**
     * 所在城市
     */
    private String city;
    private String createTime;//发车时间
    /**
     * Price, hour, mileage and year bounds are strings, so nothing here checks that they parse as
     * numbers or that a start value stays below its end value.
     */
    private String endCarPrice;//汽车结束价格
    private String endHours;//运营小时数结束值
    private String endMileage;//行驶里程结束值
    /**
     * 生产年份结束值
     */
    private String endProduceYear;
    private String endShelfTime;//上架截止时间
    /**
     * Page number and size are strings like the other criteria and stay null until set; no default
     * page is supplied.
     */
    private String pageNum;
    private String pageSize;
    /**
     * 生产城市
     */
    private String producePlace;
    private String province;
    /**
     * 发布站点
     */
    private String publishSite;
    private String startCarPrice;//汽车开始价格
    private String startHours;//运营小时数开始值
    private String startMileage;//行驶里程开始值
    private String startProduceYear;//生产年份开始值
    private String startShelfTime;//上架开始时间
    private String areaName;//地方
    private String brandName;//品牌名
    private String typeName;//品类名
    private String startYear;//开始年份
    private String endYear;//结束最大年份
    private int amountLeftIndex;//金额筛选左滑动位置
    private int amountRightIndex;//金额筛选右滑动位置
    /**
     * Year slider handle positions, paired left and right like the amount indices; like every
     * index field they start at 0.
     */
    private int yearLeftIndex;
    private int yearRightIndex;
    /**
     * Hour slider handle positions, starting at 0.
     */
    private int hourLeftIndex;
    private int hourRightIndex;
    /**
     * Mileage slider handle positions, starting at 0.
     */
    private int mileageLeftIndex;
    private int mileageRightIndex;

    /**
     * A new instance starts with status 2 and soleType 1; clone carries over whatever values are
     * current at the time of copying.
     */
    private int status = 2;
    private int soleType = 1;
    private String operaFlag;//条件发车
    private String uid;

    /**
     * Public flag, false by default, read and written directly rather than through accessors;
     * clone copies its current value.
     */
    public boolean isReset = false;

    /**
     * Uses a covariant return type so callers get a CarGoodsQueryParam without a cast. Because the
     * class implements Cloneable, super.clone does not throw, even though the exception is still
     * declared.
     */
    @Override
    public CarGoodsQueryParam clone() throws CloneNotSupportedException {
        // Shallow copy: strings are immutable and the remaining fields are primitives, so the copy
        // shares no mutable state. For example, calling setCarSort("1") on the copy leaves the
        // original's carSort at "0".
        return (CarGoodsQueryParam) super.clone();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSoleType() {
        return soleType;
    }

    public void setSoleType(int soleType) {
        this.soleType = soleType;
    }

    public String getOperaFlag() {
        return operaFlag;
    }

    public void setOperaFlag(String operaFlag) {
        this.operaFlag = operaFlag;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShelfTime() {
        // Returns "" when shelfTime is null; most other getters here return null for an unset
        // field, so callers can append this value without a null check.
        return shelfTime == null ? "" : shelfTime;
    }

    public void setShelfTime(String shelfTime) {
        this.shelfTime = shelfTime;
    }

    public String getStartYear() {
        return startYear;
    }

    public void setStartYear(String startYear) {
        this.startYear = startYear;
    }

    public String getEndYear() {
        return endYear;
    }

    public void setEndYear(String endYear) {
        this.endYear = endYear;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarClassFirst() {
        return carClassFirst;
    }

    public void setCarClassFirst(String carClassFirst) {
        this.carClassFirst = carClassFirst;
    }

    public String getCarClassSecond() {
        return carClassSecond;
    }

    public void setCarClassSecond(String carClassSecond) {
        this.carClassSecond = carClassSecond;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarSort() {
        return carSort;
    }

    public void setCarSort(String carSort) {
        this.carSort = carSort;
    }

    public String getCarVersion() {
        return carVersion;
    }

    public void setCarVersion(String carVersion) {
        this.carVersion = carVersion;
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

    public String getEndCarPrice() {
        return endCarPrice;
    }

    public void setEndCarPrice(String endCarPrice) {
        this.endCarPrice = endCarPrice;
    }

    public String getEndHours() {
        return endHours;
    }

    public void setEndHours(String endHours) {
        this.endHours = endHours;
    }

    public String getEndMileage() {
        return endMileage;
    }

    public void setEndMileage(String endMileage) {
        this.endMileage = endMileage;
    }

    public String getEndProduceYear() {
        return endProduceYear;
    }

    public void setEndProduceYear(String endProduceYear) {
        this.endProduceYear = endProduceYear;
    }

    public String getEndShelfTime() {
        return endShelfTime;
    }

    public void setEndShelfTime(String endShelfTime) {
        this.endShelfTime = endShelfTime;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getProducePlace() {
        return producePlace;
    }

    public void setProducePlace(String producePlace) {
        this.producePlace = producePlace;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPublishSite() {
        return publishSite;
    }

    public void setPublishSite(String publishSite) {
        this.publishSite = publishSite;
    }

    public String getSoldTime() {
        return soldTime;
    }

    public void setSoldTime(String soldTime) {
        this.soldTime = soldTime;
    }

    public String getStartCarPrice() {
        return startCarPrice;
    }

    public void setStartCarPrice(String startCarPrice) {
        this.startCarPrice = startCarPrice;
    }

    public String getStartHours() {
        return startHours;
    }

    public void setStartHours(String startHours) {
        this.startHours = startHours;
    }

    public String getStartMileage() {
        return startMileage;
    }

    public void setStartMileage(String startMileage) {
        this.startMileage = startMileage;
    }

    public String getStartProduceYear() {
        return startProduceYear;
    }

    public void setStartProduceYear(String startProduceYear) {
        this.startProduceYear = startProduceYear;
    }

    public String getStartShelfTime() {
        return startShelfTime;
    }

    public void setStartShelfTime(String startShelfTime) {
        this.startShelfTime = startShelfTime;
    }


    public String getAreaName() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields 全国. Any other
        // string, even one made only of spaces, is returned unchanged.
        return TextUtils.isEmpty(areaName) ? "全国" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Slider positions are stored without bounds or ordering checks, so a caller can set a left
     * index greater than the right one.
     */
    public void setAmountLeftIndex(int amountLeftIndex) {
        this.amountLeftIndex = amountLeftIndex;
    }

    public int getAmountLeftIndex() {
        return amountLeftIndex;
    }

    public void setAmountRightIndex(int amountRightIndex) {
        this.amountRightIndex = amountRightIndex;
    }

    public int getAmountRightIndex() {
        return amountRightIndex;
    }

    public void setYearLeftIndex(int yearLeftIndex) {
        this.yearLeftIndex = yearLeftIndex;
    }

    public void setYearRightIndex(int yearRightIndex) {
        this.yearRightIndex = yearRightIndex;
    }

    public void setHourLeftIndex(int hourLeftIndex) {
        this.hourLeftIndex = hourLeftIndex;
    }

    public void setHourRightIndex(int hourRightIndex) {
        this.hourRightIndex = hourRightIndex;
    }

    public void setMileageLeftIndex(int mileageLeftIndex) {
        this.mileageLeftIndex = mileageLeftIndex;
    }

    public void setMileageRightIndex(int mileageRightIndex) {
        this.mileageRightIndex = mileageRightIndex;
    }

    public int getYearLeftIndex() {
        return yearLeftIndex;
    }

    public int getYearRightIndex() {
        return yearRightIndex;
    }

    public int getHourLeftIndex() {
        return hourLeftIndex;
    }

    public int getHourRightIndex() {
        return hourRightIndex;
    }

    public int getMileageLeftIndex() {
        return mileageLeftIndex;
    }

    public int getMileageRightIndex() {
        return mileageRightIndex;
    }
}
