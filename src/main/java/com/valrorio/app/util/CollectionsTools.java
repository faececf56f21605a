/*
 * Helpers that turn String collections into a sorted List or an array.
 */
package com.valrorio.app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 集合排序
 * 
 * @Title: CollectionsTools.java
 */
public class CollectionsTools {

    /**
     * 对集合进行排序
     * 
     * @param set 原始的set数据
     * @param list 排序后list数据
     */
    public static void getSortLetterList(Set<String> set, List<String> list) {
        // The new list made here is local and is not returned.
        if (list == null) {
            list = new ArrayList<String>();
        }
        if (set != null) {
            // Set entries are appended after any elements the list already holds, and the whole
            // list is then sorted in natural String order.
            for (Iterator<String> iterator = set.iterator(); iterator.hasNext();) {
                String car = iterator.next();
                list.add(car);
            }
        }

        if (!list.isEmpty()) {
            Collections.sort(list);
        }
    }

    /**
     * 将list类型转化为array类型
     * @param list 要转换的list
     * @return 如果list为null或者为空，会返回一个长度为0的数组
     */
    public static String[] toArrays(List<String> list){
        String[] arr;
        // Null and empty input both give a zero-length array rather than null.
        if(list == null || list.isEmpty()){
            arr =  new String[0];
        } else {
            arr = new String[list.size()];
            int size = list.size();
            for(int i = 0; i < size; i++){
                arr[i] = list.get(i);
            }
        }
        return arr;
    }

}
