package com.valrorio.app.module.choose;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.index.IndexChooseCarFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** My follow list with the cars I might like below it, opened from the index follow tile. */
@Config(qualifiers = "w360dp-h2000dp")
public class FollowCarsTest extends AppTest {
    private static final String BUICK = "宁波·别克 英朗 2019款 1.3T 自动精英型", LAVIDA = "温州·大众 朗逸 2018款 1.5L 自动豪华版",
            CAMRY = "宁波·丰田 凯美瑞 2016款 2.0G 豪华版", LIKE = "您可能感兴趣的车辆", NONE = "您还没有关注的车辆";

    /** Job 14: following a suggested car moves it from the interested cars up into the follow list. */
    @Test
    public void followingAnInterestedCarMovesItIntoTheFollowList() {
        FrameActivity follow = openFollowList();
        View list = view(follow, R.id.ptr_scroll_view);
        waitFor(() -> texts(list).contains(CAMRY));
        List<String> before = texts(list);
        // The empty-follow notice sits above the suggestions header, and BUICK starts out among
        // the suggestions.
        assertTrue(before.indexOf(NONE) < before.indexOf(LIKE) && before.indexOf(LIKE) < before.indexOf(BUICK));
        assertTrue(before.containsAll(Arrays.asList(LAVIDA, CAMRY)));

        // The title's parent need not be the row: climb until an ancestor holds the follow
        // checkbox.
        View row = (View) textView(list, BUICK).getParent();
        while (row.findViewById(R.id.index_car_list_item_ckb_collect) == null) row = (View) row.getParent();
        tap(row.findViewById(R.id.index_car_list_item_ckb_collect));
        // both sections reload, each on its own answer: wait until the car shows once, in the follow section
        waitFor(() -> texts(list).stream().filter(BUICK::equals).count() == 1 && texts(list).indexOf(BUICK) < texts(list).indexOf(LIKE));
        List<String> after = texts(list);
        assertFalse(after.contains(NONE));
        // LAVIDA stays below the suggestions header and CAMRY is still listed.
        assertTrue(after.indexOf(LIKE) < after.indexOf(LAVIDA) && after.contains(CAMRY));
        // Under the server's lock, like every other read or change of its state in these tests.
        synchronized (server) {
            JSONArray follows = server.userByPhone("13800000001").getJSONArray("follows");
            // Exactly one id, because openFollowList cleared the follows before the tap.
            assertEquals(Arrays.asList(104L), follows.toJavaList(Long.class));
        }
    }

    /** An empty follow list offers "去选车": from the follow screen it opens the choose-car screen, on the Choose tab it turns to all cars. */
    @Test
    public void emptyFollowListButtonJumpsToChoosingCars() {
        FrameActivity follow = openFollowList();
        View list = view(follow, R.id.ptr_scroll_view);
        waitFor(() -> texts(list).contains(NONE));
        tap(textView(list, "去选车"));
        // From the follow screen the button starts a new screen rather than switching a tab.
        assertTrue(page(next(follow)) instanceof IndexChooseCarFragment);

        FrameActivity home = startHome(); // still logged in as buyer01
        View choose = openTab(home, R.id.main_bottom_tab_choose, ChooseMainFragment.class);
        ViewPager pager = (ViewPager) choose.findViewById(R.id.view_pager);
        tap(textView(choose, "关注车辆"));
        // Page 1 of the pager is the follow list and page 0 is all cars.
        assertEquals(1, pager.getCurrentItem());
        View focus = pager.getChildAt(1).findViewById(R.id.ptr_scroll_view);
        waitFor(() -> texts(focus).contains(NONE));
        tap(textView(focus, "去选车"));
        assertEquals(0, pager.getCurrentItem());
        // Turning back to all cars also clears the follow tab's selected state.
        assertFalse(textView(choose, "关注车辆").isSelected());
    }

    /** Logs buyer01 in (no follows yet) and opens the follow list from the index follow tile. */
    private static FrameActivity openFollowList() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        synchronized (server) {
            // Dropping the follows makes every run start from an empty follow list, whatever an
            // earlier test stored.
            server.userByPhone("13800000001").remove("follows");
        }
        tap(view(home, R.id.index_main_follow_layout));
        FrameActivity follow = next(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the screen loads its list 100 ms after it starts
        assertTrue(texts(view(follow, R.id.common_title)).contains("我的关注"));
        return follow;
    }

    private static TextView textView(View root, String text) {
        TextView hit = find(root, text);
        if (hit == null) fail("no text " + text);
        return hit;
    }

    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        // Only group visibility is checked: a hidden group hides all its descendants, but a hidden
        // TextView itself still matches.
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static void tap(View v) {
        // Runs what the click posted before returning.
        if (!v.performClick()) fail("not clickable");
        shadowOf(Looper.getMainLooper()).idle();
    }
}
