/*
 * Same payment web page as the deposit screen; only the header title differs.
 */
package com.example.flashwhite.ui.activity;

/**
 * Shows the Sina payment page that the server handed out (extra "html") for a repayment.
 */
public class SinaRepayMoneyActivity extends SinaRechargeActivity {
    @Override
    protected String getPageTitle() {
        return "还款";
    }
}
