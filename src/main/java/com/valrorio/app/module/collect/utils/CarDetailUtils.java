/*
 * Picks the first non-empty image URL from a local car's show-image groups, for use as the car's
 * logo. Groups are scanned in order, and the images within each group in order. Missing data gives
 * an empty string.
 */
package com.valrorio.app.module.collect.utils;

import android.text.TextUtils;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageGroupData;
import com.valrorio.app.modules.auction.data.base.mobile.MBImageValueData;

import java.util.Iterator;
import java.util.List;

public class CarDetailUtils {


    public static String getCarLogo(LocalCarDetailData detailData){
        String img="";

        try{
            // A null detail data or car info throws here; the error is printed and the empty
            // default is returned.
            img = getFirstImage(detailData.getCarInfo().getShow());
        }catch (Exception e){
            e.printStackTrace();
        }

        return img;
    }



    private static String getFirstImage(List<MBImageGroupData>show){
        String result = "";
        try {
            // A group with no usable URL is skipped, so a later group can still supply the image.
            // A null list is caught and gives the empty result.
            for (MBImageGroupData item : show) {
                String img = getImage(item.getImages());
                if (!TextUtils.isEmpty(img)) {
                    return img;
                }
            }
        }catch (Exception e){}
        return result;
    }


    private static String getImage(List<MBImageValueData> imgs){

        String result = "";

        try {
            for (MBImageValueData item : imgs) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    return item.getUrl();
                }
            }
        }catch (Exception e){}

        return result;
    }
}
