/*
 * Gson fills the four fields from borrow_amount, repay_amount, balance and borrow_end_date. The
 * amounts and the date stay strings, so callers must parse them before any arithmetic or
 * comparison.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * What the open borrow needs repaid.
 */
public class RepayInfoData {
    @SerializedName("borrow_amount")
    private String borrowAmount;
    @SerializedName("repay_amount")
    private String repayAmount;
    private String balance;
    @SerializedName("borrow_end_date")
    private String borrowEndDate;

    public String getBorrowAmount() {
        return borrowAmount;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public String getBalance() {
        return balance;
    }

    public String getBorrowEndDate() {
        return borrowEndDate;
    }
}
