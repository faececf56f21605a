package com.valrorio.app.module.settings;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;

import static org.junit.Assert.fail;

/** Shared steps of the settings-area tests: the Mine tab and the dialogs a screen shows. */
final class MineScreens {

    private MineScreens() { }

    /** Switches the home tabs to Mine and returns the Mine page's view. */
    static View openMineTab(FrameActivity home) {
        AppTest.view(home, R.id.main_bottom_tab_mine).performClick();
        AppTest.settle(300);
        for (Fragment f : ((Fragment) AppTest.page(home)).getChildFragmentManager().getFragments()) {
            if (f instanceof MineMainFragment) return f.getView();
        }
        fail("no Mine page");
        return null;
    }

    /** The dialog the shown page has opened, as its window's root view. */
    static View dialogOf(FrameActivity activity) {
        for (Fragment f : ((Fragment) AppTest.page(activity)).getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        fail("no dialog shown");
        return null;
    }
}
