/*
 * Drives the base-info form of a fresh collect session in Robolectric. A seller logs in, the
 * collect overview opens, and the base-info screen opens from it. Rows are then filled directly or
 * through dialog pickers, and the next-step button is pressed. Results are checked in three
 * places: the stored draft (read through the local-car presenter under the collect manager's
 * timestamp), the toasts, and the overview's status text after its lifecycle is replayed by hand.
 * openOverview, returnTo and enter are package-visible, so other collect tests reuse them.
 */
package com.valrorio.app.module.collect;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailBaseInfoData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Base-info entry (job 22) and the rules of its form. */
public class BaseInfoEntryTest extends AppTest {

    /** Job 22: plate, VIN, engine no., the brand tree, colour, emission, keys, km, a date and the description land in the draft. */
    @Test
    public void baseInfoEnteredLandsInTheDraft() {
        FrameActivity overview = openOverview();
        FrameActivity base = openBaseInfo(overview);
        enter(base, R.id.lnv_vehicle_plate_number, "沪A12345");
        enter(base, R.id.lnv_vehicle_frame_number, "LSVAB2180E2123456");
        enter(base, R.id.lnv_vehicle_engine_number, "EA211");
        enter(base, R.id.lnv_mileage, "6.5");
        enter(base, R.id.lnv_key_count, "2");
        pick(base, R.id.lnv_factions, "大众");
        pick(base, R.id.lnv_brand, "一汽-大众");
        pick(base, R.id.lnv_line, "速腾");
        pick(base, R.id.lnv_model, "2017款 1.4T 自动舒适型");
        pick(base, R.id.lnv_color, "黑色");
        pick(base, R.id.lnv_discharges, "国五");
        // Three years back keeps the date safely in the past, so the saved date must begin with
        // exactly that year followed by a dash.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 3;
        pickYear(base, R.id.lnv_regist, year);
        ((TextView) view(base, R.id.tv_content)).setText("一手车，无事故");
        tap(base.getWindow().getDecorView(), "下一步");

        assertTrue(texts(next(base).getWindow().getDecorView()).contains("车况信息"));
        MBCarAddDetailBaseInfoData saved = draft().getBaseInfo();
        assertEquals("沪A12345", saved.getCarNumber());
        assertEquals("LSVAB2180E2123456", saved.getCarFrameNumber());
        assertEquals("EA211", saved.getCarEngineNumber());
        // A delta of 0 means the km text "6.5" must come back as exactly 6.5.
        assertEquals(6.5, saved.getRunningRange(), 0);
        assertEquals(2, saved.getKeyCount());
        // Picking by name on four chained wheels must resolve to these ids. Comparing all four as
        // one list shows the whole chain when one is off.
        assertEquals(Arrays.asList(1L, 12L, 121L, 1211L),
                Arrays.asList(saved.getCarFactionsId(), saved.getBrandId(), saved.getCarLineId(), saved.getCarModelId()));
        assertEquals(2, saved.getColorId());
        assertEquals(2, saved.getDischargeId());
        assertTrue(saved.getCardTime().startsWith(year + "-"));
        assertEquals("一手车，无事故", saved.getCarDesc());
        // The overview is read only after it has been stopped and restarted, so its status text
        // reflects the screen that was just left.
        returnTo(overview);
        assertTrue(texts(overview.getWindow().getDecorView()).toString().contains("基本信息, 已完成"));
    }

    /** Required items (plate, VIN, km, registration date) missing: the form warns and the overview stays incomplete. */
    @Test
    public void missingRequiredItemsLeaveBaseInfoIncomplete() {
        FrameActivity overview = openOverview();
        FrameActivity base = openBaseInfo(overview);
        enter(base, R.id.lnv_vehicle_plate_number, "沪A12345");
        tap(base.getWindow().getDecorView(), "下一步");

        assertEquals("资料未填写完成！ ", ShadowToast.getTextOfLatestToast());
        // The refusal keeps what was typed: the plate is already in the stored draft.
        assertEquals("沪A12345", draft().getBaseInfo().getCarNumber());
        returnTo(overview);
        assertTrue(texts(overview.getWindow().getDecorView()).toString().contains("基本信息, 未完成"));
    }

