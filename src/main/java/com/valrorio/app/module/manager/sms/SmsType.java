/*
 * Enumerates the kinds of SMS verification code, each carrying the string code that getValue
 * returns.
 */
package com.valrorio.app.module.manager.sms;

/**
 * 短信验证码类型
 */

public enum SmsType {
    /**
     * The first three types use the positive codes "1" to "3" and the last three use "-1" to "-3".
     */
    kLoginSms("1"),// 登录
    kFindPwdSms("2"),//找回登录密码
    kChangePhone("3"), // 更换手机号
    kRegistSms("-1"), // 注册
    kUpdatePayPwd("-2"), // 设置支付密码
    kUpdateLoginPwd("-3"); // 修改登录密码

    String value;

    SmsType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
