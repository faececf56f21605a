/*
 * Robolectric tests that drive the garage's car-collect flow end to end against the mock server
 * from AppTest. They cover opening the collect overview from the garage title button, leaving it
 * as a local draft, re-editing a server-rejected car, and submitting. Each check ends on the
 * server's recorded addCars state, not only on what the screen shows. Every new screen is built
 * from the Intent the previous activity started, so nextController must follow each click that
 * opens a page. The list helpers find rows through the CarCollectedListFragment inside the garage
 * page, and row uses item to match an entry before scrolling to it.
 */
package com.valrorio.app.module.collect;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.model.impl.LocalCarsImpl;
import com.valrorio.app.module.collect.ui.CollectStatisticsFragment;
import com.valrorio.app.module.mine.garage.GarageTest;
import com.valrorio.app.module.mine.ui.garage.CarCollectedListFragment;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.widget.view.lineview.LineViewText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class CollectStatisticsTest extends AppTest {

    /** Job 21: "+" opens the collect overview; leaving saves a local draft, which is later submitted with car/addCar. */
    @Test
    public void collectOverviewSavesDraftAndSubmits() {
        FrameActivity garage = GarageTest.openGarage();
        ((TitleView) view(garage, R.id.common_title)).getRightImageBtn().performClick();
        // Under Robolectric the "+" click only records the started Intent, so the overview
        // activity exists only once nextController builds it.
        ActivityController<FrameActivity> c = nextController(garage);
        FrameActivity overview = c.get();
        assertTrue(page(overview) instanceof CollectStatisticsFragment);
        // waitFor polls because the three section labels appear only after the overview has loaded
        // its content.
        waitFor(() -> Collections.frequency(texts(overview.getWindow().getDecorView()), "未完成") == 3);

        LocalCarDrafts.fillCollecting("浙B·T0001"); // what the entry screens collect
        // Pausing and resuming makes the overview refresh its section states, so all three must
        // now read "已完成".
        c.pause().resume();                         // back on the overview
        assertEquals(3, Collections.frequency(texts(overview.getWindow().getDecorView()), "已完成"));

        ((TitleView) view(overview, R.id.common_title)).getLeftImageBtn().performClick();
        // Confirming the exit dialog finishes the overview, and the saved draft must then show up
        // as a garage row tagged "数据采集".
        LocalCarDrafts.sure(overview.getSupportFragmentManager()); // "退出后下次仍可继续编辑"
        assertTrue(overview.isFinishing());
        waitFor(() -> row(garage, "浙B·T0001") != null);
        assertTrue(texts(row(garage, "浙B·T0001")).contains("数据采集"));

        ListView list = collectedList(garage);
        View row = row(garage, "浙B·T0001");
        // performItemClick with the row's own position fires the list's item listener just as a
        // tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        ActivityController<FrameActivity> c2 = nextController(garage);
        FrameActivity again = c2.get();
        waitFor(() -> Collections.frequency(texts(again.getWindow().getDecorView()), "已完成") == 3);
        click(again, R.id.btn_apply);
        LocalCarDrafts.sure(again.getSupportFragmentManager()); // "确定提交"
        waitFor(() -> texts(again.getWindow().getDecorView()).contains("数据编辑"));
        // The request body the server recorded is checked, which proves the draft was really
        // submitted with car/addCar.
        JSONObject added = addedCar("浙B·T0001");
        assertEquals(3, added.getJSONObject("baseInfo").getIntValue("editStatus"));
        assertEquals(1002, added.getJSONObject("userInfo").getLongValue("userId"));
    }

    /** When the collect config cannot be loaded, the overview says so and closes instead of loading for ever. */
    @Test
    public void overviewClosesWhenConfigFails() throws Exception {
        FrameActivity garage = GarageTest.openGarage();
        EventBus.getDefault().post(new DataEvent.AppFinish()); // no config cached from an earlier test
        // With the server stopped and no cached config, the overview's config request has to fail.
        server.stop();
        try {
            ((TitleView) view(garage, R.id.common_title)).getRightImageBtn().performClick();
            FrameActivity overview = nextController(garage).get();
            waitFor(overview::isFinishing);
            assertTrue(ShadowToast.showedToast("获取采集配置数据失败！"));
        } finally {
            // The server restarts on its previous port in finally, so later tests still reach it
            // even if an assertion above fails.
            server.start(server.port());
        }
    }

    /**
     * Jobs 20, 21: a car the server rejected (5001) opens for re-editing via car/getCarAddDetail; kept as a draft
     * after its plate is corrected, it is listed once, reopens with the new plate and, once complete, is submitted
     * from the list.
     */
    @Test
    public void rejectedCarReeditedAsDraftIsSubmittedFromList() {
        FrameActivity garage = GarageTest.openGarage();
        waitFor(() -> row(garage, "浙B·K5566") != null);
        FrameActivity overview = open(garage, "浙B·K5566");
        waitFor(() -> texts(overview.getWindow().getDecorView()).contains("编辑驳回"));
        // The exact text list fixes both the section order and each section's state for the
        // rejected car.
        assertEquals(Arrays.asList("车辆信息采集", "宁波·大众 朗逸 2015款 1.6L 自动舒适版", "基本信息", "编辑驳回", "车况信息", "编辑驳回",
                "工况信息", "编辑完成", "申请编辑"), texts(overview.getWindow().getDecorView()));
        click(overview, R.id.lnv_base_info);
        FrameActivity base = next(overview);
        waitFor(() -> texts(base.getWindow().getDecorView()).contains("2015款 1.6L 自动舒适版")); // brands loaded
        BaseInfoEntryTest.enter(base, R.id.lnv_vehicle_plate_number, "浙B·K5567");
        ((TitleView) view(base, R.id.common_title)).getLeftImageBtn().performClick();
        BaseInfoEntryTest.returnTo(overview);
        ((TitleView) view(overview, R.id.common_title)).getLeftImageBtn().performClick();
        LocalCarDrafts.sure(overview.getSupportFragmentManager()); // kept as a local draft with its re-edit data
        waitFor(() -> item(garage, "浙B·K5567") != null);
        // The corrected draft must replace the rejected entry rather than sit beside it.
        assertNull("listed twice", item(garage, "浙B·K5566"));

        FrameActivity again = open(garage, "浙B·K5567");
        waitFor(() -> texts(again.getWindow().getDecorView()).containsAll(Arrays.asList("已完成", "编辑驳回")));
        // The list's toString joins its entries with ", ", so this checks that "已完成" follows the
        // base-info label directly.
        assertTrue(texts(again.getWindow().getDecorView()).toString().contains("基本信息, 已完成"));
        click(again, R.id.lnv_base_info);
        FrameActivity base2 = next(again);
        assertEquals("浙B·K5567", ((LineViewText) view(base2, R.id.lnv_vehicle_plate_number)).getContentTextView().getText().toString());
        waitFor(() -> texts(base2.getWindow().getDecorView()).contains("2015款 1.6L 自动舒适版"));
        tap(base2.getWindow().getDecorView(), "下一步");
        FrameActivity conditions = next(base2);
        tap(conditions.getWindow().getDecorView(), "车辆手续");
        tap(conditions.getWindow().getDecorView(), "行驶证");
        ((TitleView) view(next(conditions), R.id.common_title)).getLeftImageBtn().performClick(); // 行驶证 re-edited, its photo kept
        BaseInfoEntryTest.returnTo(again);
        // With 行驶证 re-edited, no section may still show "编辑驳回".
        assertEquals(0, Collections.frequency(texts(again.getWindow().getDecorView()), "编辑驳回"));
        ((TitleView) view(again, R.id.common_title)).getLeftImageBtn().performClick();
        LocalCarDrafts.sure(again.getSupportFragmentManager());

        waitFor(() -> row(garage, "浙B·K5567") != null);
        // On a complete draft row, the edit button submits it after the confirmation dialog.
        row(garage, "浙B·K5567").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        LocalCarDrafts.sure(garage.getSupportFragmentManager()); // "确定提交"
        waitFor(() -> "操作成功！".equals(getTextOfLatestToast()));
        JSONObject added = addedCar("浙B·K5567");
        // The submitted car keeps the rejected car's id 5001, and the local draft store must be
        // empty afterwards.
        assertEquals(5001, added.getJSONObject("baseInfo").getLongValue("carId"));
        assertEquals(3, added.getJSONObject("baseInfo").getIntValue("editStatus"));
        assertEquals(0, LocalCarsImpl.getInstance().getLocalCarsSize());
    }

    /** Opens the collected-list row with the plate: its collect overview. */
    private static FrameActivity open(FrameActivity garage, String plate) {
        ListView list = collectedList(garage);
        View row = row(garage, plate);
        list.performItemClick(row, list.getPositionForView(row), 0);
        return next(garage);
    }

    /**
     * getNextStartedActivity removes the Intent from the shadow's queue, so each call consumes one
     * started activity.
     */
    static ActivityController<FrameActivity> nextController(FragmentActivity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(FrameActivity.class, intent).setup();
    }

    static ListView collectedList(FrameActivity garage) {
        // The collected tab is a child fragment of the garage page; if it is absent, the test
        // fails with an AssertionError.
        for (Fragment f : ((Fragment) page(garage)).getChildFragmentManager().getFragments()) {
            if (f instanceof CarCollectedListFragment) return ((CarCollectedListFragment) f).getPtrListView().getRefreshableView();
        }
        throw new AssertionError("no collected tab");
    }

    /** The collected-list entry with the plate, or null. */
    static LocalCarListAddCarData item(FrameActivity garage, String plate) {
        ListView list = collectedList(garage);
        // A linear scan returns the first entry whose plate matches and skips adapter items of
        // other types.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof LocalCarListAddCarData && plate.equals(((LocalCarListAddCarData) item).getCarPlateNumber())) {
                return (LocalCarListAddCarData) item;
            }
        }
        return null;
    }

    /** The collected-list row showing the plate (scrolled into view), or null. */
    static View row(FrameActivity garage, String plate) {
        ListView list = collectedList(garage);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Identity is compared with item's result, and the null check stops a null adapter
            // item from matching when no entry has the plate.
            if (list.getAdapter().getItem(i) == item(garage, plate) && item(garage, plate) != null) {
                // setSelection only requests a scroll, so the list is measured and laid out at its
                // current size to create the row view now. The view's child index is then the
                // position minus the first visible position.
                list.setSelection(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        return null;
    }

    static JSONObject addedCar(String plate) {
        // The server's state is scanned while holding its monitor; the first car whose baseInfo
        // carNumber matches is returned, and the test fails if none does.
        synchronized (server) {
            for (Object o : server.state().getJSONArray("addCars")) {
                if (plate.equals(((JSONObject) o).getJSONObject("baseInfo").getString("carNumber"))) return (JSONObject) o;
            }
        }
        throw new AssertionError("not added: " + plate);
    }
}
