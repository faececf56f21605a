/*
 * Resolves a four-level brand hierarchy (faction, brand, car line, model) by id from a tree of
 * MResBrandData, and builds a display name from the resolved brand and model.
 */
package com.valrorio.app.module.collect.utils;

import com.valrorio.app.framework.AppApplication;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public class BrandUtils {


    private static final String BRAND_DATA_FILE_NAME = "/BRAND.txt";


    private static File getBrandDataFile(){
        File cacheDir = AppApplication.getInstance().getCacheDir();
        return new File(cacheDir,BRAND_DATA_FILE_NAME);
    }

    public static void saveBrandDatas(){

    }



    /**
     * Each level is searched only among the children of the level above, and only when its id is
     * positive. A miss or a non-positive id leaves that slot and every deeper slot null; for
     * example, ids 3, 0, 7, 9 give [match for 3, null, null, null].
     */
    public static MResBrandData[] getBrandDatas(long factionsId , long brandId ,long carlineId,long carModelId,List<MResBrandData> arrayList){

        MResBrandData[] datas = new MResBrandData[4];
        if(factionsId > 0){
            datas[0] = getBrand(arrayList,factionsId);
        }
        if(brandId > 0 && datas[0] != null){
            datas[1] = getBrand(datas[0].getChildren(),brandId);
        }
        if(carlineId > 0 && datas[1] != null){
            datas[2] = getBrand(datas[1].getChildren(),carlineId);
        }
        if(carModelId > 0 && datas[2] != null){
            datas[3] = getBrand(datas[2].getChildren(),carModelId);
        }

        return datas;
    }


    /**
     * Linear search that returns the first item with a matching id. A null list or a null item is
     * caught and gives null.
     */
    public static MResBrandData getBrand(List<MResBrandData> list, long id){
        try {
            for (MResBrandData item : list) {
                if(item.getId() == id){
                    return item;
                }
            }
        }catch (Exception e){}

        return null;
    }


    /**
     * Only slot 1 (brand) and slot 3 (model) are used, joined by a U+2000 space when both exist.
     * Names A and B give "A B", B alone gives "B", and an array not of length four gives an empty
     * string.
     */
    public static String getCarBrandName(MResBrandData[]datas){
        StringBuilder sBuilder = new StringBuilder();

        if(datas != null && datas.length == 4){
            if(datas[1] != null){
                sBuilder.append(datas[1].getName());

            }

            if(datas[3] !=null){
                if(sBuilder.length()>0){
                    sBuilder.append("\u2000");
                }
                sBuilder.append(datas[3].getName());
            }
        }

        return sBuilder.toString();
    }
}
