package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.example.flashwhite.api.subscribers.SubscriberOnNextWithErrorListener;
import com.example.flashwhite.ui.activity.BankcardInfoActivity;
import com.example.flashwhite.ui.activity.BorrowHistoryActivity;
import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.ui.activity.MessageCenterActivity;
import com.example.flashwhite.ui.activity.NotRepayActivity;
import com.example.flashwhite.ui.activity.RepayMoneyActivity;
import com.example.flashwhite.ui.fragment.HomeFragment;
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.IdcardValidator;

import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The rules the jobs rest on: the form checks, the ID number check, the password hash and the
 * error paths.
 */
public class RulesTest extends AppTestBase {
    @Test
    public void formChecks() {
        assertTrue(DataCheckUtils.isMobile("13912345678"));
        assertFalse(DataCheckUtils.isMobile("12912345678"));
        assertFalse(DataCheckUtils.isMobile("1391234567"));
        assertTrue(DataCheckUtils.isPassword("abc_123"));
        assertFalse(DataCheckUtils.isPassword("abc12"));
        assertFalse(DataCheckUtils.isPassword("abc 1234"));
        assertTrue(DataCheckUtils.isVerifyCode("012345"));
        assertFalse(DataCheckUtils.isVerifyCode("01234a"));
        assertTrue(DataCheckUtils.isBankCardNumber("6222020200112233"));
        assertFalse(DataCheckUtils.isBankCardNumber("622202020011223"));
    }

    @Test
    public void idNumberCheckDigit() {
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002X"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("11010519491231002x"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("110105194912310021"));
        assertTrue(IdcardValidator.isValidatedAllIdcard("110105491231002"));
        assertFalse(IdcardValidator.isValidatedAllIdcard("11010549123100"));
    }

    @Test
    public void passwordHashIsTheSaltedDoubleMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptionUtils.MD5("123456"));
        assertEquals(EncryptionUtils.MD5(EncryptionUtils.MD5("123456") + "wxdzxjr0898"), EncryptionUtils.encrypt("123456"));
    }

    @Test
    public void expiredSessionSendsTheUserToLogin() throws Exception {
        loggedInUser();
        app().getSharedPreferences("config_info", 0).edit().putString("token_id", "expired").commit();
        MainActivity main = launch();
        waitForToast("登录已失效，请重新登录");
        waitForStarted(main, LoginActivity.class);
    }

    /** Hands the screen's error listener what the API mappers make of a coded answer with an empty msg. */
    private static void answerWithoutText(Object screen, String listener, int code) throws Exception {
        Field field = screen.getClass().getDeclaredField(listener);
        field.setAccessible(true);
        ((SubscriberOnNextWithErrorListener<?>) field.get(screen)).onError("Message::" + code + ":");
    }

    @Test
    public void codedErrorsWithoutTextLeaveTheScreenUp() throws Exception {
        loggedInUser();
        MainActivity main = launch();
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (home instanceof HomeFragment) {
                answerWithoutText(home, "repayInfoNext", 1);
                answerWithoutText(home, "setPayPasswordNext", 1);
                answerWithoutText(home, "verifyingIntegrityNext", 505);
            }
        }
        answerWithoutText(open(NotRepayActivity.class, new Intent(app(), NotRepayActivity.class)), "verifyingIntegrityNext", 505);
        answerWithoutText(open(RepayMoneyActivity.class, new Intent(app(), RepayMoneyActivity.class)), "repaymentNext", 1);
        answerWithoutText(open(MessageCenterActivity.class, new Intent(app(), MessageCenterActivity.class)), "getMessageNext", 1);
        answerWithoutText(open(BorrowHistoryActivity.class, new Intent(app(), BorrowHistoryActivity.class)), "getBorrowHistoryNext", 1);
        BankcardInfoActivity card = open(BankcardInfoActivity.class, new Intent(app(), BankcardInfoActivity.class));
        for (String listener : new String[]{"queryIsSetPayPasswordNext", "setPayPasswordNext", "bankcardUnbindNext"}) {
            answerWithoutText(card, listener, 1);
        }
        waitForAnswer();
    }
}
