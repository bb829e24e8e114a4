package com.example.flashwhite.api;

/**
 * Raised with either a result code, which is mapped to text here, or with ready text. The code
 * constants below are server result codes that the API mappers test; they are not mapped here.
 */
public class ApiException extends RuntimeException {
    public static final String MESSAGE_PREFIX = "Message:";
    private static final int PASSWORD_ERROR = 302;

    // 未登录
    public static final int NO_LOGIN = 1001;

    // 未设置支付密码
    public static final int NO_SET_PAY_PASSWORD = 444;

    // 未绑定银行卡
    public static final int NO_BIND_BANKCARD = 600;

    /**
     * Every code except PASSWORD_ERROR maps to the generic unknown-error text, including NO_LOGIN,
     * NO_SET_PAY_PASSWORD and NO_BIND_BANKCARD.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int code) {
        String message = "";
        switch (code) {
            case PASSWORD_ERROR:
                // Only this branch adds MESSAGE_PREFIX, so the prefix marks a mapped message; the
                // default text has none.
                message = MESSAGE_PREFIX + "密码错误";
                break;
            default:
                message = "未知错误";
        }
        return message;
    }
}
