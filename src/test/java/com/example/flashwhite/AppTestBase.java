/*
 * Sets up each test and offers helpers for driving the app. One server replacement is started
 * lazily and shared by all tests in the JVM, and the activity stack is emptied before every test.
 * Screens are reached by waiting for the intent an activity starts, checking it against the
 * manifest and building that screen from it; click idles the main looper so posted work runs,
 * while waitFor polls because server answers come on other threads. Server-side helpers post forms
 * directly with OkHttp and Gson to create users, store sessions where the app reads them and
 * finish profile checks in order.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.flashwhite.ui.AppActivityManager;
import com.example.flashwhite.ui.activity.MainActivity;

import com.example.flashwhite.utils.EncryptionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import lendingserver.LendingServer;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against one server replacement on loopback. Screens are opened
 * from the intents the app itself starts, as a user would reach them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The server replacement holds a build of this version code, the manifest's. */
    protected static final int BUILD_VERSION = 1;
    /**
     * Static, so one server serves every test class in the JVM; it is created on the first
     * startServer call and never stopped here.
     */
    protected static LendingServer server;
    /**
     * Raised by newMobile so numbers made within one JVM differ even when the time part repeats.
     */
    private static int mobileCounter = 0;

    @Before
    public void startServer() throws IOException {
        // Only the first test creates the server; the temp file is the build the server offers,
        // deleted when the JVM exits.
        if (server == null) {
            File build = File.createTempFile("flashwhite-build", ".apk");
            Files.write(build.toPath(), "a newer build of the app".getBytes("UTF-8"));
            build.deleteOnExit();
            server = new LendingServer(0, build, BUILD_VERSION);
            server.start();
            // The base URL is published after the server starts and before any activity is built.
            System.setProperty("flashwhite.server", server.getBaseUrl());
        }
        // Finishes every activity the app's manager still tracks, so a test never inherits screens
        // from the previous one; the loop ends only because finishActivity shrinks the count.
        while (AppActivityManager.getActivitySize() > 0) {
            AppActivityManager.finishActivity(AppActivityManager.getCurrentActivity());
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A mobile number no test used before. */
    protected static String newMobile() {
        // The counter is added to a time part scaled by 10000 and padded to eight digits; for
        // example counter 1 and time part 123 give 1230001, so the mobile is 13901230001.
        return String.format("139%08d", ++mobileCounter + (int) (System.nanoTime() % 1000) * 10000);
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        // Deadline of ten seconds of wall time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Idling runs whatever the server threads posted to the main thread before the
                // condition is read.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                // Sleeping gives the server threads time to answer between polls.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A condition that throws ends the wait at once as a test failure instead of being
            // retried.
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity has started another activity, and answers its intent. */
    protected static Intent waitForIntent(final Activity from) {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity hands out the next queued start, so each call sees a different
        // intent; the one-element array carries it out of the lambda.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits until the activity has started this screen, and answers its intent. */
    protected static Intent waitForStarted(Activity from, Class<?> screen) {
        Intent started = waitForIntent(from);
        // Comparing the manifest-resolved class name means intents built by action or component
        // are checked the same way.
        assertEquals(screen.getName(), screenFor(started));
        return started;
    }

    /** The manifest's screen that answers the intent, as the system would find it. */
    protected static String screenFor(Intent intent) {
        // resolveActivity gives null when no manifest entry matches, which the assert reports with
        // the intent.
        ResolveInfo screen = app().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent, screen);
        return screen.activityInfo.name;
    }

    /** Opens the screen that the activity started next, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = waitForStarted(from, screen);
        // Clears further queued starts, so a later wait sees only starts that come after this one.
        shadowOf(app()).clearNextStartedActivities();
        // setup takes the new screen through creation to resumed and visible, with the intent as
        // its getIntent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the screen without checking who started it, for intents the test makes or has
        // already waited for.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // Runs the work the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text without idling the looper; a following click idles it.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null when the field has no error set.
     */
    protected static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    /** Waits until no progress dialog shows, that is the server has answered. */
    protected static void waitForAnswer() {
        // Also holds when no dialog has ever been shown, because instanceof on null is false.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Clicks the view until it opens a new popup (its data may still be loading), and answers it. */
    protected static PopupWindow waitForPopup(Activity activity, int id) {
        // Compared by identity, so only a popup created after this call counts.
        final PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        waitFor(() -> {
            // The view is clicked on every poll, since an early click may find its data not yet
            // loaded and open nothing.
            click(activity, id);
            PopupWindow latest = shadowOf(app()).getLatestPopupWindow();
            return latest != before && latest.isShowing();
        });
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** The latest dialog that is showing, once one is. */
    protected static Dialog waitForDialog() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring the cancel button leaves out dialogs without it, such as a progress
                // dialog.
                return d != null && d.isShowing() && d.findViewById(R.id.dialog_cancel_btn) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Every text the view shows, in layout order. */
    public static String shownTexts(View view) {
        StringBuilder sb = new StringBuilder();
        // An invisible view returns nothing, and its whole subtree is skipped with it.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // A TextView's own text comes before its children's; a layout with two TextViews showing A
        // and B yields "A | B | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Posts a form to the server replacement, as the test's own call, and answers the body. */
    private static String postForm(String path, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Arguments alternate key and value; an odd count throws on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        // The leading slash is dropped because the base URL is joined directly to paths such as
        // user/update_photo.
        Request request = new Request.Builder().url(server.getBaseUrl() + path.substring(1)).post(form.build()).build();
        // Closing the response frees its connection; a new client is built for every call.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Posts a form to the server replacement and answers its JSON. */
    protected static JsonObject post(String path, String... keyValues) throws IOException {
        return new Gson().fromJson(postForm(path, keyValues), JsonObject.class);
    }

    /** Registers a new user (password "pass123") with the server: {mobile, user_id, token_id}. */
    protected static String[] registeredUser() throws IOException {
        String mobile = newMobile();
        // The SMS is requested first so the server has a code for lastSmsCode to return.
        post("/user/send_sms_code", "mobile", mobile);
        // The password is encrypted as the app encrypts it, so logging in through the screens with
        // pass123 matches; the invite code is empty.
        JsonObject data = post("/user/register", "mobile", mobile, "password", EncryptionUtils.encrypt("pass123"),
                "code", server.lastSmsCode(mobile), "invite_code", "").getAsJsonObject("data");
        return new String[]{mobile, data.get("user_id").getAsString(), data.get("token_id").getAsString()};
    }

    /** A registered user whose session is stored as LoginActivity stores it. */
    protected static String[] loggedInUser() throws IOException {
        String[] user = registeredUser();
        String mobile = user[0];
        // commit writes synchronously, so the session is in place before any activity reads it.
        app().getSharedPreferences("config_info", 0).edit().putBoolean("is_login", true).putString("mobile", mobile)
                .putString("user_id", user[1]).putString("token_id", user[2]).commit();
        return user;
    }

    /** Posts as the user's session. */
    protected static JsonObject postAs(String[] user, String path, String... keyValues) throws IOException {
        // copyOf pads with four nulls that are then filled; for example ("a", "1") becomes a, 1,
        // user_id, its id, token_id, its token.
        String[] all = Arrays.copyOf(keyValues, keyValues.length + 4);
        all[keyValues.length] = "user_id";
        all[keyValues.length + 1] = user[1];
        all[keyValues.length + 2] = "token_id";
        all[keyValues.length + 3] = user[2];
        JsonObject answer = post(path, all);
        // Any ret other than 0 fails with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.get("ret").getAsInt());
        return answer;
    }

    /** Completes the first n checks with the server, in the app's order: 1 identity, 2 contacts,
     * 3 photos, 4 bank card, 5 carrier, 6 social insurance. */
    protected static void completeSteps(String[] user, int n) throws IOException {
        // Steps are cumulative: n of 0 does nothing and any n above 6 does all six.
        if (n >= 1) {
            postAs(user, "/user/update_user_info", "real_name", "张三", "gender", "1", "id_number", "11010519491231002X",
                    "city_code", "1", "company_name", "学校");
        }
        if (n >= 2) {
            postAs(user, "/user/update_user_contact", "contact_name_1", "李四", "contact_name_2", "王五",
                    "contact_name_3", "赵六", "contact_relation_1", "父亲", "contact_relation_2", "母亲",
                    "contact_relation_3", "同学", "contact_mobile_1", "13800000000", "contact_mobile_2",
                    "13900000000", "contact_mobile_3", "13700000000");
        }
        // Step 3 uploads every photo type in the list.
        for (int i = 0; n >= 3 && i < PHOTO_TYPES.length; i++) {
            uploadPhoto(user, PHOTO_TYPES[i]);
        }
        if (n >= 4) {
            // Binding takes two calls: the first returns a ticket and makes the server send an
            // SMS, the second sends that code with the ticket.
            String ticket = postAs(user, "/pay/bankcardBind", "mobile", user[0], "bank_code", "ICBC",
                    "bank_no", "6222020200112233445", "province_id", "110000", "city_id", "110100", "sub_bank", "海淀支行")
                    .getAsJsonObject("data").get("ticket").getAsString();
            postAs(user, "/pay/bankcardBind", "mobile", user[0], "bank_code", "ICBC", "bank_no", "6222020200112233445",
                    "sms_code", server.lastSmsCode(user[0]), "ticket", ticket);
        }
        if (n >= 5) {
            // The carrier check asks for a token, starts collection with the account, then submits
            // the last SMS code as the captcha.
            JsonObject token = postAs(user, "/user/jxlRequestToken").getAsJsonObject("data");
            String[] form = {"token", token.get("token").getAsString(), "website", token.get("website").getAsString(),
                    "account", user[0], "password", "123456"};
            postAs(user, "/user/jxlCollectReq", form);
            String[] withCaptcha = Arrays.copyOf(form, form.length + 4);
            withCaptcha[form.length] = "captcha";
            withCaptcha[form.length + 1] = server.lastSmsCode(user[0]);
            withCaptcha[form.length + 2] = "type";
            withCaptcha[form.length + 3] = "SUBMIT_CAPTCHA";
            postAs(user, "/user/jxlCollectReq", withCaptcha);
        }
        if (n >= 6) {
            postAs(user, "/user/jxlSocialInsurance", "website", "si_guangzhou", "name", "张三", "cell_phone_num", user[0],
                    "account", "a1", "password", "p1");
        }
    }

    /**
     * Upload order used by step 3.
     */
    protected static final String[] PHOTO_TYPES = {"id_card_a", "id_card_b", "id_card_c", "student_card_a",
            "student_card_b", "student_card_c", "student_card_d"};

    protected static void uploadPhoto(String[] user, String type) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", user[1]).addFormDataPart("token_id", user[2])
                .addFormDataPart("photo_type", type)
                .addFormDataPart("userfile", type + ".jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build();
        // Multipart, so it cannot go through postForm; the file part carries three bytes.
        Request request = new Request.Builder().url(server.getBaseUrl() + "user/update_photo").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Plain prefix check, so it holds only when ret is the first key of the answer.
            assertTrue(response.body().string().startsWith("{\"ret\":0"));
        }
    }

    /** What the Sina stand-in's user does on its pages: posts the form, as the test's own call. */
    protected static void postSinaForm(String path, String... keyValues) throws IOException {
        // The answer is ignored; only the server-side effect matters.
        postForm(path, keyValues);
    }

    /** Starts the launcher activity, as the system does when the app is opened. */
    protected static MainActivity launch() {
        // Built without an intent, as the launcher starts it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
