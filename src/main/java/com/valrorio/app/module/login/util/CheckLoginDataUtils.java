/*
 * Validates login form input with stateless static checks; each returns a message to show the
 * user, or an empty string when the value passes, so callers test the result with isEmpty.
 */
package com.valrorio.app.module.login.util;

import android.text.TextUtils;

/**
 * 登录数据校验. 每个方法返回错误提示, 数据有效时返回空字符串.
 */
public class CheckLoginDataUtils {

    /** 手机号、账号或身份证, 最多18位 */
    public static String checkAccount(String account) {
        // TextUtils.isEmpty catches null and an empty string, and trim catches input that is only
        // spaces, which would otherwise pass the length check.
        if (TextUtils.isEmpty(account) || account.trim().isEmpty()) {
            return "请输入手机号、账号或身份证";
        }
        if (account.length() > 18) {
            return "账号格式不正确";
        }
        return "";
    }

    public static String checkPwd(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            return "请输入密码";
        }
        // For example, 5 characters fail, 6 and 20 pass, and 21 fail; spaces count toward the
        // length.
        if (pwd.length() < 6 || pwd.length() > 20) {
            return "密码长度为6-20位";
        }
        return "";
    }

    /** 11位手机号 */
    public static String checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "请输入手机号";
        }
        // matches needs the whole string to fit: a 1 and then exactly ten digits, so "10000000000"
        // passes and a leading "+86" fails.
        if (!phone.matches("1\\d{10}")) {
            return "手机号格式不正确";
        }
        return "";
    }

    public static String checkSmsCode(String smsCode) {
        if (TextUtils.isEmpty(smsCode)) {
            return "请输入验证码";
        }
        // The code must be 4 to 6 digits only, so "123" and "1234567" both fail.
        if (!smsCode.matches("\\d{4,6}")) {
            return "验证码格式不正确";
        }
        return "";
    }
}
