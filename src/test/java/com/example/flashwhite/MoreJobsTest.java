/*
 * Covers the side screens of the account and more tabs: the message center's paging and refresh,
 * the invite share sheet, online and phone customer service, the update offer with its download
 * service, and the school picker. Messages come from deposits paid through the test server, each
 * leaving one message, so the counts the tests wait for follow the number of deposits. Paging and
 * pull-to-refresh are driven by calling the RefreshLayout scroll callback and the
 * SwipeRefreshLayout listener directly, then advancing the main looper's clock so that delayed
 * loads run.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.flashwhite.service.DownLoadService;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.MessageCenterActivity;
import com.example.flashwhite.ui.activity.OnlineCSWebActivity;
import com.example.flashwhite.ui.activity.SelectSchoolActivity;
import com.example.flashwhite.ui.view.RefreshLayout;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/**
 * Messages, invite, the more tab, the online service page, the version update and the school list.
 */
public class MoreJobsTest extends AppTestBase {
    /**
     * Returns zero while the list has no adapter yet, so waits can poll before the first load.
     */
    private static int messageCount(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Pays n deposits of 1 yuan; each leaves the user a message. */
    private static void deposits(String[] user, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            // The deposit answer carries an HTML form. (?s) lets the pattern span its lines, and
            // the whole text is replaced by the captured order_id value, which is then posted to
            // the pay endpoint to settle the deposit.
            String html = postAs(user, "/pay/createHostingDeposit", "amount", "1").getAsJsonObject("data").get("html").getAsString();
            postSinaForm("/sina/pay", "order_id", html.replaceAll("(?s).*name=\"order_id\" value=\"(\\w+)\".*", "$1"));
        }
    }

    private static void pullUp(RefreshLayout refresh, ListView list) {
        // A first visible item of 1 plus 9 visible items equals the 10 total, which is a list
        // scrolled to its bottom, and that asks for the next page.
        refresh.onScroll(list, 1, 9, 10);
        // 1.6 s of main looper time lets a load posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private static void pullDown(RefreshLayout refresh) throws Exception {
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly; this depends on the support library's field being named
        // mListener.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // 1.1 s of looper time lets the reload run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void messagesListPagesAndReload() throws Exception {
        String[] user = loggedInUser();
        // Eleven deposits: ten fill the first page and one is left for the second.
        deposits(user, 11);
        final MainActivity main = launch();
        click(main, R.id.tab_account);
        // The message icon switches to its has-message drawable once messages exist.
        waitFor(() -> shadowOf(((ImageView) main.findViewById(R.id.message_center_img)).getDrawable())
                .getCreatedFromResId() == R.drawable.ic_account_message_center_has_msg);

        click(main, R.id.message_center_img);
        MessageCenterActivity center = follow(main, MessageCenterActivity.class);
        final ListView list = (ListView) center.findViewById(R.id.message_center_list);
        waitFor(() -> messageCount(list) == 10);
        View first = list.getAdapter().getView(0, null, list);
        // Each message reads as a recharge of 1.00, and the time line must not be empty.
        assertEquals("您已充值1.00元。", ((TextView) first.findViewById(R.id.message_txt)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.time_txt)).getText().length() > 0);

        RefreshLayout refresh = (RefreshLayout) center.findViewById(R.id.swipe_refresh_layout);
        // The second page adds the eleventh message.
        pullUp(refresh, list);
        waitFor(() -> messageCount(list) == 11);
        // A third pull finds nothing; a toast says so and the list stays visible.
        pullUp(refresh, list);
        waitForToast("暂无消息");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Ten more deposits make 21. The next page asked for is the third, which holds one message
        // with pages of ten, so the count reaches 12.
        deposits(user, 10);
        pullUp(refresh, list);
        waitFor(() -> messageCount(list) == 12);

        // Pulling down reloads from the first page, which brings the count back to ten.
        pullDown(refresh);
        waitFor(() -> messageCount(list) == 10);
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        String[] user = loggedInUser();
        final MessageCenterActivity center = open(MessageCenterActivity.class, new Intent(app(), MessageCenterActivity.class));
        waitFor(() -> center.findViewById(R.id.back_image_layout).getVisibility() == View.VISIBLE);
        final ListView list = (ListView) center.findViewById(R.id.message_center_list);
        // With no messages the list is GONE rather than shown empty.
        assertEquals(View.GONE, list.getVisibility());

