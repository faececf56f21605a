/*
 * Checks the seller's collected list in the garage. A complete local draft, saved before the
 * garage opens, must sort above the server's car, and its button must submit it. After confirming
 * the dialog, the test checks the car the server received, checks that the local copy is gone, and
 * waits for the row to show the submitted state. saveDraft is shared with other collect tests to
 * seed drafts.
 */
package com.valrorio.app.module.collect;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.model.impl.LocalCarsImpl;
import com.valrorio.app.module.mine.garage.GarageTest;
import com.valrorio.app.util.StorageUtil;

import org.junit.Test;

import static com.valrorio.app.module.collect.CollectStatisticsTest.addedCar;
import static com.valrorio.app.module.collect.CollectStatisticsTest.collectedList;
import static com.valrorio.app.module.collect.CollectStatisticsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class CollectedListTest extends AppTest {

    /** Job 20: the collected tab lists local drafts first, then the server's cars; a complete draft's button submits it. */
    @Test
    public void collectedListShowsDraftsFirstAndSubmitsCompleteDraft() {
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        LocalCarDetailData draft = saveDraft("浙B·D0002", true);
        FrameActivity garage = GarageTest.openGarage(home);

        // Waits until the draft row and the server's row are both on the list before comparing
        // them.
        waitFor(() -> row(garage, "浙B·K5566") != null && row(garage, "浙B·D0002") != null);
        ListView list = collectedList(garage);
        // Adapter positions compare list order, not screen coordinates.
        assertTrue(list.getPositionForView(row(garage, "浙B·D0002")) < list.getPositionForView(row(garage, "浙B·K5566")));
        assertTrue(texts(row(garage, "浙B·D0002")).contains("数据采集"));
        assertTrue(texts(row(garage, "浙B·K5566")).containsAll(java.util.Arrays.asList("编辑驳回", "车牌号与行驶证不符")));

        row(garage, "浙B·D0002").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        LocalCarDrafts.sure(garage.getSupportFragmentManager()); // "确定提交"
        waitFor(() -> "操作成功！".equals(getTextOfLatestToast()));
        JSONObject added = addedCar("浙B·D0002");
        // The submitted base info must carry editStatus 3, not the draft's 4.
        assertEquals(3, added.getJSONObject("baseInfo").getIntValue("editStatus"));
        // A successful submit removes the stored draft.
        assertNull(StorageUtil.getCarDetailData(draft.getLocalId()));
        waitFor(() -> row(garage, "浙B·D0002") != null && texts(row(garage, "浙B·D0002")).contains("编辑完成"));
    }

    /** Saves a draft of the logged-in user the way the overview's exit does, with its completeness flag. */
    static LocalCarDetailData saveDraft(String plate, boolean complete) {
        LocalCarDetailData draft = LocalCarDrafts.complete(plate);
        // The current time in milliseconds serves as the local id.
        draft.setLocalId(System.currentTimeMillis());
        draft.setLastUpdateDate("2026-01-01 10:00:00");
        // The detail, the list title and the completeness flag are three separate writes, keyed by
        // the same local id.
        LocalCarsImpl.getInstance().saveCarDetail(draft);
        LocalCarsImpl.getInstance().saveCarTitle(draft.getLocalId(), "宁波·别克 英朗");
        StorageUtil.saveCollectedDataComplete(draft.getLocalId(), complete);
        return draft;
    }
}
