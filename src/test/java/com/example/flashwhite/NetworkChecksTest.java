/*
 * Walks the chain of network checks. Each screen is opened from the network tab through
 * PayJobsTest.openCheck, filled in and submitted; the test then waits for the next screen in the
 * chain to start and reads the server's verified flag for that source. completeSteps first moves
 * the account far enough for the screen under test, 4 for the carrier screen and 6 from
 * NetAuthJDActivity on. The chain ends at BorrowActivity, and skipping and an expired token are
 * checked along the way.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.flashwhite.ui.activity.BorrowActivity;
import com.example.flashwhite.ui.activity.CompleteAuthActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.NetAuthJDActivity;
import com.example.flashwhite.ui.activity.NetAuthMobileActivity;
import com.example.flashwhite.ui.activity.NetAuthSocialActivity;
import com.example.flashwhite.ui.activity.NetAuthTaobaoActivity;
import com.example.flashwhite.ui.activity.NetAuthXuexinActivity;
import com.example.flashwhite.ui.activity.NetResetMobilePwdActivity;
import com.example.flashwhite.ui.fragment.AuthNetworkFragment;
import com.example.flashwhite.ui.view.wheel.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The network checks: the network tab's routing, carrier, social insurance, JD, Taobao, Xuexin
 * and completion. The data-collection services are stand-ins inside the server replacement.
 */
public class NetworkChecksTest extends AppTestBase {
    /**
     * Opens the given screen by pressing the network page's check from the network tab and returns
     * the started screen of the expected class.
     */
    private static <T extends Activity> T networkCheck(Class<T> screen) {
        return PayJobsTest.openCheck(AuthNetworkFragment.class, R.id.tab_auth_network_img, screen);
    }

    /**
     * Reads one source's flag from the verified object of jxlDataSources, which is "Y" or "N" in
     * these tests.
     */
    private static String verified(String[] user, String source) throws Exception {
        return postAs(user, "/user/jxlDataSources").getAsJsonObject("data").getAsJsonObject("verified")
                .get(source).getAsString();
    }

