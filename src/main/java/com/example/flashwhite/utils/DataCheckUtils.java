/*
 * Format checks for form input; each is a whole-string regular expression match that also returns
 * false for null.
 */
package com.example.flashwhite.utils;

/**
 * Checks of what the user types in the forms.
 */
public class DataCheckUtils {
    /**
     * Mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 letters, digits or underscores.
     */
    public static boolean isPassword(String password) {
        // Without Unicode flags, \w covers only ASCII letters, digits and underscore, so "abc_123"
        // passes while a 5-character or Chinese password fails.
        return password != null && password.matches("\\w{6,16}");
    }

    /**
     * SMS code: 6 digits.
     */
    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /**
     * Bank card number: 16 to 19 digits.
     */
    public static boolean isBankCardNumber(String number) {
        return number != null && number.matches("\\d{16,19}");
    }
}
