package com.example.flashwhite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.flashwhite.ui.activity.LoginActivity;
import com.example.flashwhite.ui.activity.MainActivity;
import com.example.flashwhite.utils.DataCheckUtils;
import com.example.flashwhite.utils.EncryptionUtils;
import com.example.flashwhite.utils.IdcardValidator;

import org.junit.Test;

/**
 * The rules the jobs rest on: the form checks, the ID number check, the password hash and the
 * session error path.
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
}
