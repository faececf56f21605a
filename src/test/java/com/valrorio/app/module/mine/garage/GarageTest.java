/*
 * Robolectric tests drive the garage screens as a seller against the AppTest test server. They
 * open the garage through the Mine tab, find list rows by their plate text, enter floor prices,
 * and then check both the on-screen status and the server's stored garage entry. openGarage has to
 * run first, because row, garageTab and amountDialog all look inside the garage activity it
 * returns. garageCar scans the server's garage array while holding the server's lock.
 */
package com.valrorio.app.module.mine.garage;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.module.mine.MineGarageDetailFragment;
import com.valrorio.app.module.mine.ui.garage.MineGarageFragment2;
import com.valrorio.app.module.mine.ui.garage.MineGarageMainFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GarageTest extends AppTest {

    /** Job 18: the company garage lists its cars; "发起拍卖" with a floor price sends the car to auction review. */
    @Test
    public void garageRowAppliesForAuctionWithFloorPrice() {
        FrameActivity garage = openGarage();
        View row = row(garage, "浙B·H1122");
        assertTrue(texts(row).contains("待售"));
        // The row's edit button opens the amount dialog inside the garage tab's child fragment
        // manager, where amountDialog looks it up by tag.
        row.findViewById(R.id.index_car_list_item_btn_edit).performClick();
        DialogFragment dialog = amountDialog(garage);
        type(dialog, R.id.edt_amount, "5.02"); // 5.02 × 10000 is 50199.99… in floating point
        dialog.getDialog().findViewById(R.id.dialog_alert_sure_btn).performClick();

        waitFor(() -> texts(row(garage, "浙B·H1122")).contains("拍卖审核"));
        JSONObject car = garageCar(4001);
        assertEquals(4, car.getIntValue("carStatus"));
        // 50200 shows that the entered 5.02万 is rounded to whole yuan on its way to the server;
        // truncating 50199.99… would give 50199.
        assertEquals(50200, car.getIntValue("minPrice"));
        assertTrue(texts(row(garage, "浙B·H1122")).contains("5.02万"));
    }

    /** Job 19: a garage row opens its read-only detail, where a refused car is applied for auction again. */
    @Test
    public void garageDetailShowsCarAndAppliesForAuction() {
        FrameActivity garage = openGarage();
        ListView list = garageTab(garage).getPtrListView().getRefreshableView();
        View row = row(garage, "浙B·J3344");
        // performItemClick with the position the list reports for this row runs the list's item
        // click listener, as a real tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        FrameActivity detail = next(garage);
        assertTrue(page(detail) instanceof MineGarageDetailFragment);
        assertTrue(texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "宁波·大众 速腾 2017款 1.4T 自动舒适型", "不予通过", "照片不清晰", "7.00万公里/过户1次/钥匙1把")));

        // The price is typed in 万: 8.5 is stored as 85000 and shown back with two decimals as
        // 8.50万.
        type(detail, R.id.mine_car_detail_opera_price_edit, "8.5");
        click(detail, R.id.mine_car_detail_opera_apply_btn);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("拍卖审核"));
        assertEquals(85000, garageCar(4002).getIntValue("minPrice"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("8.50万"));
        // the garage list behind hears of the change
        waitFor(() -> texts(row(garage, "浙B·J3344")).contains("拍卖审核"));
    }

    /** Opens the garage (tab 0) as seller01 through the Mine tab's "我的车库". */
    public static FrameActivity openGarage() {
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        return openGarage(home);
    }

    public static FrameActivity openGarage(FrameActivity home) {
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        // the Mine page has loaded the user (the garage's owner check reads it)
        waitFor(() -> com.valrorio.app.module.mine.model.UserInfoHelper.getInstance().getUserInfoData() != null);
        // The 我的车库 entry is a button nested inside the my-cars option view, so it is found within
        // that view.
        view(home, R.id.mine_opts_my_cars).findViewById(R.id.mine_car_button).performClick();
        FrameActivity garage = next(home);
        assertTrue(page(garage) instanceof MineGarageMainFragment);
        // Waiting for 发起拍卖 makes sure the garage list has loaded rows before callers search it.
        waitFor(() -> texts(garage.getWindow().getDecorView()).contains("发起拍卖"));
        return garage;
    }

    static MineGarageFragment2 garageTab(FrameActivity garage) {
        // page(garage) is the garage main fragment, and the list lives in one of its child
        // fragments, which is found by type rather than by index.
        for (Fragment f : ((Fragment) page(garage)).getChildFragmentManager().getFragments()) {
            if (f instanceof MineGarageFragment2) return (MineGarageFragment2) f;
        }
        throw new AssertionError("no garage tab");
    }

    /** The garage list row that shows the plate. */
    static View row(FrameActivity garage, String plate) {
        ListView list = garageTab(garage).getPtrListView().getRefreshableView();
        // Only rows currently laid out as children are searched, so a plate scrolled out of view
        // is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(plate)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + plate);
    }

    /** The amount dialog, once shown (its keyboard comes up 100 ms later). */
    static DialogFragment amountDialog(FrameActivity garage) {
        // Idling the main looper for 200 ms lets the dialog show and its delayed keyboard step run
        // before the fragment is looked up. If no dialog with that tag was added, the lookup
        // returns null.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return (DialogFragment) garageTab(garage).getChildFragmentManager().findFragmentByTag("AuctionAmountInputDialog");
    }

    static void type(DialogFragment dialog, int id, String text) {
        ((TextView) dialog.getDialog().findViewById(id)).setText(text);
    }

    static JSONObject garageCar(long carId) {
        synchronized (server) {
            // The scan runs under the server's lock, and an unknown id fails the test instead of
            // returning null.
            for (Object o : server.state().getJSONArray("garage")) {
                if (((JSONObject) o).getLongValue("carId") == carId) return (JSONObject) o;
            }
        }
        throw new AssertionError("no garage car " + carId);
    }
}
