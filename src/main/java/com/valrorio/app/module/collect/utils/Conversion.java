/*
 * Single-method converter from one type to another, applied through DataConversion.
 */
package com.valrorio.app.module.collect.utils;

public interface Conversion<From, To> {
    To conversion(From fromData);
}
