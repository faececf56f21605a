package com.valrorio.app.module.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.lib.net.PostData;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.login.LoginFragment;
import com.valrorio.app.module.login.LoginTest;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre (Mine tab): profile and counters, the service line, and its login guard. */
public class MineMainTest extends AppTest {

    /** Job 17: logged out the header asks to log in; after login it shows the name, counters, unread badge and service phone. */
    @Test
    public void mineTabShowsProfileCountersBadgeAndServicePhoneAfterLogin() {
        FrameActivity home = startHome();
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        List<String> out = texts(mine);
        assertTrue(out.containsAll(java.util.Arrays.asList("点击登录", "我的车库", "买车记录", "卖车记录")));
        // Logged out, the counters show 0.
        assertEquals("0", count(mine, R.id.mine_opts_buy_records));

        loginAs(home, "buyer01", "123456");
        // The counters change only once the profile loads after the login.
        waitFor(() -> "1".equals(count(mine, R.id.mine_opts_buy_records)));
        List<String> in = texts(mine);
        assertTrue(in.contains("王买家"));
        assertFalse(in.contains("点击登录"));
        assertEquals("0", count(mine, R.id.mine_opts_my_cars));
        assertEquals("0", count(mine, R.id.mine_opts_sell_records));
        assertTrue(mine.findViewById(R.id.mine_img_tip).isShown()); // two unread messages
        assertTrue(in.contains("400-800-0000"));
        assertTrue(in.contains("注：服务时间为09:00-18:00"));
    }

    /** Job 17: leaving Mine for 首页 while its profile (user/mine) loads, after a login from its header; the late answer must not crash the app. */
    @Test
    public void leavingMineWhileItsProfileLoadsKeepsTheAppGoing() {
        FrameActivity home = startHome();
        FrameActivity login = LoginTest.openLogin(home);
        type(login, R.id.login_edt_for_pwd, "seller01");
        type(login, R.id.login_edt_pwd, "123456");
        // Arrays, so the listener's methods can update the counts.
        int[] profile = {0, 0}; // user/mine requests started, answered
        Post.GlobleListener leave = new Post.GlobleListener() {
            public void onStartRequest(PostData data) {
                // Taps 首页 right after this dispatch, before the answer can come back on the main looper.
                if (data.getUrl().endsWith("user/mine") && profile[0]++ == 0) {
                    new Handler(Looper.getMainLooper()).post(() -> view(home, R.id.main_bottom_tab_index).performClick());
                }
            }
            public void onRequestBack(PostData data) { if (data.getUrl().endsWith("user/mine")) profile[1]++; }
        };
        Post.addGlobleListener(leave);
        try {
            click(login, R.id.login_btn_login);
            // Waits until every profile request started has been answered, so the late answer has
            // been handled before the checks.
            waitFor(() -> profile[0] > 0 && profile[1] == profile[0]);
        } finally {
            // Removed in finally, as a listener left behind would act on requests in later tests.
            Post.remvoeGlobleListener(leave);
        }
        // Back on Mine, the profile still shows the logged-in user.
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        waitFor(() -> texts(mine).contains("李卖家") && !texts(mine).contains("点击登录"));
    }

    /** Job 36: the service line opens the dialer with the configured number. */
    @Test
    public void serviceLineDialsTheConfiguredNumber() {
        FrameActivity home = startHome();
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        // The service number comes from config loaded after start; a tap made earlier would have
        // no number to dial.
        waitFor(() -> !TextUtils.isEmpty(AppConfig.getInstace().getPhone()));
        tap(mine.findViewById(R.id.mine_lnv_opts_services));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());
    }

    /** Logged out, the guarded Mine entries (header, garage, records, messages) and the index follow tile open the login screen. */
    @Test
    public void guardedEntriesOpenTheLoginScreenWhenLoggedOut() {
        FrameActivity home = startHome();
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        int[] entries = {R.id.mine_layout_info_bg, R.id.mine_img_msg};
        for (int id : entries) {
            tap(mine.findViewById(id));
            // nextScreen takes the started screen off the queue, so each check sees only its own
            // tap.
            assertEquals(LoginFragment.class.getName(), nextScreen(home));
        }
        for (int box : new int[]{R.id.mine_opts_my_cars, R.id.mine_opts_buy_records, R.id.mine_opts_sell_records}) {
            tap(mine.findViewById(box).findViewById(R.id.mine_car_button));
            assertEquals(LoginFragment.class.getName(), nextScreen(home));
        }

        // FragmentJumpUtil.tryToLogin: the index follow tile
        view(home, R.id.main_bottom_tab_index).performClick();
        // Gives the home tab time to show before its tile is tapped.
        settle(300);
        view(home, R.id.index_main_follow_layout).performClick();
        FrameActivity login = next(home);
        assertTrue(page(login) instanceof LoginFragment);
        ((LoginFragment) page(login)).finish();
    }

    /** A tap, then the main looper runs (ButterKnife's click debounce re-arms on it). */
    private static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String count(View mine, int box) {
        return ((android.widget.TextView) mine.findViewById(box).findViewById(R.id.tv_car_count)).getText().toString();
    }

    private static String nextScreen(FrameActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when the tap started no screen.
        return intent == null ? null : intent.getStringExtra(FrameActivity.KEY_FRAGMENT_CLASS);
    }
}
