/*
 * Holds one data record as a plain bean: its source (regionalism code, city, district, system),
 * its kind (type, version, batch, year), where it lives (dataPath, volumeIp, volumePath), who
 * collected it and its extraction status. Instances are made empty or through the 15-argument
 * constructor and then completed with setters. The DAOs return and accept it, and
 * DataInfoEntityMoveTmp extends it with destination fields. toString gives a one-line text form.
 */
package com.platform.entities;

public class DataInfoEntity {
    /**
     * Primitive int, so an entity built with the no-argument constructor has id 0 until set, not
     * null.
     */
    private int id;
    private String regionalismCode;
    private String cityName;
    private String districtName;
    /**
     * systemCode is a number, while regionalismCode is kept as text.
     */
    private int systemCode;
    private String systemName;
    private String dataType;
    private int dataVersion;
    private String submittedBatch;
    private String dataPath;
    /**
     * collectingTime and year are held as Strings; nothing here parses or checks their format.
     */
    private String collectingTime;
    private String collectorContacts;
    private String charset;
    private String collectorName;
    private String year;
    /**
     * Not set by the full constructor, so it stays 0 unless setExtractStatus is called.
     */
    private int extractStatus;

    /**
     * startYear and endYear are separate from year and are filled only by setters; the constructor
     * leaves them null.
     */
    private String startYear;
    private String endYear;
    //任务所在节点ip与path
    private String volumeIp;
    /**
     * Neither volume field appears in toString, and the constructor leaves both null.
     */
    private String volumePath;

    /**
     * Leaves every field at its default (0 for ints, null for Strings) so the bean can be filled
     * through setters.
     */
    public DataInfoEntity() {

    }

    /**
     * Sets the 15 descriptive fields in order, while extractStatus, startYear, endYear, volumeIp
     * and volumePath keep their defaults. Argument order matters because neighbouring parameters
     * share a type: swapping cityName and districtName still compiles.
     */
    public DataInfoEntity(int id, String regionalismCode, String cityName, String districtName, int systemCode, String systemName, String dataType, int dataVersion, String submittedBatch, String dataPath, String collectingTime, String collectorContacts, String charset, String collectorName, String year) {
        this.id = id;
        this.regionalismCode = regionalismCode;
        this.cityName = cityName;
        this.districtName = districtName;
        this.systemCode = systemCode;
        this.systemName = systemName;
        this.dataType = dataType;
        this.dataVersion = dataVersion;
        this.submittedBatch = submittedBatch;
        this.dataPath = dataPath;
        this.collectingTime = collectingTime;
        this.collectorContacts = collectorContacts;
        this.charset = charset;
        this.collectorName = collectorName;
        this.year = year;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegionalismCode() {
        return regionalismCode;
    }

    public void setRegionalismCode(String regionalismCode) {
        this.regionalismCode = regionalismCode;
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

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getSubmittedBatch() {
        return submittedBatch;
    }

    public void setSubmittedBatch(String submittedBatch) {
        this.submittedBatch = submittedBatch;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public String getCollectingTime() {
        return collectingTime;
    }

    public void setCollectingTime(String collectingTime) {
        this.collectingTime = collectingTime;
    }

    public String getCollectorContacts() {
        return collectorContacts;
    }

    public void setCollectorContacts(String collectorContacts) {
        this.collectorContacts = collectorContacts;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCollectorName() {
        return collectorName;
    }

    public void setCollectorName(String collectorName) {
        this.collectorName = collectorName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public int getExtractStatus() {
        return extractStatus;
    }

    public void setExtractStatus(int extractStatus) {
        this.extractStatus = extractStatus;
    }

    public String getVolumeIp() {
        return volumeIp;
    }

    public void setVolumeIp(String volumeIp) {
        this.volumeIp = volumeIp;
    }

    public String getVolumePath() {
        return volumePath;
    }

    public void setVolumePath(String volumePath) {
        this.volumePath = volumePath;
    }

    @Override
    public String toString() {
        // Joins fields as name=value pairs separated by " ,", with startYear and endYear added
        // after a plain space; null Strings print as "null". For example, id 7 with no
        // regionalismCode gives "id=7 ,regionalismCode=null ,...". extractStatus, volumeIp and
        // volumePath are left out.
        return "id=" + this.id +
                " ,regionalismCode=" + this.regionalismCode +
                " ,cityName=" + this.cityName +
                " ,districtName=" + this.districtName +
                " ,systemCode=" + this.systemCode +
                " ,systemName=" + this.systemName +
                " ,dataType=" + this.dataType +
                " ,dataVersion=" + this.dataVersion +
                " ,submittedBatch=" + this.submittedBatch +
                " ,dataPath=" + this.dataPath +
                " ,collectingTime=" + this.collectingTime +
                " ,collectorContacts=" + this.collectorContacts +
                " ,charset=" + this.charset +
                " ,collectorName=" + this.collectorName +
                " ,year=" + this.year +
                " startYear=" + this.startYear +
                " endYear=" + this.endYear;
    }
}
