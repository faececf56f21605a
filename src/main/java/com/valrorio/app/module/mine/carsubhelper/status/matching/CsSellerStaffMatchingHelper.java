/*
 * Gives the seller's staff matching screen the same behaviour as the buyer staff matching helper,
 * passing the role and the price-change flag through unchanged.
 */
package com.valrorio.app.module.mine.carsubhelper.status.matching;

import com.valrorio.app.module.mine.MineCarDetailFragment;

/**
 * 卖家正在撮合的 盘务端
 */
public class CsSellerStaffMatchingHelper extends CsBuyerStaffMatchingMaxHelper {

	public CsSellerStaffMatchingHelper(MineCarDetailFragment fragment, int roleType, boolean isChangePrice) {
		super(fragment, roleType, isChangePrice);
	}
}
