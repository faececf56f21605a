/*
 * Embeds a ChooseAllFragment in the content container through the child fragment manager, under a
 * title view taken from common_title; its data and event hooks do nothing.
 */
package com.valrorio.app.module.index;

import android.support.v4.app.FragmentTransaction;

import com.valrorio.app.module.choose.sub.ChooseAllFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.widget.view.TitleView;
import com.rallanex.app.auction.R;

/**
 * 首页的选车
 */
public class IndexChooseCarFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.index_choose_car_fragment;
    }

    @Override
    protected TitleView initTitleView() {
        return getViews(R.id.common_title);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ChooseAllFragment fragment = new ChooseAllFragment();
        // The tag is the class's simple name; replace removes any fragment already in the
        // container.
        ft.replace(R.id.content, fragment, fragment.getClass().getSimpleName());
        // Allowing state loss keeps the commit from throwing if the state has already been saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void setEvent() {

    }
}
