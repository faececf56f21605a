/*
 * Binds IndexMainFragment's view fields to their views by id and later clears them. The
 * constructor looks up each id in the source view, checks its type and assigns the matching field.
 * It fails with the quoted field name if a view is absent or of another type. unbind nulls every
 * field and the stored target, and can succeed only once per binding.
 */
package com.valrorio.app.module.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrorio.app.module.index.view.TimeView;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;
import com.rallanex.app.auction.R;
import com.viewpagerindicator.CirclePageIndicator;

public class IndexMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private IndexMainFragment target;

  @UiThread
  public IndexMainFragment_ViewBinding(IndexMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // The quoted string names the field in that message.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.index_main_refresh, "field 'mRefreshView'", CustomPtrScrollView.class);
    target.mBannerPager = Utils.findRequiredViewAsType(source, R.id.index_main_banner_view_pager, "field 'mBannerPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.index_main_banner_pager_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mBroadcastLayout = Utils.findRequiredViewAsType(source, R.id.index_main_broadcast_line, "field 'mBroadcastLayout'", LinearLayout.class);
    // The id is spelled idnex here, which must match both the layout id and the annotation on the
    // fragment field.
    target.mBroadcastTv = Utils.findRequiredViewAsType(source, R.id.idnex_main_broadcast_tv, "field 'mBroadcastTv'", TextView.class);
    target.mBroadcastMoreTv = Utils.findRequiredViewAsType(source, R.id.index_main_broadcast_more_text, "field 'mBroadcastMoreTv'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.index_main_time_view, "field 'mTimeView'", TimeView.class);
    target.mAuctionLayout = Utils.findRequiredViewAsType(source, R.id.index_main_enter_auction_layout, "field 'mAuctionLayout'", RelativeLayout.class);
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.index_main_enter_match_layout, "field 'mMatchLayout'", RelativeLayout.class);
    target.mFollowLayout = Utils.findRequiredViewAsType(source, R.id.index_main_follow_layout, "field 'mFollowLayout'", RelativeLayout.class);
    target.mMatchCountText = Utils.findRequiredViewAsType(source, R.id.index_main_match_count, "field 'mMatchCountText'", TextView.class);
    target.mFollowCountText = Utils.findRequiredViewAsType(source, R.id.index_main_follow_count, "field 'mFollowCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexMainFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the fragment's references to these views.
    target.mRefreshView = null;
    target.mBannerPager = null;
    target.mPageIndicator = null;
    target.mBroadcastLayout = null;
    target.mBroadcastTv = null;
    target.mBroadcastMoreTv = null;
    target.mTimeView = null;
    target.mAuctionLayout = null;
    target.mMatchLayout = null;
    target.mFollowLayout = null;
    target.mMatchCountText = null;
    target.mFollowCountText = null;
  }
}
