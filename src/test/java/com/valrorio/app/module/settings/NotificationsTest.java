/*
 * Robolectric tests drive the notification centre as a logged-in buyer. The centre lists message
 * groups, and a group opens a MineNotifyListFragment page. Tapping a message opens a text page, a
 * car detail or a web page, depending on the message. Results are checked both on screen and in
 * the test server's stored messages, which are read under the server's lock.
 */
package com.valrorio.app.module.settings;

import android.view.View;
import android.widget.ListView;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.ui.CommonTextFragment;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.module.mine.MineNotifyListFragment;
import com.valrorio.app.module.mine.MineCarDetailFragment;
import com.valrorio.app.modules.auction.data.response.mobile.MResMessageListMessageData;
import com.valrorio.app.util.FragmentJumpUtil;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Notification centre, message lists and what opening a message does. */
public class NotificationsTest extends AppTest {

    /** Job 29: Mine message icon -> centre -> list; opening a text message marks it read and shows its text. */
    @Test
    public void openingAMessageMarksItReadAndShowsIt() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_img_msg);
        FrameActivity center = next(home);
        waitFor(() -> texts(center.getWindow().getDecorView()).contains("系统消息"));
        assertTrue(texts(center.getWindow().getDecorView()).containsAll(Arrays.asList("拍卖消息", "您关注的车辆即将开拍")));

        tap(center.getWindow().getDecorView(), "系统消息");
        FrameActivity list = next(center);
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("欢迎使用拍车平台"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("竞价规则更新"));
        // One of the shown system messages is unread before any is opened.
        assertEquals(1, unreadTips(list));

        tap(list.getWindow().getDecorView(), "欢迎使用拍车平台");
        FrameActivity text = next(list);
        assertTrue(page(text) instanceof CommonTextFragment);
        assertTrue(texts(text.getWindow().getDecorView()).containsAll(Arrays.asList("消息", "欢迎使用拍车平台，祝您拍车愉快。")));
        // Marking a message read goes through the server, so the test waits for readFlag to become
        // 1 in the server's state.
        waitFor(() -> { synchronized (server) { return message(1).getIntValue("readFlag") == 1; } });
        // The list page behind the text page drops its unread mark without being reopened.
        assertEquals(0, unreadTips(list));
    }

    @Test
    public void carAndWebMessagesOpenTheCarDetailAndTheWebPage() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        // Opening the list directly with 2 lands on the messages that include the watched-car
        // notice; the later call with 1 lands on the list with the rules update.
        FragmentJumpUtil.toNotifyList((UsualFragment) page(home), 2);
        FrameActivity auctions = next(home);
        waitFor(() -> texts(auctions.getWindow().getDecorView()).contains("您关注的车辆即将开拍"));
        tap(auctions.getWindow().getDecorView(), "您关注的车辆即将开拍");
        FrameActivity detail = next(auctions);
        assertTrue(page(detail) instanceof MineCarDetailFragment);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("宁波·别克 英朗 2019款 1.3T 自动精英型"));

        FragmentJumpUtil.toNotifyList((UsualFragment) page(home), 1);
        FrameActivity system = next(home);
        waitFor(() -> texts(system.getWindow().getDecorView()).contains("竞价规则更新"));
        tap(system.getWindow().getDecorView(), "竞价规则更新");
        FrameActivity web = next(system);
        assertTrue(page(web) instanceof CommonWebFragment);
        String url = shadowOf((WebView) view(web, R.id.common_web_view)).getLastLoadedUrl();
        // The web message opens its document from the test server's host.
        assertEquals("http://" + server.host() + "/auction/doc/rule1", url);
    }

    @Test
    public void pullingUpLoadsTheNextTenMessages() {
        synchronized (server) {
            JSONArray messages = server.state().getJSONArray("messages");
            // Eleven already-read messages are added with times far older than the seeded ones. A
            // smaller at sorts later, so 旧消息10, with the smallest at, is expected last.
            for (int i = 0; i < 11; i++) {
                messages.add(new JSONObject().fluentPut("messageId", 100 + i).fluentPut("userId", 1001).fluentPut("type", 2)
                        .fluentPut("at", -100000 - i).fluentPut("readFlag", 1).fluentPut("content", "旧消息" + i)
                        .fluentPut("action", 0).fluentPut("extraData", ""));
            }
        }
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        FragmentJumpUtil.toNotifyList((UsualFragment) page(home), 2);
        FrameActivity list = next(home);
        MineNotifyListFragment page = page(list);
        // The first page holds 10 messages.
        waitFor(() -> page.getListSize() == 10);
        page.getPtrListView().pull(PullToRefreshBase.Mode.PULL_FROM_END);
        // Twelve rows after the second page means the 11 added messages plus one other of this
        // type for the user. The pull has to append rows rather than replace them.
        waitFor(() -> page.getListSize() == 12);
        // Index 11 is the last of the 12 rows, the oldest message added above.
        assertEquals("旧消息10", ((MResMessageListMessageData) page.getAdapter().getItem(11)).getContent());
    }

    /**
     * Returns null when no message has the id; the callers hold the server lock.
     */
    private static JSONObject message(long id) {
        for (Object o : server.state().getJSONArray("messages")) {
            if (((JSONObject) o).getLongValue("messageId") == id) return (JSONObject) o;
        }
        return null;
    }

    private static int unreadTips(FrameActivity list) {
        ListView lv = ((MineNotifyListFragment) page(list)).getPtrListView().getRefreshableView();
        int n = 0;
        // Only rows laid out as children are counted, so unread rows scrolled out of view are left
        // out.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View tip = lv.getChildAt(i).findViewById(R.id.notify_item_tip_img);
            if (tip != null && tip.getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }
}
