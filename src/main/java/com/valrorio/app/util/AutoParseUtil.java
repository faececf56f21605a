package com.valrorio.app.util;

/**
 * 自动解析类
 */
public class AutoParseUtil {
}
