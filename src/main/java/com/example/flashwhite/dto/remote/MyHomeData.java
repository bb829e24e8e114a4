/*
 * Holds the user's home-page summary as parsed from JSON by Gson: name, masked mobile, quota,
 * reward and avatar as text, plus eight int fields, seven of which show 0 or 1 as samples in their
 * comments. Keys with SerializedName use snake_case, while mobile, quota, reward and avatar rely
 * on the field name itself. A missing int key leaves its field at 0 and a missing string key
 * leaves null, so a missing value reads the same as an explicit 0.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

public class MyHomeData {


    /**
     * Mapped as int, so a JSON null or a missing key gives 0, while a non-numeric string value
     * makes Gson fail the whole parse.
     */
    @SerializedName("user_basic_info")
    private int userBasicInfo;

    /**
     * real_name : 姓名
     */
    @SerializedName("real_name")
    private String realName;
    /**
     * mobile : 138****1234
     */
    private String mobile;
    /**
     * quota : 10000
     */
    private String quota;
    /**
     * reward : 2000
     */
    private String reward;
    /**
     * user_identity : 1
     */
    @SerializedName("user_identity")
    private int userIdentity;
    /**
     * user_contact : 0
     */
    @SerializedName("user_contact")
    private int userContact;
    /**
     * user_bank : 0
     */
    @SerializedName("user_bank")
    private int userBank;
    /**
     * user_online : 0
     */
    @SerializedName("user_online")
    private int userOnline;
    /**
     * online_mobile : 0
     */
    @SerializedName("online_mobile")
    private int onlineMobile;
    /**
     * online_jingdong : 0
     */
    @SerializedName("online_jingdong")
    private int onlineJingdong;
    /**
     * online_taobao : 0
     */
    @SerializedName("online_taobao")
    private int onlineTaobao;
    /**
     * Has no SerializedName, so with Gson's default naming its key is avatar.
     */
    private String avatar;

    public MyHomeData() {
    }

    public int getUserBasicInfo() {
        return userBasicInfo;
    }

    public void setUserBasicInfo(int userBasicInfo) {
        this.userBasicInfo = userBasicInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Returns the mobile as sent; the sample shows it already masked, and no masking is applied
     * here.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Quota and reward are text even though their samples are whole numbers, so amounts must be
     * parsed before any comparison or sum.
     */
    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getUserContact() {
        return userContact;
    }

    public void setUserContact(int userContact) {
        this.userContact = userContact;
    }

    public int getUserBank() {
        return userBank;
    }

    public void setUserBank(int userBank) {
        this.userBank = userBank;
    }

    /**
     * This field and the three online fields below are set independently; the class derives none
     * of them from the others.
     */
    public int getUserOnline() {
        return userOnline;
    }

    public void setUserOnline(int userOnline) {
        this.userOnline = userOnline;
    }

    public int getOnlineMobile() {
        return onlineMobile;
    }

    public void setOnlineMobile(int onlineMobile) {
        this.onlineMobile = onlineMobile;
    }

    public int getOnlineJingdong() {
        return onlineJingdong;
    }

    public void setOnlineJingdong(int onlineJingdong) {
        this.onlineJingdong = onlineJingdong;
    }

    public int getOnlineTaobao() {
        return onlineTaobao;
    }

    public void setOnlineTaobao(int onlineTaobao) {
        this.onlineTaobao = onlineTaobao;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "MyHomeData{" +
                "userBasicInfo=" + userBasicInfo +
                ", mobile='" + mobile + '\'' +
                ", quota='" + quota + '\'' +
                ", reward='" + reward + '\'' +
                ", userIdentity=" + userIdentity +
                ", userContact=" + userContact +
                ", userBank=" + userBank +
                ", userOnline=" + userOnline +
                ", onlineMobile=" + onlineMobile +
                ", onlineJingdong=" + onlineJingdong +
                ", onlineTaobao=" + onlineTaobao +
                ", avatar=" + avatar +
                '}';
    }
}
