/*
 * Holds a user id and mobile together with three contacts, each a nested SingleContact object that
 * Gson parses from its own JSON key. Only user_id uses SerializedName; the rest rely on field
 * names.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

public class UserContact {

    @SerializedName("user_id")
    private String userId;

    private String mobile;

    /**
     * Stays null when the JSON lacks contact1, and the same holds for contact2 and contact3, so
     * each slot needs its own null check.
     */
    private SingleContact contact1;

    private SingleContact contact2;

    private SingleContact contact3;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public SingleContact getContact1() {
        return contact1;
    }

    public void setContact1(SingleContact contact1) {
        this.contact1 = contact1;
    }

    public SingleContact getContact2() {
        return contact2;
    }

    public void setContact2(SingleContact contact2) {
        this.contact2 = contact2;
    }

    public SingleContact getContact3() {
        return contact3;
    }

    public void setContact3(SingleContact contact3) {
        this.contact3 = contact3;
    }

    @Override
    public String toString() {
        // Nested contacts print through SingleContact.toString, or as null for an empty slot.
        return "UserContact{" + "userId='" + userId + '\'' + ", mobile='" + mobile + '\'' + ", contact1=" + contact1 + ", contact2=" + contact2 + ", contact3=" + contact3 + '}';
    }


    /**
     * One contact, keyed as update_user_contact sends it.
     */
    public static class SingleContact {
        /**
         * Gson fills these fields by reflection, since the class has no setters. Location and nick
         * have no getters and appear only in toString.
         */
        private String name;
        private String relation;
        private String mobile;
        private String location;
        private String nick;

        public String getName() {
            return name;
        }

        public String getRelation() {
            return relation;
        }

        public String getMobile() {
            return mobile;
        }

        @Override
        public String toString() {
            return "SingleContact{" + "name='" + name + '\'' + ", relation='" + relation + '\''
                    + ", mobile='" + mobile + '\'' + ", location='" + location + '\'' + ", nick='" + nick + '\'' + '}';
        }
    }
}
