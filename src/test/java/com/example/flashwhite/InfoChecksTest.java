/*
 * Drives the information-check screens through Robolectric against the test server, the way a user
 * would. Each test starts from a logged-in user, reaches InfoAuthActivity through the account tab,
 * presses a page's check button and follows the screen that starts. Camera and crop results are
 * produced by writing a JPEG to the path the app put in EXTRA_OUTPUT, then handing the matching
 * result back with receiveResult. After the UI is done, the tests read the saved state back with
 * postAs, so each flow is checked both on screen and on the server.
 */
package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.flashwhite.config.CityConfig;
import com.example.flashwhite.ui.activity.ContactsAuthActivity;
import com.example.flashwhite.ui.activity.IdentityAuthActivity;
import com.example.flashwhite.ui.activity.IdentityReadActivity;
import com.example.flashwhite.ui.activity.InfoAuthActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.PhotoAuthActivity;
import com.example.flashwhite.ui.fragment.AuthContactsFragment;
import com.example.flashwhite.ui.fragment.AuthIdentityFragment;
import com.example.flashwhite.ui.fragment.AuthPhotoFragment;
import com.example.flashwhite.ui.view.wheel.PickerView;
import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The information checks: the info auth tabs, identity, ID card, photos and contacts. The camera
 * is the host's: the test hands back what it would.
 */
public class InfoChecksTest extends AppTestBase {
    /**
     * Opens MainActivity, goes to the account tab and taps the info image. It then waits until the
     * started InfoAuthActivity has attached its fragments and its first server answer has arrived,
     * because pressCheck finds nothing to press before that.
     */
    private static InfoAuthActivity infoAuth() {
        MainActivity main = launch();
        click(main, R.id.tab_account);
        click(main, R.id.account_info_img);
        final InfoAuthActivity infoAuth = follow(main, InfoAuthActivity.class);
        waitFor(() -> !infoAuth.getSupportFragmentManager().getFragments().isEmpty());
        waitForAnswer();
        return infoAuth;
    }

