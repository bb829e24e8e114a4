/*
 * Checks where the app lands on launch, with and without a stored session, and prints the front
 * screen's visible texts through shownTexts. Without a session main redirects to login; with one
 * it stays on the home tab and loads the notice from the server.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;

import org.junit.Test;

/**
 * The start: `mvn test -Dtest=AppStartTest` starts the server replacement, then the launcher
 * activity, and prints the screen in front and what it shows.
 */
public class AppStartTest extends AppTestBase {
    @Test
    public void freshInstallLandsOnLogin() {
        MainActivity main = launch();
        // The redirect is asserted by the manifest screen that resolves the intent, not by the
        // intent's own component.
        Intent toLogin = waitForStarted(main, LoginActivity.class);
        // the home tab sends the user to login as well; both starts come to one login screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager().resolveActivity(toLogin, 0).activityInfo.launchMode);
        LoginActivity login = open(LoginActivity.class, toLogin);
        System.out.println("Front screen: " + login.getClass().getSimpleName() + " shows: "
                + shownTexts(login.getWindow().getDecorView()));
        assertEquals("登录", text(login, R.id.header_title_txt));
    }

    @Test
    public void storedSessionShowsHomeTabWithNotice() throws Exception {
        loggedInUser();
        final MainActivity main = launch();
        // The notice arrives from the server on another thread, so the test polls until its text
        // carries the notice prefix.
        waitFor(() -> text(main, R.id.notice_txt).startsWith("系统公告"));
        System.out.println("Front screen: " + main.getClass().getSimpleName() + " shows: "
                + shownTexts(main.getWindow().getDecorView()));
        assertTrue(main.findViewById(R.id.notice_txt).isShown());
    }
}