        deposits(user, 1);
        // After one deposit, a pull-down shows the list again with one message.
        pullDown((RefreshLayout) center.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> list.getVisibility() == View.VISIBLE && messageCount(list) == 1);
    }

    @Test
    public void inviteOpensTheShareSheetWithTheLink() throws Exception {
        String[] user = loggedInUser();
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.invite_friend_img);
        // The invite starts a chooser. The send intent inside it carries the app name as subject
        // and share text ending in the share path with user[1].
        Intent chooser = waitForIntent(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(main.getString(R.string.shareContent)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/user/share/" + user[1]));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void moreTabShowsVersionAndReachesService() throws Exception {
        String[] user = loggedInUser();
        // The name written to config_info is sent as the chat client's name, with user[0] as tel.
        app().getSharedPreferences("config_info", 0).edit().putString("user_name", "张三").commit();
        MainActivity main = launch();
        click(main, R.id.tab_more);
        assertEquals("版本号：V1.0.0", text(main, R.id.app_version_txt));
        click(main, R.id.customer_service_online_img);
        Intent chat = waitForIntent(main);
        assertEquals(MQIntentBuilder.ACTION_CONVERSATION, chat.getAction());
        Map<String, String> info = (Map<String, String>) chat.getSerializableExtra(MQIntentBuilder.EXTRA_CLIENT_INFO);
        assertEquals("张三", info.get("name"));
        assertEquals(user[0], info.get("tel"));
        // screenFor resolves the chat intent to OnlineCSWebActivity, whose WebView URL ends with
        // the user's mobile.
        assertEquals(OnlineCSWebActivity.class.getName(), screenFor(chat));
        OnlineCSWebActivity page = open(OnlineCSWebActivity.class, chat);
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview_content)).getLastLoadedUrl()
                .endsWith("&mobile=" + user[0]));
        click(main, R.id.customer_service_tel_img);
        // The phone button first asks for CALL_PHONE, and Robolectric records that request as a
        // started activity with the permission-request action.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, ask.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // The grant and the result callback are both done by hand; after them the call intent is
        // started.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = waitForIntent(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02100000000", call.getDataString());
    }

    @Test
    public void onlineServicePageNeedsALogin() throws Exception {
        // No user is logged in here, so the page shows a toast, starts LoginActivity and finishes
        // itself.
        OnlineCSWebActivity out = open(OnlineCSWebActivity.class, new Intent(app(), OnlineCSWebActivity.class));
        waitForToast("请重新登录");
        waitForStarted(out, LoginActivity.class);
        assertTrue(out.isFinishing());
    }

    @Test
    public void newerBuildIsOfferedDownloadedAndInstalled() throws Exception {
        launch();
        // While the installed version matches, no update dialog is showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // Setting the installed versionCode one below BUILD_VERSION makes the next launch offer
        // the update.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = BUILD_VERSION - 1;
        MainActivity main = launch();
        Dialog update = waitForDialog();
        assertEquals("版本更新", ((TextView) update.findViewById(R.id.dialog_title_txt)).getText().toString());
        assertEquals("下次再说", ((TextView) update.findViewById(R.id.dialog_cancel_btn)).getText().toString());
        // Confirming the update starts DownLoadService rather than an activity.
        update.findViewById(R.id.dialog_confirm_btn).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());

        // Earlier started activities are cleared so that the next one seen is the install intent.
        shadowOf(app()).clearNextStartedActivities();
        // Robolectric's create does not deliver the start command, so onStartCommand is called
        // with the same intent.
        DownLoadService service = Robolectric.buildService(DownLoadService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        Intent install = waitForIntent(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is named after BUILD_VERSION.
        assertTrue(install.getData().getPath().endsWith("flashwhite_" + BUILD_VERSION + ".apk"));
    }

    @Test
    public void schoolListFiltersAndReturnsThePick() {
        SelectSchoolActivity schools = open(SelectSchoolActivity.class, new Intent(app(), SelectSchoolActivity.class));
        ListView list = (ListView) schools.findViewById(R.id.school_listview);
        // Fifteen schools are listed before any filter, and an empty search is refused with a
        // toast.
        assertEquals(15, list.getAdapter().getCount());
        click(schools, R.id.search_btn);
        waitForToast("请输入关键字进行搜索");
        type(schools, R.id.search_edt, "海南");
        click(schools, R.id.search_btn);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second of the two matches; the pick is returned as schoolName with
        // RESULT_OK.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(schools).getResultCode());
        assertEquals("海南师范大学", shadowOf(schools).getResultIntent().getStringExtra("schoolName"));
    }
}
