package com.valrorio.app.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.fragment.CommonPtrFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy and sell history, opened from the Mine tab: pages of 20, pull-up for more, rows open the car detail. */
@Config(qualifiers = "w360dp-h2000dp")
public class CarRecordsTest extends AppTest {

    /** Job 27: the buy history lists the company's deals, loads the next page on pull-up, and a row opens the car detail. */
    @Test
    public void buyHistoryPagesOnPullUpAndOpensTheCarDetail() {
        // A tall screen lets the list lay out all the rows of a page, since texts() and getChildAt
        // see only laid-out rows.
        synchronized (server) { // 20 more cars that buyer01's company won, so the history is longer than a page
            JSONArray cars = server.state().getJSONArray("cars");
            for (int i = 1; i <= 20; i++) {
                // The JSON round trip makes a deep copy, so the changes below leave car 101 as it
                // is.
                JSONObject copy = JSON.parseObject(JSON.toJSONString(server.car(101)));
                // Ids 501 to 520, owned by company 203, so these cars count in buyer01's history.
                cars.add(copy.fluentPut("auctionCarId", 500 + i).fluentPut("ownCompanyId", 203).fluentPut("carName", "成交车" + i));
            }
        }
        FrameActivity records = openRecords("buyer01", R.id.mine_opts_buy_records);
        CommonPtrFragment<?> page = page(records);
        assertTrue(texts(view(records, R.id.common_title)).contains("买车记录"));
        // The first page stops at 20 of the 21 deals.
        waitFor(() -> page.getListSize() == 20);
        List<String> first = texts(page.getPtrListView());
        assertTrue(first.contains("宁波·大众 朗逸 2015款 1.6L 自动舒适版"));
        assertTrue(first.contains("成交总价"));

        page.getPtrListView().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // 21 = the one deal already present plus the 20 added; the second page brings the last
        // one.
        waitFor(() -> page.getListSize() == 21);

        ListView list = page.getPtrListView().getRefreshableView();
        // Row 1 is expected to be car 101, opened read-only.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(MineCarDetailFragment.class.getName(), detail.getStringExtra(FrameActivity.KEY_FRAGMENT_CLASS));
        assertEquals(101L, detail.getLongExtra("SCREEN_CAR_ID", 0));
        // Both extras default to true here, so false proves the history row sent them as false.
        assertFalse(detail.getBooleanExtra("FOR_ADDING_PRICE", true));
        assertFalse(detail.getBooleanExtra("SHOW_FOLLOW", true));
    }

    /** Job 28: the sell history lists the company's finished auctions with their results. */
    @Test
    public void sellHistoryListsTheCompanysFinishedAuctions() {
        FrameActivity records = openRecords("seller01", R.id.mine_opts_sell_records);
        CommonPtrFragment<?> page = page(records);
        assertTrue(texts(view(records, R.id.common_title)).contains("卖车记录"));
        waitFor(() -> page.getListSize() == 2);
        List<String> rows = texts(page.getPtrListView());
        assertTrue(rows.contains("宁波·大众 朗逸 2015款 1.6L 自动舒适版"));
        assertTrue(rows.contains("宁波·丰田 凯美瑞 2016款 2.0G 豪华版"));
        assertTrue(rows.contains("成交") && rows.contains("流拍"));

        ListView list = page.getPtrListView().getRefreshableView();
        // Row 2 is expected to be car 102.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(102L, shadowOf(records).getNextStartedActivity().getLongExtra("SCREEN_CAR_ID", 0));
    }

    /** A short page ends the paging: pull-up adds nothing more; an empty history shows the empty view. */
    @Test
    public void shortPageStopsPagingAndEmptyHistoryShowsEmptyView() {
        FrameActivity sells = openRecords("seller01", R.id.mine_opts_sell_records);
        CommonPtrFragment<?> page = page(sells);
        waitFor(() -> page.getListSize() == 2);
        page.getPtrListView().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // Nothing new arrives to wait for, so the wait is for the pull to finish.
        waitFor(() -> !page.getPtrListView().isRefreshing());
        assertEquals(2, page.getListSize());

        // buyer01's company has no sales, so this history is empty.
        FrameActivity empty = openRecords("buyer01", R.id.mine_opts_sell_records);
        CommonPtrFragment<?> none = page(empty);
        waitFor(() -> !none.getPtrListView().isRefreshing());
        assertEquals(0, none.getListSize());
        assertTrue(texts(none.getPtrListView()).contains("暂无数据"));
    }

    /** Logs in, then taps the Mine tab's record button and opens the screen it starts. */
    private static FrameActivity openRecords(String account, int box) {
        FrameActivity home = startHome();
        loginAs(home, account, "123456");
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        // performClick returns false when the button has no listener.
        assertTrue(mine.findViewById(box).findViewById(R.id.mine_car_button).performClick());
        return next(home);
    }
}
