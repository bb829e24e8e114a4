package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.example.flashwhite.ui.activity.BankcardAuthActivity;
import com.example.flashwhite.ui.activity.BankcardInfoActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.RechargeActivity;
import com.example.flashwhite.ui.activity.RepayActivity;
import com.example.flashwhite.ui.activity.RepayMoneyActivity;
import com.example.flashwhite.ui.activity.SinaRechargeActivity;
import com.example.flashwhite.ui.activity.SinaRepayMoneyActivity;
import com.example.flashwhite.ui.activity.WebActivity;
import com.example.flashwhite.ui.fragment.AuthBankFragment;
import com.example.flashwhite.ui.view.wheel.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Bank card, pay password, repayment and recharge. Payment is the Sina stand-in's: only the
 * test's own post of a page's form pays.
 */
public class PayJobsTest extends AppTestBase {
    /** Account tab, info auth, the page of this check, its button. */
    static <T extends android.app.Activity> T openCheck(Class<? extends Fragment> page, int tab, Class<T> screen) {
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.account_info_img);
        final InfoAuthActivity infoAuth = follow(main, InfoAuthActivity.class);
        waitFor(() -> !infoAuth.getSupportFragmentManager().getFragments().isEmpty());
        waitForAnswer();
        click(infoAuth, tab);
        for (Fragment f : infoAuth.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                f.getView().findViewById(R.id.to_auth_btn).performClick();
            }
        }
        return follow(infoAuth, screen);
    }

    /** Drags a picker by whole rows (positive moves the selection down the list). */
    static void drag(PickerView picker, int rows) {
        float row = 36 * picker.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
    }

    private static String orderOf(String html) {
        Matcher m = Pattern.compile("name=\"order_id\" value=\"(\\w+)\"").matcher(html);
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    public void bindCardThroughItsScreen() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 3);
        final BankcardAuthActivity bind = openCheck(AuthBankFragment.class, R.id.tab_auth_bank_img, BankcardAuthActivity.class);
        waitFor(() -> text(bind, R.id.name_txt).equals("张三"));
        assertEquals("11010519491231002X", text(bind, R.id.idcard_num_txt));
        waitForDialog().dismiss();

        click(bind, R.id.bank_area_layout);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        drag((PickerView) popup.getContentView().findViewById(R.id.choose_one_pv), 2);
        drag((PickerView) popup.getContentView().findViewById(R.id.choose_two_pv), 1);
        popup.getContentView().findViewById(R.id.popup_confirm_txt).performClick();
        assertEquals("广东省", text(bind, R.id.bankcard_pro_txt));
        assertEquals("深圳市", text(bind, R.id.bankcard_city_txt));
        click(bind, R.id.bank_area_layout);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_confirm_txt).performClick();
        assertEquals("广东省", text(bind, R.id.bankcard_pro_txt));
        assertEquals("广州市", text(bind, R.id.bankcard_city_txt));

        String cardMobile = newMobile();
        type(bind, R.id.bankcard_num_edt, "6222020200112233445");
        type(bind, R.id.bank_branch_name_edt, "科技园支行");
        type(bind, R.id.mobile_edt, cardMobile);
        click(bind, R.id.get_code_btn);
        waitForToast("请先完善资料！");
        assertNull(server.lastSmsCode(cardMobile));

        click(bind, R.id.bank_name_txt);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("中国工商银行", text(bind, R.id.bank_name_txt));
        type(bind, R.id.bankcard_num_edt, "1234");
        click(bind, R.id.get_code_btn);
        assertEquals("银行卡号格式不正确", error(bind, R.id.bankcard_num_edt));
        assertNull(server.lastSmsCode(cardMobile));

        type(bind, R.id.bankcard_num_edt, "6222020200112233445");
        click(bind, R.id.get_code_btn);
        waitFor(() -> server.lastSmsCode(cardMobile) != null && !bind.findViewById(R.id.bankcard_num_edt).isEnabled());
        type(bind, R.id.valide_code_edt, server.lastSmsCode(cardMobile));
        click(bind, R.id.confirm_btn);
        waitForToast("绑定成功");
        waitForStarted(bind, BankcardInfoActivity.class);
        assertEquals("工商银行", postAs(user, "/user/getMyBankCard").getAsJsonObject("data").get("bank_name").getAsString());
    }

    @Test
    public void cardInfoPayPasswordPagesAndUnbind() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 4);
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.bank_card_img);
        BankcardInfoActivity info = follow(main, BankcardInfoActivity.class);
        assertEquals("工商银行", text(info, R.id.bank_name_txt));
        assertEquals("**** **** **** 3445", text(info, R.id.bank_card_num_txt));

        click(info, R.id.set_password_layout);
        Intent page = waitForStarted(info, WebActivity.class);
        assertEquals("设置密码", page.getStringExtra("web_title"));
        assertTrue(page.getStringExtra("web_path").startsWith(server.getBaseUrl() + "sina/pay_password"));
        postSinaForm("/sina/pay_password", "user_id", user[1], "password", "123456");
        click(info, R.id.set_password_layout);
        waitForToast("您已设置了支付密码");

        click(info, R.id.modify_password_layout);
        assertEquals("修改密码", waitForStarted(info, WebActivity.class).getStringExtra("web_title"));
        click(info, R.id.forget_password_layout);
        assertEquals("忘记密码", waitForStarted(info, WebActivity.class).getStringExtra("web_title"));

        click(info, R.id.unbind_bankcard_layout);
        waitForDialog().findViewById(R.id.dialog_confirm_btn).performClick();
        waitForToast("解绑成功!");
        assertTrue(info.isFinishing());
        assertEquals(600, post("/user/getMyBankCard", "user_id", user[1], "token_id", user[2]).get("ret").getAsInt());
    }

    @Test
    public void repayFromHomeFollowsTheUsersState() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 5);
        postAs(user, "/borrow/new_borrow", "borrow_amount", "500", "borrow_period", "10");
        postAs(user, "/pay/bankcardUnbind");
        MainActivity main = launch();
        click(main, R.id.repay_btn);
        waitForStarted(main, BankcardAuthActivity.class);

        completeSteps(user, 4);
        click(main, R.id.repay_btn);
        Intent page = waitForStarted(main, WebActivity.class);
        assertTrue(page.getStringExtra("web_path").startsWith(server.getBaseUrl() + "sina/pay_password"));

        postSinaForm("/sina/pay_password", "user_id", user[1], "password", "123456");
        click(main, R.id.repay_btn);
        final RepayActivity repay = follow(main, RepayActivity.class);
        waitFor(() -> text(repay, R.id.repay_amount_txt).equals("￥500.0"));
        assertEquals("￥500", text(repay, R.id.borrow_amount_txt));
        assertEquals("￥0.0", text(repay, R.id.sina_amount_txt));
        assertFalse(text(repay, R.id.repay_date_txt).isEmpty());
    }

    @Test
    public void rechargeThenRepayMoneyLowersTheDue() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 5);
        postAs(user, "/borrow/new_borrow", "borrow_amount", "500", "borrow_period", "10");
        postSinaForm("/sina/pay_password", "user_id", user[1], "password", "123456");
        MainActivity main = launch();
        click(main, R.id.repay_btn);
        final RepayActivity repay = follow(main, RepayActivity.class);
        waitFor(() -> text(repay, R.id.repay_amount_txt).equals("￥500.0"));

        click(repay, R.id.recharge_btn);
        RechargeActivity recharge = follow(repay, RechargeActivity.class);
        click(recharge, R.id.confirm_btn);
        assertEquals("输入金额不能为空", error(recharge, R.id.recharge_edt));
        type(recharge, R.id.recharge_edt, ".");
        click(recharge, R.id.confirm_btn);
        assertEquals("请输入正确的金额", error(recharge, R.id.recharge_edt));
        type(recharge, R.id.recharge_edt, "600");
        click(recharge, R.id.confirm_btn);
        assertEquals("输入金额不能大于还款金额", error(recharge, R.id.recharge_edt));
        type(recharge, R.id.recharge_edt, "300");
        click(recharge, R.id.confirm_btn);
        String html = waitForStarted(recharge, SinaRechargeActivity.class).getStringExtra("html");
        assertTrue(html.contains("300.00元"));
        assertEquals("0.00", postAs(user, "/borrow/repay_info").getAsJsonObject("data").get("balance").getAsString());
        postSinaForm("/sina/pay", "order_id", orderOf(html));
        assertEquals("300.00", postAs(user, "/borrow/repay_info").getAsJsonObject("data").get("balance").getAsString());

        click(main, R.id.repay_btn);
        final RepayActivity withBalance = follow(main, RepayActivity.class);
        waitFor(() -> text(withBalance, R.id.sina_amount_txt).equals("￥300.0"));
        click(withBalance, R.id.repay_btn);
        final RepayMoneyActivity repayMoney = follow(withBalance, RepayMoneyActivity.class);
        waitFor(() -> text(repayMoney, R.id.repay_amount_txt).equals("500.0"));
        assertEquals("工商银行 尾号3445 储蓄卡", text(repayMoney, R.id.bankcard_info_txt));
        type(repayMoney, R.id.repay_money_edt, ".");
        click(repayMoney, R.id.confirm_btn);
        assertEquals("请输入正确的金额", error(repayMoney, R.id.repay_money_edt));
        type(repayMoney, R.id.repay_money_edt, "200");
        assertEquals("300.0", text(repayMoney, R.id.rest_money_txt));
        click(repayMoney, R.id.confirm_btn);
        html = waitForStarted(repayMoney, SinaRepayMoneyActivity.class).getStringExtra("html");
        postSinaForm("/sina/pay", "order_id", orderOf(html));
        assertEquals("300.00", postAs(user, "/borrow/repay_info").getAsJsonObject("data").get("repay_amount").getAsString());
    }
}
