package com.valrorio.app.module.index;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.index.view.TimeView;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.widget.view.ptrview.CustomPtrScrollView;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auction home (index tab) and the countdown it rests on. */
public class IndexMainTest extends AppTest {

    /** Job 7: the home shows the banner, the live session on the broadcast line, its clock and the tiles; "enter auction" opens the car taking bids. */
    @Test
    public void homeShowsLiveSessionClockAndTilesAndEntersTheAuction() {
        FrameActivity home = startHome();
        waitFor(() -> text(home, R.id.idnex_main_broadcast_tv).equals("午场 正在拍卖 别克 英朗 2019款 1.3T 自动精英型"));
        assertEquals(1, ((ViewPager) view(home, R.id.index_main_banner_view_pager)).getAdapter().getCount());
        assertEquals("已开始", text(home, R.id.index_time_status_tv));
        // The clock's hour and minute digits are checked, not the seconds, which keep running
        // while the test waits.
        assertTrue(clock(home).startsWith("00:15:")); // the session started 900 s ago
        assertEquals("0辆", text(home, R.id.index_main_match_count));

        loginAs(home, "buyer01", "123456");
        ((CustomPtrScrollView) view(home, R.id.index_main_refresh)).pull(PullToRefreshBase.Mode.PULL_FROM_START);
        waitFor(() -> text(home, R.id.index_main_match_count).equals("1辆")); // car 103 waits for buyer01's match

        click(home, R.id.index_main_enter_auction_layout);
        // The detail screen starts only after the server answers, so next() would otherwise find
        // nothing.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        FrameActivity detail = next(home);
        assertTrue(page(detail) instanceof MineCarDetailFragment);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("宁波·别克 英朗 2019款 1.3T 自动精英型"));
    }

    /** The clock counts down to the start, then shows "已开始" and counts up; it never shows a negative time. */
    @Test
    public void timeViewCountsDownThenUpAndFormatsHoursMinutesSeconds() {
        TimeView time = new TimeView(startHome()); // a clock of its own, so the home's reloads leave it alone
        time.setStatus(TimeView.TIME_STATUS_UNSTART);
        time.setTotalSeconds(3725);
        tick(0);
        assertEquals("距离开始", text(time, R.id.index_time_status_tv));
        assertEquals("01:02:05", clock(time));
        tick(1);
        assertEquals("01:02:04", clock(time));

        // Setting a new total replaces the running count, and tick(0) runs the update that is due
        // now so the new value is shown.
        time.setTotalSeconds(1);
        tick(0);
        assertEquals("00:00:01", clock(time));
        // Reaching zero switches the status to started and shows 00:00:00; two more seconds then
        // count up to 00:00:02.
        tick(1);
        assertEquals("已开始", text(time, R.id.index_time_status_tv));
        assertEquals("00:00:00", clock(time));
        tick(2);
        assertEquals("00:00:02", clock(time));

        time.setStatus(TimeView.TIME_STATUS_UNSTART);
        // A negative total skips the countdown: the clock shows started at 00:00:00, never
        // -00:00:05.
        time.setTotalSeconds(-5);
        tick(0);
        assertEquals("已开始", text(time, R.id.index_time_status_tv));
        assertEquals("00:00:00", clock(time));
    }

    /**
     * Moves the main looper's clock forward and runs the per-second updates that fall due; tick(0)
     * runs only those already due.
     */
    private static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(FrameActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String clock(FrameActivity a) {
        return clock(view(a, R.id.index_main_time_view));
    }

    /**
     * Joins the six one-digit fields as HH:MM:SS, for example 3725 s as 01:02:05 (1 h, 2 min, 5
     * s).
     */
    private static String clock(View t) {
        return text(t, R.id.index_time_hour1) + text(t, R.id.index_time_hour2) + ":" + text(t, R.id.index_time_min1)
                + text(t, R.id.index_time_min2) + ":" + text(t, R.id.index_time_sec1) + text(t, R.id.index_time_sec2);
    }
}
