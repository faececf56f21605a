package com.valrorio.appbase.famework.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表工具
 */
public final class ListUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> datas) {
        // A null collection counts as empty.
        return datas == null || datas.isEmpty();
    }

    /**
     * Returns the list itself, or a new empty list for null, so callers can iterate without a null
     * check.
     */
    public static <T> List<T> keepList(List<T> datas) {
        // Only null yields a new list; writes to a non-null result change the caller's list.
        return datas == null ? new ArrayList<T>() : datas;
    }
}
