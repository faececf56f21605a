/*
 * Opens the match tile from the home after logging in and waits for the car in match to appear. It
 * checks that another car is absent, then opens the listed car's detail and waits for its 正在撮合
 * state.
 */
package com.valrorio.app.module.index;

import android.view.View;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineCarDetailFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexInMatchTest extends AppTest {

    /** Job 15: the match tile lists the cars the user's company is matching, and a row opens that car. */
    @Test
    public void matchTileListsTheCarsInMatchAndOpensOne() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        click(home, R.id.index_main_enter_match_layout);
        FrameActivity match = next(home);
        assertTrue(page(match) instanceof IndexInMatchFragment);
        View screen = match.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("宁波·大众 速腾 2017款 1.4T 自动舒适型"));
        assertTrue(texts(screen).containsAll(Arrays.asList("参与撮合", "撮合中", "我买的车")));
        // A car that is not in match stays off this list.
        assertFalse(texts(screen).contains("宁波·别克 英朗 2019款 1.3T 自动精英型"));

        tap(screen, "宁波·大众 速腾 2017款 1.4T 自动舒适型");
        FrameActivity detail = next(match);
        assertTrue(page(detail) instanceof MineCarDetailFragment);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("正在撮合"));
    }
}
