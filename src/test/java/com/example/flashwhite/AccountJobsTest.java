/*
 * Drives the account screens end to end against the server replacement: launching, registering,
 * logging in, resetting and changing the password, the avatar and the account tab. Each test first
 * builds state through AppTestBase, either a registered user or a stored session. It then moves
 * between screens by following the intents the app starts, and checks both what the screens show
 * and what the server now accepts through a direct login call. A screen that finishes with a
 * result is handed back to the screen that started it by hand, through returnResult.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.flashwhite.config.Config;
import com.example.flashwhite.ui.activity.AccountInfoActivity;
import com.example.flashwhite.ui.activity.BorrowHistoryActivity;
import com.example.flashwhite.ui.activity.ForgetPasswordActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.MessageCenterActivity;
import com.example.flashwhite.ui.activity.ModifyPasswordActivity;
import com.example.flashwhite.ui.activity.RegisterActivity;
import com.example.flashwhite.ui.activity.WebActivity;
import com.example.flashwhite.ui.fragment.AccountFragment;
import com.example.flashwhite.utils.EncryptionUtils;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start, register, log in, forgotten and changed password, account info and the account tab.
 */
public class AccountJobsTest extends AppTestBase {
    /**
     * Same preferences file and mode that loggedInUser writes, so tests read the session exactly
     * where the app keeps it; mode 0 is the private mode.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("config_info", 0);
    }

    /**
     * With no stored session the launched main screen starts login by itself, and follow builds
     * that login screen from the intent.
     */
    private static LoginActivity loginScreen() {
        return follow(launch(), LoginActivity.class);
    }

