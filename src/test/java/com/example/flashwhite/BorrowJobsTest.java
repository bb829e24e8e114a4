/*
 * Drives borrowing from the home tab through to progress, history and the nothing-to-repay screen.
 * Each test first finishes a given number of profile checks with completeSteps, sometimes places a
 * borrow directly through postAs, then launches the app and follows the screens it starts. The
 * number of finished checks decides the path: too few make the loan and repay buttons show a
 * dialog naming the next check, while five let the borrow screen submit.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.flashwhite.ui.activity.BorrowActivity;
import com.example.flashwhite.ui.activity.BorrowHistoryActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.NotRepayActivity;
import com.example.flashwhite.ui.activity.QueryProgressActivity;
import com.example.flashwhite.ui.activity.WebActivity;
import com.example.flashwhite.utils.TimeUtils;

import org.junit.Test;

/**
 * Home tab, borrowing, progress, history and nothing to repay.
 */
public class BorrowJobsTest extends AppTestBase {
    @Test
    public void homeTabShowsNoticeAndSplitQuota() throws Exception {
        // Four checks done, so the quota is set before launch.
        completeSteps(loggedInUser(), 4);
        final MainActivity main = launch();
        // Polls on the second quota part, which fills only after the server answers; the quota is
        // shown split across two views, here 5 and 00.
        waitFor(() -> text(main, R.id.my_amount_two).equals("00"));
        assertEquals("5", text(main, R.id.my_amount_one));
        assertTrue(text(main, R.id.notice_txt).startsWith("系统公告"));
    }

    @Test
    public void incompleteProfileLeadsToThatTab() throws Exception {
        completeSteps(loggedInUser(), 1);
        MainActivity main = launch();
        click(main, R.id.loan_btn);
        // Only identity is done, so the loan button shows a confirm dialog naming the contacts
        // check instead of opening the borrow screen.
        Dialog dialog = waitForDialog();
        assertEquals("请先完成联系人认证", ((TextView) dialog.findViewById(R.id.dialog_content_txt)).getText().toString());
        // Confirming opens the profile checks screen aimed at the missing tab.
        dialog.findViewById(R.id.dialog_confirm_btn).performClick();
        final InfoAuthActivity infoAuth = follow(main, InfoAuthActivity.class);
        // The tab is passed as an int extra, which must be 504 here.
        assertEquals(504, infoAuth.getIntent().getIntExtra("defaultTab", 0));
        // The pager moves to the contacts page, index 1, asynchronously, so the test polls for it.
        waitFor(() -> ((ViewPager) infoAuth.findViewById(R.id.auth_viewpager)).getCurrentItem() == 1);
        assertEquals(View.VISIBLE, infoAuth.findViewById(R.id.tab_auth_contancts_indicator_img).getVisibility());
    }

    @Test
    public void borrowWithinQuotaThenProgress() throws Exception {
        completeSteps(loggedInUser(), 5);
        MainActivity main = launch();
        click(main, R.id.loan_btn);
        final BorrowActivity borrow = follow(main, BorrowActivity.class);
        // Defaults before any choice: 500 for 10 days with 100 interest, a one-to-five ratio that
        // the 800 case keeps with 160.
        assertEquals("500元", text(borrow, R.id.borrow_amount_txt));
        assertEquals("10天", text(borrow, R.id.borrow_period_txt));
        assertEquals("100元", text(borrow, R.id.interest_amount_txt));
        // The end date is computed with the app's own TimeUtils, ten days on, so both sides format
        // it the same way.
        assertEquals(TimeUtils.getDate(10), text(borrow, R.id.borrow_end_date_txt));

        // Waits for the quota request so the amount buttons act on loaded data.
        waitForAnswer();
        click(borrow, R.id.load_money_1000_img);
        // 1000 is above this quota, so it opens a dialog about raising the limit instead of being
        // chosen.
        Dialog locked = waitForDialog();
        assertTrue(((TextView) locked.findViewById(R.id.dialog_content_txt)).getText().toString().startsWith("如需增加借款额度"));
        locked.dismiss();
        click(borrow, R.id.load_money_800_img);
        assertEquals("800元", text(borrow, R.id.borrow_amount_txt));
        assertEquals("160元", text(borrow, R.id.interest_amount_txt));
        // The repay amount equals the borrowed 800.
        assertEquals("800元", text(borrow, R.id.repay_amount_txt));

        click(borrow, R.id.confirm_btn);
        // Without the fee agreement checked, confirm only shows a toast.
        waitForToast("请先同意借款费用协议！");
        click(borrow, R.id.agree_cb);
        click(borrow, R.id.confirm_btn);
        waitForToast("您的借款申请已提交，请等待审核");
        // The borrow screen starts the progress screen once the server accepts the application.
        QueryProgressActivity progress = follow(borrow, QueryProgressActivity.class);
        assertEquals("800", text(progress, R.id.borrow_amount_txt));
        assertEquals("已放款，待还款", text(progress, R.id.borrow_status_mean_txt));
        assertEquals(TimeUtils.getDate(10), text(progress, R.id.borrow_end_date_txt));

        // The borrow screen is still open after follow, so its agreement link can be tested
        // afterwards.
        click(borrow, R.id.borrow_agreement_txt);
        assertEquals("借款费用", text(follow(borrow, WebActivity.class), R.id.header_title_txt));
    }

