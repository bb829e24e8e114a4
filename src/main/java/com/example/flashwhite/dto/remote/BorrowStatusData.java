/*
 * Carries the borrow-status payload as ten text fields mapped from JSON keys by Gson. Nine keys
 * come from the public constants at the end of the class, which lets other code refer to the same
 * key strings, while borrow_status is written as a literal. Gson sets the fields directly and
 * leaves any key absent from the response as null. The getters and setters then give plain access
 * to each value.
 */
package com.example.flashwhite.dto.remote;

import com.google.gson.annotations.SerializedName;

public class BorrowStatusData {

    //借款金额
    @SerializedName(BORROW_AMOUNT)
    private String borrowAmount;

    //借款开始时间
    @SerializedName(BORROW_START_DATE)
    private String borrowStartDate;

    //借款期限
    @SerializedName(BORROW_PERIOD)
    private String borrowPeriod;

    //利息金额
    @SerializedName(INTEREST_AMOUNT)
    private String interestAmount;

    //借款结束时间
    @SerializedName(BORROW_END_DATE)
    private String borrowEndDate;

    //应还金额
    @SerializedName(REPAY_AMOUNT)
    private String repayAmount;

    //借款状态
    @SerializedName("borrow_status")
    private String borrowStatus;

    //借款状态含义
    @SerializedName(BORROW_STATUS_MEAN)
    private String borrowStatusMean;

    //是否可以新借款
    @SerializedName(NEW_BORROW)
    private String newBorrow;

    // 借款协议
    @SerializedName(BORROW_AGREEMENT)
    private String borrowAgreement;

    /**
     * Leaves every field null until Gson or the setters fill it; Gson uses a no-argument
     * constructor when one exists.
     */
    public BorrowStatusData() {
    }

    /**
     * The amount is kept as text, as every field here is, so parsing and rounding are left to the
     * caller.
     */
    public String getBorrowAmount() {
        return borrowAmount;
    }

    public void setBorrowAmount(String borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    public String getBorrowStartDate() {
        return borrowStartDate;
    }

    public void setBorrowStartDate(String borrowStartDate) {
        this.borrowStartDate = borrowStartDate;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getBorrowEndDate() {
        return borrowEndDate;
    }

    public void setBorrowEndDate(String borrowEndDate) {
        this.borrowEndDate = borrowEndDate;
    }

    public String getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(String repayAmount) {
        this.repayAmount = repayAmount;
    }

    /**
     * Returns the status as received, with no parsing or validation; its description text arrives
     * separately in borrowStatusMean.
     */
    public String getBorrowStatus() {
        return borrowStatus;
    }

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public String getBorrowStatusMean() {
        return borrowStatusMean;
    }

    public void setBorrowStatusMean(String borrowStatusMean) {
        this.borrowStatusMean = borrowStatusMean;
    }

    /**
     * Returns the new-borrow value as text, not as a boolean, so callers must compare it as a
     * string.
     */
    public String getNewBorrow() {
        return newBorrow;
    }

    public void setNewBorrow(String newBorrow) {
        this.newBorrow = newBorrow;
    }

    public String getBorrowAgreement() {
        return borrowAgreement;
    }

    public void setBorrowAgreement(String borrowAgreement) {
        this.borrowAgreement = borrowAgreement;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, each in single quotes, so a null field shows
        // as 'null'.
        return "BorrowStatusData{" + "borrowAmount='" + borrowAmount + '\'' + ", borrowStartDate='" + borrowStartDate + '\'' + ", borrowPeriod='" + borrowPeriod + '\'' + ", interestAmount='" + interestAmount + '\'' + ", borrowEndDate='" + borrowEndDate + '\'' + ", repayAmount='" + repayAmount + '\'' + ", borrowStatus='" + borrowStatus + '\'' + ", borrowStatusMean='" + borrowStatusMean + '\'' + ", newBorrow='" + newBorrow + '\'' + ", borrowAgreement='" + borrowAgreement + '\'' + '}';
    }

    /**
     * These are compile-time String constants, so they can serve as SerializedName values even
     * though they are declared after the fields that use them.
     */
    public static final String BORROW_AMOUNT = "borrow_amount";
    public static final String BORROW_START_DATE = "borrow_start_date";
    public static final String BORROW_PERIOD = "borrow_period";
    public static final String INTEREST_AMOUNT = "interest_amount";
    public static final String BORROW_END_DATE = "borrow_end_date";
    public static final String REPAY_AMOUNT = "repay_amount";
    public static final String BORROW_STATUS_MEAN = "borrow_status_mean";
    public static final String NEW_BORROW = "new_borrow";
    public static final String BORROW_AGREEMENT = "borrow_agreement";
}
