/*
 * Carries the filters and paging values for one data-record query: text filters (type, batch,
 * city, district, system name, year, keyQuery), a string array and several Integer page settings.
 * DataInfoDao takes the whole object for the count, begin-id and page queries, so one object can
 * drive all three for the same page. Nothing here computes offset from currentPageNum and limit,
 * so the caller must keep them consistent.
 */
package com.platform.entities;

public class PagerOptions {
    /**
     * Integer rather than int, so null can mean "not given"; unboxing a null value into an int
     * throws NullPointerException.
     */
    private Integer currentPageNum;

    private String dataType;

    private String submittedBatch;

    private String cityName;

    private String districtName;

    private Integer dataVersion;

    private String systemName;

    private String dataYear;

    /**
     * limit, offset, totalLimit and priorTableSize are set independently of each other. For
     * example, with limit 10 an offset of 20 must be set by the caller, because nothing derives it
     * from currentPageNum.
     */
    private Integer limit;

    private Integer offset;

    private Integer totalLimit;

    private Integer priorTableSize;

    private String keyQuery;

    private String[] array;

    public Integer getCurrentPageNum() {
        return currentPageNum;
    }

    public void setCurrentPageNum(Integer currentPageNum) {
        this.currentPageNum = currentPageNum;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getSubmittedBatch() {
        return submittedBatch;
    }

    public void setSubmittedBatch(String submittedBatch) {
        this.submittedBatch = submittedBatch;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(Integer dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getDataYear() {
        return dataYear;
    }

    public void setDataYear(String dataYear) {
        this.dataYear = dataYear;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getTotalLimit() {
        return totalLimit;
    }

    public void setTotalLimit(Integer totalLimit) {
        this.totalLimit = totalLimit;
    }

    public Integer getPriorTableSize() {
        return priorTableSize;
    }

    public void setPriorTableSize(Integer priorTableSize) {
        this.priorTableSize = priorTableSize;
    }

    public String getKeyQuery() {
        return keyQuery;
    }

    public void setKeyQuery(String keyQuery) {
        this.keyQuery = keyQuery;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it is seen by this
     * object.
     */
    public String[] getArray() {
        return array;
    }

    public void setArray(String[] array) {
        this.array = array;
    }
}