    @Test
    public void progressFromAccountTab() throws Exception {
        String[] user = loggedInUser();
        completeSteps(user, 5);
        // The borrow is placed on the server directly, so the progress screen has data before the
        // app starts.
        postAs(user, "/borrow/new_borrow", "borrow_amount", "500", "borrow_period", "10");
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.progress_query_img);
        QueryProgressActivity progress = follow(main, QueryProgressActivity.class);
        assertEquals("500", text(progress, R.id.borrow_amount_txt));
        // The progress screen shows the interest with two decimals, unlike the borrow screen.
        assertEquals("100.00", text(progress, R.id.interest_amount_txt));
        assertEquals("10天", text(progress, R.id.borrow_period_txt));
        click(progress, R.id.borrow_agreement_txt);
        Intent web = waitForStarted(progress, WebActivity.class);
        // The agreement path comes from the server and lies under its base URL.
        assertTrue(web.getStringExtra("web_path").startsWith(server.getBaseUrl() + "static/agreement"));
    }

    @Test
    public void historyListsBorrowsOrShowsEmptyView() throws Exception {
        String[] user = loggedInUser();
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.history_img);
        final BorrowHistoryActivity empty = follow(main, BorrowHistoryActivity.class);
        // With no borrows the screen shows its empty layout and hides the list.
        waitFor(() -> empty.findViewById(R.id.back_image_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.history_listview).getVisibility());

        completeSteps(user, 5);
        postAs(user, "/borrow/new_borrow", "borrow_amount", "500", "borrow_period", "10");
        // The same main screen is reused; the history screen loads afresh from the server.
        click(main, R.id.history_img);
        final BorrowHistoryActivity history = follow(main, BorrowHistoryActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.history_listview);
        // The adapter is set only when the answer arrives, hence the null check.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("借款成功", ((TextView) row.findViewById(R.id.borrow_title_txt)).getText().toString());
        assertEquals("￥500", ((TextView) row.findViewById(R.id.borrow_amount_txt)).getText().toString());
        // Row time is two two-digit fields joined by a dash, a space, then hours and minutes.
        assertTrue(((TextView) row.findViewById(R.id.bottom_time_txt)).getText().toString()
                .matches("\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertTrue(((TextView) row.findViewById(R.id.borrow_info_txt)).getText().length() > 0);
    }

    @Test
    public void nothingToRepayThenItsBorrowButtonChecks() throws Exception {
        // Two checks done, so photos are the first one missing.
        completeSteps(loggedInUser(), 2);
        MainActivity main = launch();
        click(main, R.id.repay_btn);
        // With no borrow the repay button opens the nothing-to-repay screen.
        NotRepayActivity notRepay = follow(main, NotRepayActivity.class);
        click(notRepay, R.id.to_borrow_btn);
        Dialog dialog = waitForDialog();
        // Its borrow button runs the same check as the loan button and names the photo step.
        assertEquals("请先完成照片认证", ((TextView) dialog.findViewById(R.id.dialog_content_txt)).getText().toString());
    }
}
