/*
 * Builds CheckData wrappers that pair a payload with a type code and an optional extra string.
 * Image items use type 1 with a thumbnail, remark items use type 3 with a description, and
 * createDatas wraps a whole list with one shared type, keeping its order.
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.module.collect.entity.CheckData;

import java.util.ArrayList;
import java.util.List;

public class CheckDataFactory {

    public static <D> CheckData createImageData(D data, String thumbImg) {
        // Reuses createItemData with type 1, then adds the thumbnail.
        CheckData result = createItemData(data, 1);
        result.mExtra = thumbImg;
        return result;
    }

    public static <D> CheckData createImageRemarkData(D data , String desc){
        CheckData result = new CheckData();
        result.mType = 3;
        result.mData = data;
        result.mExtra = desc;
        return result;
    }

    public static <D> CheckData createItemData(D data, int type) {
        CheckData result = new CheckData();
        result.mType = type;
        result.mData = data;
        return result;
    }

    public static <D> List<CheckData> createDatas(List<D> data, int type) {
        // A null list throws IllegalStateException; an empty list gives an empty result.
        if (data == null) {
            throw new IllegalStateException("data must not be null!");
        }
        List<CheckData> result = new ArrayList<>(data.size());
        for (D itemData : data) {
            result.add(createItemData(itemData, type));
        }
        return result;
    }
}
