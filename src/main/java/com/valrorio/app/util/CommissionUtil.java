/*
 * Finds the seller commission for a sale price by looking up the matching price bracket in a
 * configuration list.
 */
package com.valrorio.app.util;

import com.valrorio.app.modules.auction.data.response.mobile.MResCarAuctionMatchConfigData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description 通过当前用户的提成方案和成交价格获取用户提成价格
 */
public class CommissionUtil {

    public static double getCommission(List<MResCarAuctionMatchConfigData> datas, double currPrice) {
        double price = 0d;

        // The caller's list is sorted in place by minPrice in ascending order, so the lowest
        // matching bracket wins.
        Collections.sort(datas, new Comparator<MResCarAuctionMatchConfigData>() {
            @Override
            public int compare(MResCarAuctionMatchConfigData lhs, MResCarAuctionMatchConfigData rhs) {
                return Double.compare(lhs.getMinPrice(), rhs.getMinPrice());
            }
        });

        for (MResCarAuctionMatchConfigData data : datas) {
            // A maxPrice of 0 or less marks a bracket with no upper limit. Example: with brackets
            // [0,10000)→100 and [10000, open)→300, a price of 15000 skips the first and returns
            // 300.
            if (data.getMaxPrice() > 0) {
                if (data.getMinPrice() <= currPrice && currPrice < data.getMaxPrice()) {
                    price = data.getSellerPrice();
                    break;
                }
            } else {
                if (data.getMinPrice() <= currPrice) {
                    price = data.getSellerPrice();
                    break;
                }
            }
        }
        // The result is 0 when no bracket covers currPrice.
        return price;
    }

}
