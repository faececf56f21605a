/*
 * Robolectric tests of the car detail screen's actions other than bidding. `openCar` logs in as
 * buyer01, jumps straight to a car's detail and waits until the current price is filled in, which
 * marks the detail as loaded. Each test then taps a control and checks one or more of three
 * things: the screen it starts, the text shown, and the stub server's user or car records, which
 * are read under the server's monitor. `follows` and `currentPage` help read the server's follow
 * list and find the visible page of a pager.
 */
package com.valrorio.app.module.mine.detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.module.common.ui.ImageGallery;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.module.index.IndexSelectCityFragment;
import com.valrorio.app.module.mine.MineAccountManagerFragment;
import com.valrorio.app.util.FragmentJumpUtil;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the car detail offers beside bidding: destination city, follow, account manager, pictures, share. */
public class CarDetailActionsTest extends AppTest {

    /** Job 12: the buyer picks 上海 as destination from the price row; after the warning the fee and place change. */
    @Test
    public void selectingDestinationCityChangesTheTransportFee() {
        FrameActivity detail = openCar(104);
        // Before the change the destination is 杭州 and the transport fee is +0.08万, which the test
        // checks again after 上海 is chosen.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("杭州 >"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("+0.08万"));
        tap(detail.getWindow().getDecorView(), "运送地点");

        FrameActivity cities = next(detail);
        assertTrue(page(cities) instanceof IndexSelectCityFragment);
        GridView grid = view(cities, R.id.index_select_city_gv);
        // All four city cells have to be laid out before one can be tapped by its text.
        waitFor(() -> grid.getChildCount() == 4);
        tap(grid, "上海");
        settle(100);
        // Picking a city raises a warning dialog. Only "继续" confirms the choice and lets the city
        // screen finish.
        tap(dialogOf(page(cities)), "继续");
        waitFor(cities::isFinishing);
        synchronized (server) {
            // The server keeps the choice in the user's `cityChoice` object, keyed by the car id
            // as a string. The test expects 4 there after 上海 is picked.
            assertEquals(4, server.userByPhone("13800000001").getJSONObject("cityChoice").getIntValue("104"));
        }
        waitForTimed(() -> texts(detail.getWindow().getDecorView()).contains("上海 >"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("+0.12万"));
    }

    /** Job 13: the follow button in the detail head follows the car, and a second tap unfollows it. */
    @Test
    public void followButtonFollowsAndUnfollows() {
        FrameActivity detail = openCar(104);
        click(detail, R.id.mine_car_detail_follow);
        // Both forms are checked because a JSON array may hold the id as a `Long` or an `Integer`,
        // and `contains(104L)` does not match an `Integer` 104.
        waitFor(() -> follows().contains(104L) || follows().contains(104));
        // The main looper runs for a while before the second tap, so the two follow taps are
        // handled one after the other.
        settle(300);
        click(detail, R.id.mine_car_detail_follow);
        waitFor(() -> follows().isEmpty());
    }

    /** Job 32: on a sold car the bottom bar leads to the account manager's card. */
    @Test
    public void customerBarShowsAccountManagerCard() {
        FrameActivity detail = openCar(101);
        // The customer bar is only shown once the sold car's detail has loaded.
        waitFor(() -> view(detail, R.id.mine_car_detail_customer_layout).isShown());
        click(detail, R.id.mine_car_detail_customer_layout);
        FrameActivity card = next(detail);
        assertTrue(page(card) instanceof MineAccountManagerFragment);
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("孙经理"));
        List<String> shown = texts(card.getWindow().getDecorView());
        // The texts on screen serve as the failure message.
        assertTrue(shown.toString(), shown.contains("0571-88880001") && shown.contains("专业拍车，诚信服务") && shown.contains("杭州"));
    }

    /** Job 34: the check pictures open full screen at the picture tapped (the second of three); a tap closes them. */
    @Test
    public void galleryOpensAtTappedPictureAndClosesOnTap() {
        synchronized (server) {
            JSONArray pics = server.state().getJSONArray("pictures");
            while (pics.size() < 3) pics.add(new JSONObject().fluentPut("picUrl", pics.getJSONObject(0).get("picUrl")).fluentPut("picDesc", "图" + pics.size()));
        }
        FrameActivity detail = openCar(104);
        click(detail, R.id.mine_car_detail_config);
        ViewPager pager = view(detail, R.id.mine_car_detail_img_pager);
        waitFor(() -> pager.isShown() && pager.getAdapter().getCount() == 3);
        // The pager jumps to item 1 without animation, and `settle` lets layout place the page
        // before `currentPage` looks for it.
        pager.setCurrentItem(1, false);
        settle(100);
        assertTrue(currentPage(pager).performClick());

        FrameActivity gallery = next(detail);
        assertTrue(page(gallery) instanceof ImageGallery);
        ViewPager big = view(gallery, R.id.image_gallery_pager);
        assertEquals(1, big.getCurrentItem());
        // The counter is one-based, so item index 1 of 3 shows "2/3".
        assertEquals("2/3", ((TextView) view(gallery, R.id.image_gallery_index)).getText().toString());
        settle(100);
        assertTrue(currentPage(big).performClick());
        // A tap on the picture finishes the gallery at once, with no waiting needed.
        assertTrue(gallery.isFinishing());
    }

    /** Job 35: share opens the system chooser with a text carrying the share words (config, loaded by the Mine tab) and the car's link. */
    @Test
    public void shareStartsChooserWithCarLink() {
        FrameActivity home = startHome();
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        // The share words come from config that the Mine tab loads. They have to be present before
        // the detail opens, or the shared text would lack them.
        waitFor(() -> AppConfig.getInstace().getShareContent() != null);
        // The same home activity is reused, so the detail opens after this home screen's Mine tab
        // has loaded the config.
        FrameActivity detail = openCar(home, 101);
        waitFor(() -> view(detail, R.id.mine_car_detail_share_layout).isShown());
        click(detail, R.id.mine_car_detail_share_layout);
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text must hold both the share words and a link
        // on the stub server's host.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("好车上拍，快来看看") && text.contains("http://" + server.host() + "/auction/doc/share"));
    }

    private static FrameActivity openCar(long auctionCarId) {
        return openCar(startHome(), auctionCarId);
    }

    private static FrameActivity openCar(FrameActivity home, long auctionCarId) {
        loginAs(home, "buyer01", "123456");
        // The detail is opened straight away for bidding, without going through any list screen.
        FragmentJumpUtil.toCarDetailForAddingPrice(page(home), auctionCarId);
        FrameActivity detail = next(home);
        waitFor(() -> ((TextView) view(detail, R.id.mine_car_detail_curr_price)).getText().length() > 0);
        return detail;
    }

    private static JSONArray follows() {
        synchronized (server) {
            JSONArray f = server.userByPhone("13800000001").getJSONArray("follows");
            // A copy is returned so that callers can read it after the lock is released. A user
            // with no `follows` entry gets an empty array.
            return f == null ? new JSONArray() : (JSONArray) f.clone();
        }
    }

    /** The page a pager shows now: the child placed where the pager has scrolled to. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible child is the one whose left edge equals the pager's scroll offset. For
            // example, with 360-pixel pages and item 1 current, `scrollX` is 360, which matches
            // the second page's left edge.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // Reaching this point means no child lines up with the scroll offset, so the test fails.
        throw new AssertionError("no current page");
    }
}