    @Test
    public void carrierAsksForCaptchaThenSocial() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 4);
        final NetAuthMobileActivity mobile = networkCheck(NetAuthMobileActivity.class);
        assertEquals(user[0], text(mobile, R.id.mobile_txt));
        waitForAnswer();
        // The first submit with only the service password leads to a code request: the code layout
        // appears and the source stays N.
        type(mobile, R.id.password_edt, "135790");
        click(mobile, R.id.submit_btn);
        waitForToast("请输入手机收到的短信验证码");
        assertEquals(View.VISIBLE, mobile.findViewById(R.id.verify_code_layout).getVisibility());
        assertEquals("N", verified(user, "mobile"));
        // server.lastSmsCode gives the code last texted to the user's mobile.
        type(mobile, R.id.verify_code_edt, server.lastSmsCode(user[0]));
        click(mobile, R.id.submit_btn);
        Intent social = waitForStarted(mobile, NetAuthSocialActivity.class);
        // The social screen is told that the JD check is not done yet.
        assertEquals("N", social.getStringExtra("isJDAuth"));
        assertEquals("Y", verified(user, "mobile"));
    }

    @Test
    public void forgottenServicePasswordIsReset() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 4);
        NetAuthMobileActivity mobile = networkCheck(NetAuthMobileActivity.class);
        waitForAnswer();
        click(mobile, R.id.forget_password_txt);
        NetResetMobilePwdActivity reset = follow(mobile, NetResetMobilePwdActivity.class);
        // The reset screen receives the user's mobile as its account.
        assertEquals(user[0], reset.getIntent().getStringExtra("account"));
        click(reset, R.id.send_btn);
        waitForToast("验证码已成功发送，请查看");
        type(reset, R.id.new_password_edt, "246800");
        // The code sent by the send button is the one typed back.
        type(reset, R.id.valide_code_edt, server.lastSmsCode(user[0]));
        click(reset, R.id.confirm_btn);
        waitForToast("重置成功");
        assertTrue(reset.isFinishing());
    }

    @Test
    public void socialInsuranceFieldsFollowTheCity() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 5);
        final NetAuthSocialActivity social = networkCheck(NetAuthSocialActivity.class);
        // Choosing the second area picks a city whose form asks for a computer number, a name, a
        // second password and a phone, and hides the second text field.
        PopupWindow picker = waitForPopup(social, R.id.area_txt);
        PayJobsTest.drag((PickerView) picker.getContentView().findViewById(R.id.choose_one_pv), 1);
        picker.getContentView().findViewById(R.id.popup_confirm_txt).performClick();
        assertEquals("广东省 - 广州市", text(social, R.id.area_txt));
        waitFor(() -> social.findViewById(R.id.detail_info_layout).getVisibility() == View.VISIBLE);
        assertEquals("个人电脑号", text(social, R.id.si_text1_txt));
        assertEquals(View.VISIBLE, social.findViewById(R.id.name_layout).getVisibility());
        // The name is already filled in; the test never types it.
        assertEquals("张三", text(social, R.id.name_txt));
        assertEquals(View.VISIBLE, social.findViewById(R.id.si_password2_layout).getVisibility());
        assertEquals(View.GONE, social.findViewById(R.id.si_text2_layout).getVisibility());
        assertEquals(View.VISIBLE, social.findViewById(R.id.phone_layout).getVisibility());

        // Validation checks the phone first and then the first field, and each error is shown on
        // its own field.
        click(social, R.id.submit_btn);
        assertEquals("手机号码不能为空", error(social, R.id.phone_edt));
        type(social, R.id.phone_edt, user[0]);
        click(social, R.id.submit_btn);
        assertEquals("此项数据不能为空", error(social, R.id.si_text1_edt));
        type(social, R.id.si_text1_edt, "A123");
        type(social, R.id.si_password2_edt, "pw");
        click(social, R.id.submit_btn);
        Intent jd = waitForStarted(social, NetAuthJDActivity.class);
        // The next screen is told that the Taobao check is not done yet.
        assertEquals("N", jd.getStringExtra("isTaobaoAuth"));
        assertEquals("Y", verified(user, "social_insurance"));
    }

    @Test
    public void jdTaobaoXuexinThenBorrow() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 6);
        // After completeSteps with 6, the network check opens NetAuthJDActivity directly.
        NetAuthJDActivity jd = networkCheck(NetAuthJDActivity.class);
        click(jd, R.id.submit_btn);
        // An empty account is refused with an error on the field.
        assertEquals("账号不能为空", error(jd, R.id.account_edt));
        type(jd, R.id.account_edt, "jd_user");
        type(jd, R.id.password_edt, "jd_pw");
        click(jd, R.id.submit_btn);
        // Each submit verifies its source and starts the next screen in the chain.
        NetAuthTaobaoActivity taobao = follow(jd, NetAuthTaobaoActivity.class);
        assertEquals("Y", verified(user, "jingdong"));
        type(taobao, R.id.account_edt, "tb_user");
        type(taobao, R.id.password_edt, "tb_pw");
        click(taobao, R.id.submit_btn);
        NetAuthXuexinActivity xuexin = follow(taobao, NetAuthXuexinActivity.class);
        assertEquals("Y", verified(user, "taobao"));
        // The answer is awaited before the Xuexin fields are used.
        waitForAnswer();
        type(xuexin, R.id.account_edt, "xx_user");
        type(xuexin, R.id.password_edt, "xx_pw");
        click(xuexin, R.id.submit_btn);
        waitForStarted(xuexin, BorrowActivity.class);
        assertEquals("Y", verified(user, "xuexin"));
    }

    @Test
    public void xuexinFetchesItsTokenAgainAfterALogin() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 6);
        // An expired token makes the Xuexin screen send the user to LoginActivity; the valid token
        // user[2] is then written back as if the login had happened.
        app().getSharedPreferences("config_info", 0).edit().putString("token_id", "expired").commit();
        NetAuthXuexinActivity xuexin = open(NetAuthXuexinActivity.class, new Intent(app(), NetAuthXuexinActivity.class));
        waitForStarted(xuexin, LoginActivity.class);
        app().getSharedPreferences("config_info", 0).edit().putString("token_id", user[2]).commit();
        type(xuexin, R.id.account_edt, "xx_user");
        type(xuexin, R.id.password_edt, "xx_pw");
        // One submit is not enough after the token changed; the second submit, made after the
        // answer, verifies xuexin and starts BorrowActivity.
        click(xuexin, R.id.submit_btn);
        waitForAnswer();
        click(xuexin, R.id.submit_btn);
        waitForStarted(xuexin, BorrowActivity.class);
        assertEquals("Y", verified(user, "xuexin"));
    }

    @Test
    public void skippingJdAsksThenBorrows() throws Exception {
        completeSteps(loggedInUser(), 6);
        NetAuthJDActivity jd = networkCheck(NetAuthJDActivity.class);
        click(jd, R.id.jump_this_step_txt);
        // Skipping asks for confirmation in an alert, and its positive button goes straight to
        // BorrowActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForStarted(jd, BorrowActivity.class);
    }

    @Test
    public void everythingVerifiedCompletesWithRaisedQuota() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 6);
        // Verifying the two sources directly through jxlCollectReq, on top of completeSteps with
        // 6, raises the quota image to ic_auth_quota_1000.
        postAs(user, "/user/jxlCollectReq", "website", "jingdong", "account", "a", "password", "p");
        postAs(user, "/user/jxlCollectReq", "website", "taobao", "account", "a", "password", "p");
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.account_info_img);
        final InfoAuthActivity infoAuth = follow(main, InfoAuthActivity.class);
        waitFor(() -> shadowOf(((ImageView) infoAuth.findViewById(R.id.progress_img)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_auth_quota_1000);
        // With every source verified, the network check opens CompleteAuthActivity, which toasts
        // that the check is done and leads on to BorrowActivity.
        CompleteAuthActivity complete = networkCheck(CompleteAuthActivity.class);
        waitForToast("您已完成了互联网认证");
        click(complete, R.id.to_borrow_btn);
        waitForStarted(complete, BorrowActivity.class);
    }
}
