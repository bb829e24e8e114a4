/*
 * Gson fills one collection method per object. The top-level strings describe the method, and
 * fields holds FieldsBean entries read from parameter_code, parameter_type, parameter_name and
 * parameter_message. Nothing here checks or converts those values.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How a city's social insurance is collected: its website, sort, type and the login fields.
 */
public class SocialTypeData {
    private String website;
    private String sort;
    private String type;
    private String name;
    private String descript;
    /**
     * This stays null when the answer has no fields key, so code that iterates it needs a null
     * check.
     */
    private List<FieldsBean> fields;

    public String getWebsite() {
        return website;
    }

    public String getSort() {
        return sort;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescript() {
        return descript;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    /**
     * Each entry is one login input as the server describes it, and all four parts are kept as raw
     * strings.
     */
    public static class FieldsBean {
        @SerializedName("parameter_code")
        private String parameterCode;
        @SerializedName("parameter_type")
        private String parameterType;
        @SerializedName("parameter_name")
        private String parameterName;
        @SerializedName("parameter_message")
        private String parameterMessage;

        public String getParameterCode() {
            return parameterCode;
        }

        public String getParameterType() {
            return parameterType;
        }

        public String getParameterName() {
            return parameterName;
        }

        public String getParameterMessage() {
            return parameterMessage;
        }
    }
}
