/*
 * Holds a pull-to-refresh scroll view that ButterKnife binds by id; the field is package-private
 * so the generated binder can assign it.
 */
package com.valrorio.app.framework.fragment.ptrscrollviewcontainer;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rallanex.app.auction.R;

/**
 * 下拉刷新ScrollView容器：绑定到含有 common_base_ptr_scv 的根View上
 */
public abstract class AbsCommonPtrScrollViewContainer {

    @BindView(R.id.common_base_ptr_scv)
    PullToRefreshScrollView mPtrScv;
}
