/*
 * Opens the session list from the broadcast line's more link and waits for the three sessions with
 * their states. It then checks that a session already over starts nothing, while one not yet
 * started opens its car list.
 */
package com.valrorio.app.module.index;

import android.view.View;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexSelectSessionTest extends AppTest {

    /** Job 8: "more" on the broadcast line lists the sessions with their state; a session not over opens its cars. */
    @Test
    public void moreListsSessionsAndOpensTheCarsOfOne() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        click(home, R.id.index_main_broadcast_more_text);
        FrameActivity sessions = next(home);
        assertTrue(page(sessions) instanceof IndexSelectSessionFragment);
        View screen = sessions.getWindow().getDecorView();
        waitFor(() -> texts(screen).containsAll(Arrays.asList("早场", "(已结束)", "午场", "(进行中)", "晚场", "(未开始)")));

        tap(screen, "早场"); // a session that is over opens nothing
        // getNextStartedActivity returns null when the tap started no activity.
        assertNull(shadowOf(sessions).getNextStartedActivity());

        tap(screen, "晚场");
        FrameActivity cars = next(sessions);
        assertTrue(page(cars) instanceof IndexCarListFragment);
        View list = cars.getWindow().getDecorView();
        waitFor(() -> texts(list).contains("宁波·丰田 凯美瑞 2016款 2.0G 豪华版"));
        // Only the chosen session's cars show: the live session's car is absent.
        assertFalse(texts(list).contains("宁波·别克 英朗 2019款 1.3T 自动精英型"));
    }
}
