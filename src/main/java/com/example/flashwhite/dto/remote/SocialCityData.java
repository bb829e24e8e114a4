/*
 * Gson builds a two-level tree: each province has its name, its full_code and a sub list of
 * SubBean cities, and each city has its own name and full_code.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province whose social insurance can be collected, with its cities.
 */
public class SocialCityData {
    private String name;
    @SerializedName("full_code")
    private String fullCode;
    /**
     * This is null when the JSON has no sub key, because Gson does not supply an empty list in its
     * place.
     */
    private List<SubBean> sub;

    public String getName() {
        return name;
    }

    public String getFullCode() {
        return fullCode;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public static class SubBean {
        private String name;
        @SerializedName("full_code")
        private String fullCode;

        public String getName() {
            return name;
        }

        public String getFullCode() {
            return fullCode;
        }
    }
}
