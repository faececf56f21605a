/*
 * Fragment that only supplies its layout; initView, setEvent and initData have empty bodies, so
 * calls to them do nothing.
 */
package com.valrorio.app.module.test;

import com.valrorio.app.module.common.base.BaseFragment;
import com.rallanex.app.auction.R;

public class TestFragment extends BaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected void setEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }
}