    /**
     * Only the final click idles the main looper, so both fields are filled before the login
     * handler reads them.
     */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.mobile_edt, mobile);
        type(login, R.id.password_edt, password);
        click(login, R.id.login_btn);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Intent startedWith, Activity to) {
        // Asserting that the screen is finishing shows it closed itself after setting its result,
        // rather than the test stealing a result from an open screen.
        assertTrue(from.isFinishing());
        // Delivers the finished screen's result code and data to the starter's onActivityResult,
        // matched by the intent it was started with, as the system would once the screen closes.
        shadowOf(to).receiveResult(startedWith, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static boolean serverAccepts(String mobile, String password) throws Exception {
        // Checks the account directly with the server, bypassing the app; the password is
        // encrypted the same way the app sends it, and ret 0 means the server accepted the pair.
        return post("/user/login", "mobile", mobile, "password", EncryptionUtils.encrypt(password))
                .get("ret").getAsInt() == 0;
    }

    @Test
    public void startWithSessionSendsDeviceToken() throws Exception {
        // The session is stored before launch, so main starts logged in.
        String[] user = loggedInUser();
        final MainActivity main = launch();
        // The token upload runs on a server thread, so the test polls until the server has
        // recorded one for this user id.
        waitFor(() -> server.deviceTokenOf(user[1]) != null);
        assertEquals(UmengRegistrar.getRegistrationId(app()), server.deviceTokenOf(user[1]));
        // No started activity shows that the stored session kept main from redirecting to login.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void registerThenBackOnLoginWithMobile() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.register_account_btn);
        Intent started = waitForStarted(login, RegisterActivity.class);
        RegisterActivity register = open(RegisterActivity.class, started);

        // A five-digit number is rejected on the screen itself: the field gets the illegal-mobile
        // error and no SMS is requested.
        type(register, R.id.mobile_edt, "12345");
        click(register, R.id.send_btn);
        assertEquals(register.getString(R.string.input_mobile_illegal), error(register, R.id.mobile_edt));

        String mobile = newMobile();
        type(register, R.id.mobile_edt, mobile);
        click(register, R.id.send_btn);
        waitForToast("短信已成功发送，请查看！");
        // After a sent code the send button turns into a countdown whose text ends with the resend
        // suffix.
        assertTrue(text(register, R.id.send_btn).endsWith("s后重发"));

        // The code is read back from the server replacement, which keeps the last SMS sent to each
        // number.
        type(register, R.id.verify_code_edt, server.lastSmsCode(mobile));
        type(register, R.id.password_edt, "secret1");
        click(register, R.id.register_btn);
        // With the agreement box unchecked, the register click only shows a toast asking the user
        // to agree first.
        waitForToast("请先同意注册服务协议及隐私政策！");
        // Proves that refused attempt created no account on the server.
        assertFalse(serverAccepts(mobile, "secret1"));

        click(register, R.id.agree_cb);
        click(register, R.id.register_btn);
        waitForToast("注册成功，请登录！");
        // The register screen closes with the mobile in its result, and login fills that mobile
        // into its own field.
        returnResult(register, started, login);
        assertEquals(mobile, text(login, R.id.mobile_edt));
        assertTrue(serverAccepts(mobile, "secret1"));
    }

    @Test
    public void registerAgreementLinksOpenTheirPages() {
        LoginActivity login = loginScreen();
        click(login, R.id.register_account_btn);
        RegisterActivity register = follow(login, RegisterActivity.class);
        click(register, R.id.register_service_agree_txt);
        WebActivity agreement = follow(register, WebActivity.class);
        assertEquals("服务协议", text(agreement, R.id.header_title_txt));
        // The WebView shadow records the last URL loaded, so the page can be checked without any
        // rendering.
        assertTrue(shadowOf((android.webkit.WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl()
                .endsWith("registration-agreement.html"));
        // The second link is clicked on the same register screen; follow takes the start that this
        // click queued.
        click(register, R.id.privacy_policy_txt);
        assertEquals("隐私政策", text(follow(register, WebActivity.class), R.id.header_title_txt));
    }

    @Test
    public void loginStoresSessionAndOpensMain() throws Exception {
        String[] user = registeredUser();
        LoginActivity login = loginScreen();
        // Tapping the eye icon switches the password field to visible text: the class flag ORed
        // with the visible-password variation.
        click(login, R.id.show_password_img);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) login.findViewById(R.id.password_edt)).getInputType());
        logIn(login, user[0], "pass123");
        waitForStarted(login, MainActivity.class);
        // A successful login writes is_login, mobile, user_id and a non-empty token_id, the same
        // keys loggedInUser fakes.
        assertTrue(prefs().getBoolean("is_login", false));
        assertEquals(user[0], prefs().getString("mobile", ""));
        assertEquals(user[1], prefs().getString("user_id", ""));
        assertFalse(prefs().getString("token_id", "").isEmpty());
    }

    @Test
    public void loginRejectsWrongPasswordAndEmptyMobile() throws Exception {
        String[] user = registeredUser();
        LoginActivity login = loginScreen();
        // An empty mobile is caught locally with the empty-mobile error and no request.
        logIn(login, "", "pass123");
        assertEquals(login.getString(R.string.input_mobile_empty), error(login, R.id.mobile_edt));

        logIn(login, user[0], "wrong99");
        // The wrong password is refused by the server with a toast; afterwards no session is
        // stored and no screen was started.
        waitForToast("手机号或密码错误");
        assertFalse(prefs().getBoolean("is_login", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void backTwiceOnLoginClosesTheApp() {
        LoginActivity login = loginScreen();
        // The first back press alone does not close login; a second press right after it does.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        String[] user = registeredUser();
        LoginActivity login = loginScreen();
        click(login, R.id.forget_password_txt);
        Intent started = waitForStarted(login, ForgetPasswordActivity.class);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, started);
        type(forget, R.id.mobile_edt, user[0]);
        click(forget, R.id.send_btn);
        waitForToast("短信已成功发送，请查看！");
        type(forget, R.id.verify_code_edt, server.lastSmsCode(user[0]));
        type(forget, R.id.password_edt, "newpass1");
        // A mismatched confirmation is caught on the screen with an error on the confirm field,
        // before any request is sent.
        type(forget, R.id.confirm_password_edt, "newpass2");
        click(forget, R.id.reset_password_btn);
        assertEquals("两次输入的密码不一致", error(forget, R.id.confirm_password_edt));
        type(forget, R.id.confirm_password_edt, "newpass1");
        click(forget, R.id.reset_password_btn);
        waitForToast("密码重置成功，请重新登录！");
        // The reset screen closes and hands the mobile back, so login shows it without typing.
        returnResult(forget, started, login);
        assertEquals(user[0], text(login, R.id.mobile_edt));

        type(login, R.id.password_edt, "newpass1");
        click(login, R.id.login_btn);
        waitForStarted(login, MainActivity.class);
        // After the reset the old password no longer works on the server.
        assertFalse(serverAccepts(user[0], "pass123"));
    }

    /**
     * Launches main and switches to the account tab; callers that need data must still wait for
     * the server.
     */
    private static MainActivity accountTab() {
        MainActivity main = launch();
        click(main, R.id.tab_account);
        return main;
    }

    @Test
    public void accountTabWithoutSessionOffersLogin() throws Exception {
        // the avatar path is kept for the process; a new install has none
        java.lang.reflect.Field avatarPath = AccountFragment.class.getDeclaredField("IMAGE_FILE_PATH");
        // setAccessible lets the test write the field whatever its declared access.
        avatarPath.setAccessible(true);
        // The field is static, so the target object is null; it is set to null to match a process
        // that has never stored an avatar.
        avatarPath.set(null, null);
        MainActivity main = launch();
        // Launching without a session redirects to login, and tapping the account tab redirects
        // there a second time.
        waitForStarted(main, LoginActivity.class);
        click(main, R.id.tab_account);
        waitForStarted(main, LoginActivity.class);
    }

    @Test
    public void changedPasswordFromAccountInfo() throws Exception {
        String[] user = loggedInUser();
        MainActivity main = accountTab();
        click(main, R.id.show_account_info_img);
        AccountInfoActivity info = follow(main, AccountInfoActivity.class);
        // Account info shows the logged-in mobile as the account name.
        assertEquals(user[0], text(info, R.id.account_txt));
        click(info, R.id.modify_password_txt);
        ModifyPasswordActivity modify = follow(info, ModifyPasswordActivity.class);

        type(modify, R.id.old_password_edt, "pass123");
        type(modify, R.id.new_password_edt, "changed1");
        type(modify, R.id.confirm_new_password_edt, "changed2");
        click(modify, R.id.modify_password_btn);
        // Mismatched new passwords set an error on the confirm field and send nothing.
        assertEquals("两次输入的密码不一致", error(modify, R.id.confirm_new_password_edt));

        type(modify, R.id.confirm_new_password_edt, "changed1");
        click(modify, R.id.modify_password_btn);
        waitForToast("密码修改成功，请重新登录！");
        waitForStarted(modify, LoginActivity.class);
        // The default is true, so this passes only if the change wrote is_login as false, not just
        // removed it.
        assertFalse(prefs().getBoolean("is_login", true));
        assertTrue(serverAccepts(user[0], "changed1"));
    }

    @Test
    public void newAvatarIsSavedUploadedAndShownByMyHome() throws Exception {
        String[] user = loggedInUser();
        MainActivity main = accountTab();
        click(main, R.id.show_account_info_img);
        AccountInfoActivity info = follow(main, AccountInfoActivity.class);
        click(info, R.id.avatar_img);
        // Tapping the avatar starts a pick intent, which the test answers itself below.
        Intent pick = waitForIntent(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picture = new File(app().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 40 JPEG is written so the app has an image it can decode, save and
            // upload.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Returns the picture's file URI with RESULT_OK, as a gallery would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForToast("头像已更新");
        // The app saves the avatar under Config.FILE_IMAGE_PATH as the user id followed by
        // avatar.jpg, and the file must be non-empty.
        assertTrue(new File(Config.FILE_IMAGE_PATH + "/" + user[1] + "avatar.jpg").length() > 0);
        String avatar = post("/user/myHome", "user_id", user[1], "token_id", user[2])
                .getAsJsonObject("data").get("avatar").getAsString();
        // The server's home data now points the avatar at a URL under its own base.
        assertTrue(avatar.startsWith(server.getBaseUrl()));
    }

    @Test
    public void accountTabShowsServerDataAndOpensEntries() throws Exception {
        String[] user = loggedInUser();
        final MainActivity main = accountTab();
        // The tab fills from the server asynchronously; the account text changing to the mobile
        // marks that the answer arrived.
        waitFor(() -> text(main, R.id.account_txt).equals(user[0]));
        assertEquals("0元", text(main, R.id.account_amount_txt));
        assertEquals("0元", text(main, R.id.recommend_award_txt));

        click(main, R.id.bank_card_img);
        // A user with no bound card gets a toast instead of a card screen.
        waitForToast("您还没有绑定银行卡");
        click(main, R.id.account_info_img);
        assertNotNull(follow(main, InfoAuthActivity.class));
        click(main, R.id.history_img);
        waitForStarted(main, BorrowHistoryActivity.class);
        click(main, R.id.message_center_img);
        waitForStarted(main, MessageCenterActivity.class);
        click(main, R.id.progress_query_img);
        // Progress query with no borrow shows a toast rather than opening the progress screen.
        waitForToast("暂无借款记录");

        // a friend registers with the user's id, the end of the shared invite link, as invite code
        RegisterActivity friend = open(RegisterActivity.class, new Intent(app(), RegisterActivity.class));
        String friendMobile = newMobile();
        type(friend, R.id.mobile_edt, friendMobile);
        click(friend, R.id.send_btn);
        waitForToast("短信已成功发送，请查看！");
        type(friend, R.id.verify_code_edt, server.lastSmsCode(friendMobile));
        type(friend, R.id.password_edt, "secret1");
        type(friend, R.id.invite_code_edt, user[1]);
        click(friend, R.id.agree_cb);
        click(friend, R.id.register_btn);
        waitForToast("注册成功，请登录！");
        // A new main is launched so the tab reloads; the award rises once the invited friend
        // exists.
        final MainActivity again = accountTab();
        waitFor(() -> text(again, R.id.recommend_award_txt).equals("20元"));
    }
}
