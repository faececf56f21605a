/*
 * Turns a value of type T into a String through one callback.
 */
package com.valrorio.app.lib.util;

public interface TextGetter<T> {
    String getText(T t);
}
