/*
 * Gson model of the data-source answer: a list of supported websites and one verification flag per
 * source, each flag a string rather than a boolean.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data sources the collection service supports and which of them the user has verified
 * ("Y"/"N").
 */
public class DataSourceData {
    /**
     * Null, not empty, when the JSON has no sources field.
     */
    private List<SourcesBean> sources;
    private VerifiedBean verified;

    public List<SourcesBean> getSources() {
        return sources;
    }

    public VerifiedBean getVerified() {
        return verified;
    }

    public static class SourcesBean {
        private String website;

        public String getWebsite() {
            return website;
        }
    }

    /**
     * Field names match the JSON keys except socialInsurance, which is mapped from
     * social_insurance; a missing key leaves its field null.
     */
    public static class VerifiedBean {
        private String mobile;
        private String jingdong;
        private String taobao;
        private String xuexin;
        @SerializedName("social_insurance")
        private String socialInsurance;

        public String getMobile() {
            return mobile;
        }

        public String getJingdong() {
            return jingdong;
        }

        public String getTaobao() {
            return taobao;
        }

        public String getXuexin() {
            return xuexin;
        }

        public String getSocialInsurance() {
            return socialInsurance;
        }
    }
}
