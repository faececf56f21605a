/*
 * Builds a car title from the user's city, a registration month or a new-car marker, the color
 * name and the brand and model name. It also looks up city names by id. Every lookup is a linear
 * search by id that returns an empty string when nothing matches or when an exception occurs.
 */
package com.valrorio.app.module.collect.utils;

import android.text.TextUtils;

import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.mine.model.UserInfoHelper;
import com.valrorio.app.modules.auction.data.response.mobile.MResBrandData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarCollectConfigData;
import com.valrorio.app.modules.auction.data.response.mobile.MResEnumData;
import com.valrorio.app.modules.auction.data.response.mobile.MResHomeAuctionCityListData;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.StorageUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CarNameHelper {


    /**
     * Parts are appended in the order city, "·", date or marker, color, then brand and model. An
     * exception stops further appending but keeps what is already built, so a failing color lookup
     * still returns the city and date part.
     */
    public static String getTitle(LocalCarDetailData from, MResCarCollectConfigData config, List<MResBrandData>mResBrandData){

        StringBuilder sBuilder = new StringBuilder();

        try{

            String cityName = UserInfoHelper.getInstance().getUserInfoData().getCityName();

            sBuilder.append(cityName).append("·");

            // A car with no plate number gets the marker instead of a date.
            if(TextUtils.isEmpty(from.getBaseInfo().getCarNumber())){
                sBuilder.append("【新】");
            }else {
                String cardTime = from.getBaseInfo().getCardTime();
                if(!TextUtils.isEmpty(cardTime)){
                    sBuilder.append(parseDateFormat(cardTime,"yyyy-MM-dd","yyyy年MM月"));
                }
            }

            String color = getConfigText(config.getBaseInfo().getColors(),from.getBaseInfo().getColorId());
            if(!TextUtils.isEmpty(color)){
                sBuilder.append(color);
            }

            // A null brand list adds nothing to the title; otherwise the four brand levels are
            // resolved from the base-info ids.
            if(mResBrandData == null){
                sBuilder.append("");
            }else{
                sBuilder.append(getCarModelStr(from,mResBrandData));
            }

        }catch (Exception e){}

        return sBuilder.toString();
    }

    private static String parseDateFormat(String dateStr, String formatFrom, String formatTo){
        Date date = DateHelper.getDate(dateStr);
        return DateHelper.getDateStr(date,formatTo);
    }


    /**
     * Searches the stored city list, and the first entry with a matching id wins.
     */
    public static String getCityName(long cityId){
        String result = "";
        try {
            List<MResHomeAuctionCityListData> citys = StorageUtil.getCitys();

            for (MResHomeAuctionCityListData item : citys) {
                if (item.getCityId() == cityId) {
                    return item.getCityName();
                }
            }
        }catch (Exception e){

        }

        return result;
    }


    private static String getCarModelStr( LocalCarDetailData from , List<MResBrandData> mResBrandData){
        MResBrandData[] datas = BrandUtils.getBrandDatas(
                from.getBaseInfo().getCarFactionsId(),
                from.getBaseInfo().getBrandId(),
                from.getBaseInfo().getCarLineId(),
                from.getBaseInfo().getCarModelId(),
                mResBrandData
        );
        // Only the brand and model names appear in the result; the faction and car line ids serve
        // only to reach the model in the tree.
        return BrandUtils.getCarBrandName(datas);
    }

    private static String getConfigText(List<MResEnumData> configs,long id){
        String result = "";
        try {
            for (MResEnumData item : configs) {
                if (item.getId() == id) {
                    return item.getName();
                }
            }
        }catch (Exception e){}
        return result;
    }
}
