/*
 * Drives the work-condition flow from the overview to the item list, then through the engine and
 * gearbox screens in turn, ticking options by their shown text. The saved draft is read back
 * through LocalCarPresenterImpl under the collect manager's current timestamp, and the list and
 * overview statuses are checked after returning. The last test imitates process death. It saves
 * the list's instance state, replaces the collect manager with a fresh one, and rebuilds the
 * activity from the same intent and bundle.
 */
package com.valrorio.app.module.collect;

import android.app.Instrumentation;
import android.os.Bundle;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.widget.view.TitleView;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailWorkListData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Work-condition check (job 24). */
public class WorkCheckTest extends AppTest {

    /** Job 24: the options ticked for engine and gearbox land in the draft and both items read complete. */
    @Test
    public void workCheckOptionsLandInTheDraft() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        click(overview, R.id.lnv_work_condition);
        FrameActivity list = next(overview);
        tap(list.getWindow().getDecorView(), "发动机");
        FrameActivity engine = next(list);
        tap(engine.getWindow().getDecorView(), "异响");
        // Both ticks stay: the engine item keeps several options, in tick order, 512 then 513.
        tap(engine.getWindow().getDecorView(), "漏油");
        tap(engine.getWindow().getDecorView(), "下一步");
        FrameActivity gearbox = next(engine);
        assertTrue(texts(gearbox.getWindow().getDecorView()).contains("变速箱"));
        tap(gearbox.getWindow().getDecorView(), "正常");
        // 完成 on the last item closes both item screens; the settle lets their finish calls run.
        tap(gearbox.getWindow().getDecorView(), "完成");
        settle(100);
        assertTrue(engine.isFinishing() && gearbox.isFinishing());

        List<MBCarAddDetailWorkListData> saved = new LocalCarPresenterImpl()
                .getLocalCar(VehicleCollectManager.getInstance().getTimeStamp()).getWorkInfo();
        assertEquals(Arrays.asList(512L, 513L), find(saved, 51).getCheckItemOptionIds());
        assertEquals(Arrays.asList(521L), find(saved, 52).getCheckItemOptionIds());
        BaseInfoEntryTest.returnTo(list);
        // The first two texts are the title bar's 确定 and 工况信息; the other tests skip them with
        // subList(2, 6).
        assertEquals(Arrays.asList("确定", "工况信息", "发动机", "已完成", "变速箱", "已完成"), texts(list.getWindow().getDecorView()));
        BaseInfoEntryTest.returnTo(overview);
        assertTrue(texts(overview.getWindow().getDecorView()).toString().contains("工况信息, 已完成"));
    }

    /** An item left without an option keeps the work condition incomplete. */
    @Test
    public void itemLeftOpenKeepsWorkConditionIncomplete() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        click(overview, R.id.lnv_work_condition);
        FrameActivity list = next(overview);
        tap(list.getWindow().getDecorView(), "发动机");
        FrameActivity engine = next(list);
        tap(engine.getWindow().getDecorView(), "正常");
        tap(engine.getWindow().getDecorView(), "下一步");
        FrameActivity gearbox = next(engine);
        ((TitleView) view(gearbox, R.id.common_title)).getLeftImageBtn().performClick();
        assertTrue(gearbox.isFinishing());
        BaseInfoEntryTest.returnTo(list);
        assertEquals(Arrays.asList("发动机", "已完成", "变速箱", "未完成"), texts(list.getWindow().getDecorView()).subList(2, 6));
        BaseInfoEntryTest.returnTo(overview);
        assertTrue(texts(overview.getWindow().getDecorView()).toString().contains("工况信息, 未完成"));
    }

    /** A work-condition list that the system rebuilds after killing the process refills the emptied draft before showing it. */
    @Test
    public void workConditionListComesBackAfterProcessDeath() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        click(overview, R.id.lnv_work_condition);
        FrameActivity list = next(overview);
        Bundle saved = new Bundle();
        // Saves state the way the system does before killing the process.
        new Instrumentation().callActivityOnSaveInstanceState(list, saved);
        VehicleCollectManager.newInstance(); // the new process starts with no draft
        // setup(saved) creates the activity from the saved bundle, as the system would when the
        // user comes back.
        FrameActivity restored = Robolectric.buildActivity(FrameActivity.class, list.getIntent()).setup(saved).get();
        // The rebuilt list still shows both items, each 未完成 since none was ticked.
        assertEquals(Arrays.asList("发动机", "未完成", "变速箱", "未完成"), texts(restored.getWindow().getDecorView()).subList(2, 6));
    }

    /**
     * Fails with the id when the draft has no such item.
     */
    private static MBCarAddDetailWorkListData find(List<MBCarAddDetailWorkListData> items, long checkItemId) {
        for (MBCarAddDetailWorkListData item : items) if (item.getCheckItemId() == checkItemId) return item;
        throw new AssertionError("no work item " + checkItemId);
    }
}
