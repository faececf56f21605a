/*
 * The same garage list as MineGarageFragment, with its title bar hidden so it can be used as a
 * pager page.
 */
package com.valrorio.app.module.mine.ui.garage;

import android.view.View;

import com.valrorio.app.widget.view.TitleView;

public class MineGarageFragment2 extends MineGarageFragment {

    @Override
    protected void configTitleView(TitleView title) {
        super.configTitleView(title);
        title.setVisibility(View.GONE);
    }
}
