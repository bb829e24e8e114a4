/*
 * Gson model whose snake_case JSON keys are mapped through SerializedName; amount needs no mapping
 * since its name matches.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

/**
 * The bound bank card and the open borrow's amount due.
 */
public class GetBankCardData {
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_card")
    private String bankCard;
    @SerializedName("bank_str")
    private String bankStr;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first.
     */
    private String amount;
    @SerializedName("borrow_code")
    private String borrowCode;

    public String getBankName() {
        return bankName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankStr() {
        return bankStr;
    }

    public String getAmount() {
        return amount;
    }

    public String getBorrowCode() {
        return borrowCode;
    }
}
