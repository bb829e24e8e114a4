/*
 * Gson maps each snake_case key onto a camel-case field, and alipay onto alipayId. The getters and
 * setters let code edit a profile in place. cityName and queryVerify have only getters, so their
 * values come from the parsed answer and cannot be set through this class.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * The user's profile, named as the update_user_info form names it. city_name is
 * "province-city" of city_code; query_verify is 1 once an ID number was submitted.
 */
public class UserInfo {
    @SerializedName("real_name")
    private String realName;
    /**
     * This is kept as the raw string from the server, and nothing here limits its values.
     */
    private String gender;
    @SerializedName("id_number")
    private String idNumber;
    /**
     * The JSON key is plain alipay, with no _id suffix as wechat_id has.
     */
    @SerializedName("alipay")
    private String alipayId;
    @SerializedName("wechat_id")
    private String wechatId;
    private String qq;
    @SerializedName("home_addr")
    private String homeAddr;
    @SerializedName("city_code")
    private String cityCode;
    /**
     * This is read-only here, so it reflects what the server last sent.
     */
    @SerializedName("city_name")
    private String cityName;
    @SerializedName("company_name")
    private String companyName;
    private String department;
    private String duties;
    @SerializedName("company_tel")
    private String companyTel;
    @SerializedName("company_addr")
    private String companyAddr;
    /**
     * This is an int, so an absent key reads as 0, which is never the submitted value 1.
     */
    @SerializedName("query_verify")
    private int queryVerify;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getHomeAddr() {
        return homeAddr;
    }

    public void setHomeAddr(String homeAddr) {
        this.homeAddr = homeAddr;
    }

    public String getCityCode() {
        return cityCode;
    }

    /**
     * Changing the code leaves cityName as it was, so the two can differ within this object.
     */
    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    public String getCompanyAddr() {
        return companyAddr;
    }

    public void setCompanyAddr(String companyAddr) {
        this.companyAddr = companyAddr;
    }

    public int getQueryVerify() {
        return queryVerify;
    }
}
