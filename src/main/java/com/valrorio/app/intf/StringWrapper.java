/*
 * Declares a single string-to-string transformation, such as formatting a number with two
 * decimals.
 */
package com.valrorio.app.intf;

public interface StringWrapper {
    String wrapperString(String str);
}
