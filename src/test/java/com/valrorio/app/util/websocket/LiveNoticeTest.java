package com.valrorio.app.util.websocket;

import android.view.View;
import android.widget.TextView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.presenter.ServerTimeHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LiveNoticeTest extends AppTest {

    /** Job 38: the heart push sets the server clock; when the auction clock moves on, the start/end notice reloads the home and the add-price notice reaches subscribers. */
    @Test
    public void heartSetsServerClockAndNoticesReloadHomeAndReachSubscribers() {
        FrameActivity home = startHome();
        waitFor(() -> text(home, R.id.idnex_main_broadcast_tv).startsWith("午场 正在拍卖"));
        WebSocketMessageTest.Subscriber subscriber = new WebSocketMessageTest.Subscriber();
        // Register before the clock moves so that no notice is missed. The EventBus default
        // instance is shared, so unregister in finally.
        EventBus.getDefault().register(subscriber);
        try {
            // Clearing first means the wait below can only pass on a heart sent after the clock
            // moves.
            ServerTimeHelper.getInstace().clear();
            // 1500_000 ms = 1500 s = 25 minutes.
            server.advance(1500_000); // 午场's last cars close unsold; 晚场 is next
            // The app clock must be within 2 s of the server clock.
            waitFor(() -> Math.abs(ServerTimeHelper.getInstace().getServerTime() - server.now()) < 2000);

            waitFor(() -> text(home, R.id.idnex_main_broadcast_tv).matches("晚场 \\d\\d:\\d\\d 开拍"));
            assertEquals("距离开始", text(home, R.id.index_time_status_tv));
            // 5700 s = 1 h 35 min. The hour digit stays 1 while more than 3600 s remain, that is,
            // for the first 2100 s of the run.
            assertEquals("1", text(home, R.id.index_time_hour2)); // 5700 s less the seconds this test has run
            assertEquals(View.VISIBLE, view(home, R.id.index_main_time_view).getVisibility());

            // Car 104 with status 4 must reach the subscriber.
            waitFor(() -> subscriber.got.stream().anyMatch(d -> d.getAuctionCarId() == 104 && d.getStatus() == 4));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static String text(FrameActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }
}
