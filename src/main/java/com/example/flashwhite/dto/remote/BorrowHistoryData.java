/*
 * Holds one entry of borrow history as parsed from JSON: a date string together with a list of
 * borrow records. Each record is a ValueBean whose four text fields map to snake_case keys through
 * Gson's SerializedName. Gson fills fields by reflection, so the setters serve code that builds or
 * changes objects by hand.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BorrowHistoryData {

    private String date;
    /**
     * Stays null if the JSON has no value key, while an empty array gives an empty list.
     */
    private List<ValueBean> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Labels the output BorrowHistory rather than the class name, and prints the list through
        // each ValueBean's own toString.
        return "BorrowHistory{" +
                "date='" + date + '\'' +
                ", value=" + value +
                '}';
    }

    /**
     * Every field is a String, so amounts, periods and times arrive as text and any arithmetic
     * must parse them first.
     */
    public static class ValueBean {

        @SerializedName("borrow_amount")
        private String borrowAmount;
        @SerializedName("borrow_status")
        private String borrowStatus;
        @SerializedName("borrow_period")
        private String borrowPeriod;
        @SerializedName("borrow_time")
        private String borrowTime;

        public String getBorrowAmount() {
            return borrowAmount;
        }

        public void setBorrowAmount(String borrowAmount) {
            this.borrowAmount = borrowAmount;
        }

        public String getBorrowStatus() {
            return borrowStatus;
        }

        public void setBorrowStatus(String borrowStatus) {
            this.borrowStatus = borrowStatus;
        }

        public String getBorrowPeriod() {
            return borrowPeriod;
        }

        public void setBorrowPeriod(String borrowPeriod) {
            this.borrowPeriod = borrowPeriod;
        }

        public String getBorrowTime() {
            return borrowTime;
        }

        public void setBorrowTime(String borrowTime) {
            this.borrowTime = borrowTime;
        }

        @Override
        public String toString() {
            return "ValueBean{" +
                    "borrowAmount='" + borrowAmount + '\'' +
                    ", borrowStatus='" + borrowStatus + '\'' +
                    ", borrowPeriod='" + borrowPeriod + '\'' +
                    ", borrowTime='" + borrowTime + '\'' +
                    '}';
        }
    }
}
