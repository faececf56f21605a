/*
 * Runs the converter only for non-null input; null input returns null without calling it.
 */
package com.valrorio.app.module.collect.utils;

public class DataConversion {
    public static <To, From> To conversion(From fromData, Conversion<From, To> conversion) {
        return fromData == null ? null : conversion.conversion(fromData);
    }
}
