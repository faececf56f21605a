/*
 * Static helpers that turn car list and garage data into display text: a plate prefix, a one-line
 * mileage, transfer and key summary, and a status label. No method keeps state, and null handling
 * differs between overloads as noted on each.
 */
package com.valrorio.app.module.usual.utils;

import android.util.SparseArray;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarDetailsData;
import com.valrorio.app.modules.auction.data.response.mobile.MResCarListData;
import com.valrorio.app.modules.auction.data.response.mobile.MResGarageCarListData;

import java.util.Locale;

public class CarListString {
    /**
     * Keeps the first two characters, so "AB1234" gives "AB". Null, or a string of two characters
     * or fewer, is returned unchanged.
     */
    public static String getPlateTitle(String carPlateNumber){
        return carPlateNumber!=null&&carPlateNumber.length()>2?carPlateNumber.substring(0,2):carPlateNumber;
    }

    /**
     * Mileage is divided by 10,000 and printed with two decimals in the default locale. For
     * example, 123456 km with 2 transfers and 1 key gives "12.35万公里/过户2次/钥匙1把".
     */
    public static String getCarDec(MResCarListData data){
        return String.format(Locale.getDefault(),"%.2f万公里/过户%d次/钥匙%d把",
                data.getRunningKilometers()/10000d,
                data.getTransferNumber(),
                data.getKeyNumber());
    }

    public static String getCarDec(MResGarageCarListData data){
        MResCarDetailsData carDetails = data.getCarDetails();
        // Returns an empty string when the garage item has no car details.
        return carDetails!=null?String.format(Locale.getDefault(),"%.2f万公里/过户%d次/钥匙%d把",
                carDetails.getRunningKilometers()/10000d,
                carDetails.getTransferNumber(),
                carDetails.getKeyNumber()):"";
    }

    public static String getGarageCarStatusName(MResCarListData data){
        String statusDec="";
        if (data!=null){
            // Status 3 shows the date followed by the screening name, and any other status uses
            // the server's description. Null data gives an empty string.
            if (data.getAuctionStatus() == 3){
                statusDec=data.getDate()+data.getScreeningName();
            }else {
                statusDec=data.getAuctionStatusDec();
            }
        }
        return statusDec;
    }

    public static String getGarageCarStatusName(MResGarageCarListData data){
        // Codes 1 to 6 have labels. Any other code makes SparseArray.get return null.
        SparseArray<String> statusMap=new SparseArray<>();
        statusMap.put(1, "编辑中");
        statusMap.put(2, "编辑驳回");
        statusMap.put(3, "待售");
        statusMap.put(4, "拍卖审核");
        statusMap.put(6, "确认拍卖");
        statusMap.put(5, "不予通过");
        return statusMap.get(data.getCarStatus());
    }
}
