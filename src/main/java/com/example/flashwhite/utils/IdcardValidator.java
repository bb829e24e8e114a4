/*
 * Checks ID numbers by format; 18-character numbers must also match their check character.
 */
package com.example.flashwhite.utils;

/**
 * Chinese resident ID numbers: 15 digits, or 17 digits and a check character.
 */
public class IdcardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        // 15-character numbers carry no check character, so only their digits are checked.
        if (idcard.length() == 15) {
            return idcard.matches("\\d{15}");
        }
        if (!idcard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The first 17 digits are weighted and summed, and sum % 11 picks the expected last
        // character. For example, a sum of 189 gives 2, so the number must end in X, upper or
        // lower case.
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }
}
