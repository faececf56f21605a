/*
 * Global running offset: reset() sets it to zero and add(size) advances it, so add(3) then add(2)
 * gives 5.
 */
package com.valrorio.app.module.collect.utils;

public class CollectStartHelper {
    public static int START = 0;

    public static void reset() {
        START = 0;

    }

    public static void add(int size) {
        START += size;
    }
}
