package com.valrorio.app.framework.fragment.ptrscrollviewcontainer;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rallanex.app.auction.R;

/**
 * 下拉刷新ScrollView容器：绑定到含有 common_base_ptr_scv 的根View上
 */
public abstract class AbsCommonPtrScrollViewContainer {

    @BindView(R.id.common_base_ptr_scv)
    PullToRefreshScrollView mPtrScv;

    protected AbsCommonPtrScrollViewContainer(View root) {
        ButterKnife.bind(this, root);
    }
}
