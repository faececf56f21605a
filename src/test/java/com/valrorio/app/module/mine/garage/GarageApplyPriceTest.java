/*
 * Robolectric tests on the garage's floor-price input, in two places: the dialog opened by a list
 * row's edit button, and the price field on the car detail page. The first test enters an empty
 * and then a too-small amount, checks the refusal toasts and that the dialog stays open, and after
 * settling checks that car 4001 still reports carStatus 3 on the server. The second dismisses the
 * dialog within a millisecond of opening it, then runs the clock past its delayed keyboard request
 * and checks that the garage is still running.
 */
package com.valrorio.app.module.mine.garage;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;

import static com.valrorio.app.module.mine.garage.GarageTest.amountDialog;
import static com.valrorio.app.module.mine.garage.GarageTest.garageCar;
import static com.valrorio.app.module.mine.garage.GarageTest.garageTab;
import static com.valrorio.app.module.mine.garage.GarageTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** The app refuses a floor price that is missing or below 0.01 万 (100 yuan), in the list dialog and on the detail. */
public class GarageApplyPriceTest extends AppTest {

    @Test
    public void invalidFloorPriceIsRefused() {
        FrameActivity garage = GarageTest.openGarage();
        row(garage, "浙B·H1122").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        DialogFragment dialog = amountDialog(garage);
        View sure = dialog.getDialog().findViewById(R.id.dialog_alert_sure_btn);
        sure.performClick();
        assertEquals("请输入金额！", getTextOfLatestToast());
        GarageTest.type(dialog, R.id.edt_amount, "0.001"); // cut to two decimals: 0.00
        sure.performClick();
        assertEquals("底价不能低于0.01万元", getTextOfLatestToast());
        // A refused amount must leave the dialog open for correction.
        assertTrue(dialog.getDialog().isShowing());
        dialog.dismiss();

        ListView list = garageTab(garage).getPtrListView().getRefreshableView();
        View row = row(garage, "浙B·H1122");
        list.performItemClick(row, list.getPositionForView(row), 0);
        FrameActivity detail = next(garage);
        type(detail, R.id.mine_car_detail_opera_price_edit, "0.001");
        click(detail, R.id.mine_car_detail_opera_apply_btn);
        assertEquals("底价不能低于0.01万元", getTextOfLatestToast());

        // Waiting lets any stray apply request reach the server before its car state is read.
        settle(300);
        assertEquals(3, garageCar(4001).getIntValue("carStatus"));
    }

    /** The floor-price dialog closed before its keyboard is asked for (100 ms) leaves the garage running. */
    @Test
    public void amountDialogClosedAtOnceLeavesGarageRunning() {
        FrameActivity garage = GarageTest.openGarage();
        row(garage, "浙B·H1122").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        // One millisecond shows the dialog while its 100 ms keyboard request is still pending.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        // The dialog is looked up by tag in the garage tab's child fragment manager, where the
        // edit button adds it.
        DialogFragment dialog = (DialogFragment) garageTab(garage).getChildFragmentManager().findFragmentByTag("AuctionAmountInputDialog");
        dialog.dismiss();
        // Idling 200 ms runs the pending keyboard request after the dialog has already been
        // dismissed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(!garage.isFinishing() && !dialog.isAdded());
    }
}