    /**
     * Presses the check button on every attached fragment of the given class and skips the other
     * pages the ViewPager keeps alive. If no fragment of that class is attached, nothing is
     * pressed and no screen starts.
     */
    private static void pressCheck(InfoAuthActivity infoAuth, Class<? extends Fragment> page) {
        for (Fragment f : infoAuth.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                f.getView().findViewById(R.id.to_auth_btn).performClick();
            }
        }
    }

    /**
     * Returns the drawable resource id that Robolectric recorded for the ImageView. The tests use
     * it to tell the select, complete and placeholder icons apart.
     */
    private static int imageRes(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** What the camera or crop screen writes to the file it was given. */
    private static void takePicture(String path) throws Exception {
        // The parent directory is created first because FileOutputStream fails when it is missing.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A 60 by 90 ARGB bitmap compressed as JPEG at quality 90 gives a small but real image
            // file that the screens can decode and upload.
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Fetches the profile from the server on each call, so assertions made after a submit see the
     * saved values.
     */
    private static JsonObject profile(String[] user) throws Exception {
        return postAs(user, "/user/get_user_info").getAsJsonObject("data");
    }

    @Test
    public void tabsShowStateAndKeepTheOrder() throws Exception {
        loggedInUser();
        final InfoAuthActivity infoAuth = infoAuth();
        // On entry the identity tab is the selected one and the quota image shows its zero state;
        // the wait covers the icon being set only after the answer.
        waitFor(() -> imageRes(infoAuth, R.id.tab_auth_identity_img) == R.drawable.ic_auth_identity_select);
        assertEquals(R.drawable.ic_auth_quota_0, imageRes(infoAuth, R.id.progress_img));
        assertEquals(5, ((ViewPager) infoAuth.findViewById(R.id.auth_viewpager)).getAdapter().getCount());

        // Tapping the photo tab moves the pager to index 2 and switches that tab's icon to its
        // selected form.
        click(infoAuth, R.id.tab_auth_photo_img);
        assertEquals(2, ((ViewPager) infoAuth.findViewById(R.id.auth_viewpager)).getCurrentItem());
        assertEquals(R.drawable.ic_auth_photo_select, imageRes(infoAuth, R.id.tab_auth_photo_img));
        click(infoAuth, R.id.tab_auth_contancts_img);
        // With nothing completed, the contacts check and the photo check each refuse with a toast
        // instead of starting a screen, which the null next-started activity confirms.
        pressCheck(infoAuth, AuthContactsFragment.class);
        waitForToast("请先完成身份认证");
        pressCheck(infoAuth, AuthPhotoFragment.class);
        waitForToast("请先完成前面的认证信息");
        assertNull(shadowOf(infoAuth).getNextStartedActivity());

        // A new InfoAuthActivity given the defaultTab extra 506 must settle on pager index 3, so
        // the page is chosen from the extra without any tab tap.
        final InfoAuthActivity bankTab = Robolectric.buildActivity(InfoAuthActivity.class,
                new Intent(app(), InfoAuthActivity.class).putExtra("defaultTab", 506)).setup().get();
        waitFor(() -> ((ViewPager) bankTab.findViewById(R.id.auth_viewpager)).getCurrentItem() == 3);
    }

    @Test
    public void identityFormSavesTheProfile() throws Exception {
        String[] user = loggedInUser();
        InfoAuthActivity infoAuth = infoAuth();
        pressCheck(infoAuth, AuthIdentityFragment.class);
        final IdentityAuthActivity form = follow(infoAuth, IdentityAuthActivity.class);
        waitForAnswer();

        // Submitting the empty form is refused with a toast before any field-level check runs.
        click(form, R.id.confirm_submit_btn);
        waitForToast("请将信息补充完整再提交");

        type(form, R.id.real_name_edt, "张三");
        click(form, R.id.gender_txt);
        // Picking the first choice in the gender popup sets the gender text.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_choose_one_txt).performClick();
        assertEquals("男", text(form, R.id.gender_txt));
        click(form, R.id.company_city_layout);
        // Confirming the city picker without moving it keeps province 0, so the city text becomes
        // the first city of the first province in CityConfig.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_confirm_txt).performClick();
        assertEquals(CityConfig.getCityList().get(0).get(0), text(form, R.id.company_city_txt));
        click(form, R.id.company_city_layout);
        PopupWindow picker = shadowOf(app()).getLatestPopupWindow();
        // Dragging the picker by one row moves to province 1, and its first city becomes the
        // selection; the expected texts are read from CityConfig rather than written out.
        PayJobsTest.drag((PickerView) picker.getContentView().findViewById(R.id.choose_one_pv), 1);
        picker.getContentView().findViewById(R.id.popup_confirm_txt).performClick();
        String province = CityConfig.getProvinceList().get(1);
        String city = CityConfig.getCityList().get(1).get(0);
        assertEquals(province, text(form, R.id.company_pro_txt));
        assertEquals(city, text(form, R.id.company_city_txt));
        // The remaining nine text fields only need to be non-empty, so each one gets the same
        // value.
        int[] fields = {R.id.alipay_edt, R.id.wechat_edt, R.id.qq_edt, R.id.home_address_edt, R.id.company_name_edt,
                R.id.department_edt, R.id.duties_edt, R.id.company_telephone_edt, R.id.company_address_edt};
        for (int field : fields) {
            type(form, field, "12345");
        }
        // This number and the next one differ only in their last character; the first is rejected
        // with an error shown on the field itself and the form stays open.
        type(form, R.id.idcard_edt, "110105194912310021");
        click(form, R.id.confirm_submit_btn);
        assertEquals("请输入正确的身份证号码", error(form, R.id.idcard_edt));

        type(form, R.id.idcard_edt, "11010519491231002X");
        click(form, R.id.confirm_submit_btn);
        waitForToast("用户信息更新成功");
        assertTrue(form.isFinishing());
        // The server stores the place as the province, a hyphen and the city. The expected code is
        // one more than the first province's city count: with 16 cities there, the first city of
        // province 1 must come back as "17".
        assertEquals(province + "-" + city, profile(user).get("city_name").getAsString());
        assertEquals(String.valueOf(CityConfig.getCityList().get(0).size() + 1), profile(user).get("city_code").getAsString());

        // Reopening the info screen shows the identity tab with its complete icon once the profile
        // is saved.
        final InfoAuthActivity again = infoAuth();
        waitFor(() -> imageRes(again, R.id.tab_auth_identity_img) == R.drawable.ic_auth_identity_complete);
    }

    @Test
    public void idCardIsReadAndSent() throws Exception {
        String[] user = loggedInUser();
        InfoAuthActivity infoAuth = infoAuth();
        pressCheck(infoAuth, AuthIdentityFragment.class);
        IdentityAuthActivity form = follow(infoAuth, IdentityAuthActivity.class);
        // The edit image starts IdentityReadActivity; readIntent is kept so that screen's result
        // can be handed back to the form later.
        click(form, R.id.idcard_edit_img);
        Intent readIntent = waitForStarted(form, IdentityReadActivity.class);
        final IdentityReadActivity read = open(IdentityReadActivity.class, readIntent);

        // Next step is refused until both sides of the card have been read.
        click(read, R.id.next_step_btn);
        waitForToast("请先读取身份证信息！");

        // Each side goes through camera, crop and return in turn; the front must be finished
        // before the back is tapped.
        for (final int side : new int[]{R.id.read_front_idcard_img, R.id.read_back_idcard_img}) {
            click(read, side);
            Intent camera = waitForIntent(read);
            // The app chooses where the camera must write, so writing there and returning
            // RESULT_OK with no data intent is all the screen needs from the camera.
            Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            takePicture(shot.getPath());
            shadowOf(read).receiveResult(camera, Activity.RESULT_OK, null);
            // Once the photo is accepted, CropImageActivity is started, and the test opens it from
            // the intent the app built.
            Intent crop = waitForStarted(read, CropImageActivity.class);
            final CropImageActivity cropScreen = open(CropImageActivity.class, crop);
            // "done" does nothing until the screen has laid its crop frame over the picture
            waitFor(() -> {
                cropScreen.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
                return cropScreen.isFinishing();
            });
            // The crop output must be a non-empty file before its result is given back to the read
            // screen.
            assertTrue(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).length() > 0);
            shadowOf(read).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
            // The side's image counts as read once it no longer shows its placeholder drawable.
            waitFor(() -> imageRes(read, side) != (side == R.id.read_front_idcard_img
                    ? R.drawable.ic_idcard_front : R.drawable.ic_idcard_back));
        }
        // With both sides in, the name and number the read returns fill the screen.
        assertEquals("张三", text(read, R.id.name_txt));
        assertEquals("11010519491231002X", text(read, R.id.idcard_txt));

        // The name can be changed through a dialog before continuing, and the new text replaces
        // the read one.
        click(read, R.id.edit_name_img);
        Dialog edit = waitForDialog();
        ((EditText) edit.findViewById(R.id.dialog_info_edt)).setText("张小三");
        edit.findViewById(R.id.dialog_confirm_btn).performClick();
        assertEquals("张小三", text(read, R.id.name_txt));

        // Next step finishes the read screen. Its result code and intent are handed to the form as
        // if they had been returned, which fills the name, number and gender.
        click(read, R.id.next_step_btn);
        waitFor(read::isFinishing);
        shadowOf(form).receiveResult(readIntent, shadowOf(read).getResultCode(), shadowOf(read).getResultIntent());
        assertEquals("张小三", text(form, R.id.real_name_edt));
        assertEquals("11010519491231002X", text(form, R.id.idcard_edt));
        assertEquals("男", text(form, R.id.gender_txt));
        // The read also sets query_verify to 1 on the profile and stores the two card sides as
        // id_card_b and id_card_c.
        assertEquals(1, profile(user).get("query_verify").getAsInt());
        JsonObject photos = postAs(user, "/user/get_identity_photos").getAsJsonObject("data");
        assertTrue(photos.has("id_card_b") && photos.has("id_card_c"));
    }

    @Test
    public void photosAreUploadedAndCompleted() throws Exception {
        String[] user = loggedInUser();
        // completeSteps with 2, plus an uploaded id_card_a, lets the photo check open with one of
        // the seven photos already on the server.
        completeSteps(user, 2);
        uploadPhoto(user, "id_card_a");
        InfoAuthActivity infoAuth = infoAuth();
        click(infoAuth, R.id.tab_auth_photo_img);
        pressCheck(infoAuth, AuthPhotoFragment.class);
        // Built through an ActivityController so the screen can be recreated further down.
        ActivityController<PhotoAuthActivity> screen = Robolectric.buildActivity(PhotoAuthActivity.class,
                waitForStarted(infoAuth, PhotoAuthActivity.class)).setup();
        PhotoAuthActivity photos = screen.get();
        waitForAnswer();
        // Completing while photos are missing is refused.
        click(photos, R.id.complete_btn);
        waitForToast("有照片没有完善或修改，请完善或修改照片！");

        // These are the six slots still empty; each one goes through the take-photo button of the
        // dialog and then the camera.
        int[] slots = {R.id.id_card_b_img, R.id.id_card_c_img, R.id.student_card_a_img, R.id.student_card_b_img,
                R.id.student_card_c_img, R.id.student_card_d_img};
        for (int i = 0; i < slots.length; i++) {
            click(photos, slots[i]);
            waitForDialog().findViewById(R.id.dialog_take_photo_btn).performClick();
            Intent camera = waitForIntent(photos);
            takePicture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            // For the last slot the activity is recreated while the camera is out, and the result
            // goes to the new instance. That instance must still know which slot and which file
            // the pending shot belongs to.
            if (i == slots.length - 1) {
                // the screen is made again (say, turned) while the camera is open
                photos = screen.recreate().get();
                waitForAnswer();
            }
            shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
            // Each answer is awaited so the upload finishes before the next slot is tapped and
            // before the server count is read.
            waitForAnswer();
        }
        // One earlier upload plus the six made here gives seven photos.
        assertEquals(7, postAs(user, "/user/get_identity_photos").getAsJsonObject("data").size());
        // photos now refers to the recreated instance, and that is the one that must finish.
        click(photos, R.id.complete_btn);
        waitForToast("照片已更新成功");
        assertTrue(photos.isFinishing());
    }

    @Test
    public void contactsAreLoadedAndSavedWithPlaces() throws Exception {
        String[] user = loggedInUser();
        // completeSteps with 1 is enough for the contacts check to open.
        completeSteps(user, 1);
        InfoAuthActivity infoAuth = infoAuth();
        click(infoAuth, R.id.tab_auth_contancts_img);
        pressCheck(infoAuth, AuthContactsFragment.class);
        ContactsAuthActivity contacts = follow(infoAuth, ContactsAuthActivity.class);
        waitForAnswer();
        int[][] ids = {{R.id.contact_name_1_edt, R.id.contact_relation_1_edt, R.id.contact_mobile_1_edt},
                {R.id.contact_name_2_edt, R.id.contact_relation_2_edt, R.id.contact_mobile_2_edt},
                {R.id.contact_name_3_edt, R.id.contact_relation_3_edt, R.id.contact_mobile_3_edt}};
        // After saving, the first two numbers get a location line and the third gets an empty one.
        String[] mobiles = {"13800001111", "13908982222", "15000003333"};
        for (int i = 0; i < 3; i++) {
            type(contacts, ids[i][0], "联系人" + i);
            type(contacts, ids[i][1], "同学");
            type(contacts, ids[i][2], mobiles[i]);
        }
        // Saving fills each contact's location text from what the server looked up for that
        // mobile.
        click(contacts, R.id.confirm_btn);
        waitForToast("联系人信息已保存");
        assertEquals("北京 中国移动", text(contacts, R.id.contact_location_1_txt));
        assertEquals("海南海口 中国移动", text(contacts, R.id.contact_location_2_txt));
        assertEquals("", text(contacts, R.id.contact_location_3_txt));

        // A new ContactsAuthActivity loads the saved contacts back from the server. The wait is on
        // the second mobile field because it fills only after the answer.
        final ContactsAuthActivity reopened = open(ContactsAuthActivity.class, new Intent(app(), ContactsAuthActivity.class));
        waitFor(() -> text(reopened, R.id.contact_mobile_2_edt).equals(mobiles[1]));
        assertEquals("联系人1", text(reopened, R.id.contact_name_2_edt));
        assertEquals("海南海口 中国移动", text(reopened, R.id.contact_location_2_txt));
        // The server keeps the location with each stored contact.
        assertEquals("北京 中国移动", postAs(user, "/user/get_user_contact").getAsJsonObject("data")
                .getAsJsonObject("contact1").get("location").getAsString());

        // Once contacts are saved, the contacts tab shows its complete icon.
        final InfoAuthActivity again = infoAuth();
        waitFor(() -> imageRes(again, R.id.tab_auth_contancts_img) == R.drawable.ic_auth_contacts_complete);
    }
}