    /** The VIN takes only letters and digits; a model needs its series chosen first; the registration date stops at today. */
    @Test
    public void formRefusesBadVinOrderAndFutureDate() {
        FrameActivity base = openBaseInfo(openOverview());
        // Keys go to the row's inner text view one by one, so the field's key handling sees each
        // character.
        TextView vin = ((LineViewText) view(base, R.id.lnv_vehicle_frame_number)).getContentTextView();
        vin.requestFocus();
        for (int key : new int[]{KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_A}) {
            vin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            vin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        // Of L, minus, 8, space and A, only the letters and the digit remain.
        assertEquals("L8A", vin.getText().toString());

        // The click is retried inside waitFor until the faction toast shows, so the check does not
        // depend on when the form becomes ready.
        waitFor(() -> { click(base, R.id.lnv_model); return "请先选择派系！".equals(ShadowToast.getTextOfLatestToast()); });
        pick(base, R.id.lnv_factions, "丰田");
        // With a faction but no brand chosen, the model row asks for the brand instead.
        click(base, R.id.lnv_model);
        assertEquals("请先选择品牌！", ShadowToast.getTextOfLatestToast());

        enter(base, R.id.lnv_vehicle_plate_number, "沪A12345");
        // Next year lies past today, and the collected date must come out as today, formatted
        // yyyy-MM-dd.
        pickYear(base, R.id.lnv_regist, Calendar.getInstance().get(Calendar.YEAR) + 1);
        String today = String.format("%1$tY-%1$tm-%1$td", Calendar.getInstance());
        // Read from the session, not the draft, since the next-step button was never pressed here.
        assertEquals(today, VehicleCollectManager.getInstance().collect().getCardTime());
    }

    static FrameActivity openOverview() {
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        // a fresh collect session, as the garage screen that offers "+" starts one
        VehicleCollectManager.newInstance();
        // The jump needs the home page's fragment, which page(home) yields and which is cast to
        // UsualFragment.
        FragmentJumpUtil.toAddNewCollectCar((UsualFragment) page(home));
        FrameActivity overview = next(home);
        // Waits until the overview shows its base-info row and the collect manager's config data
        // has arrived.
        waitFor(() -> texts(overview.getWindow().getDecorView()).contains("基本信息")
                && VehicleCollectManager.getInstance().config().getConfigData() != null);
        return overview;
    }

    /** The system stops a screen while another covers it and restarts it when that one closes. */
    static void returnTo(Activity a) {
        // A bare Instrumentation calls the lifecycle methods directly, in the order pause, stop,
        // restart, start, resume.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(a);
        system.callActivityOnStop(a);
        system.callActivityOnRestart(a);
        system.callActivityOnStart(a);
        system.callActivityOnResume(a);
        // Leaves 100 ms for work started on resume before the caller reads the screen.
        settle(100);
    }

    private static FrameActivity openBaseInfo(FrameActivity overview) {
        click(overview, R.id.lnv_base_info);
        return next(overview);
    }

    /**
     * The collect manager's timestamp is the key under which the presenter finds the current
     * session's draft.
     */
    private static com.valrorio.app.module.collect.entity.LocalCarDetailData draft() {
        return new LocalCarPresenterImpl().getLocalCar(VehicleCollectManager.getInstance().getTimeStamp());
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void enter(Activity a, int row, String text) {
        ((LineViewText) view(a, row)).getContentTextView().setText(text);
    }

    /** Opens the row's picker (once its data has come) and confirms the entry shown as choice. */
    private static void pick(Activity a, int row, String choice) {
        NumberPicker wheel = openPicker(a, row);
        // The choice's index among the displayed values is used as the value, which matches only
        // while the wheel's minimum is 0.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(choice));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static void pickYear(Activity a, int row, int year) {
        // Here the value is the year itself, not an index.
        openPicker(a, row).setValue(year);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static NumberPicker openPicker(Activity a, int row) {
        // The dialog shown before the click is remembered so that a new one can be told apart from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // Clicks only while no new dialog has appeared, so one wait never opens two pickers.
            // The wait ends once the new dialog is showing.
            if (ShadowDialog.getLatestDialog() == before) view(a, row).performClick();
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing();
        });
        return firstPicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search over children in order. Returns null if the tree holds no NumberPicker.
     */
    private static NumberPicker firstPicker(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = firstPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}
