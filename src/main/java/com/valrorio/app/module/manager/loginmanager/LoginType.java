package com.valrorio.app.module.manager.loginmanager;

/**
 * 第三方登录平台类型
 */
public enum LoginType {
}
