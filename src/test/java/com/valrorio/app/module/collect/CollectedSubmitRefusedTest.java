/*
 * Seeds an incomplete draft and tries to submit it from its garage row, then tries a rejected
 * server car from its row, then tries the apply button of a new overview. Each attempt must only
 * raise a toast. The server's addCars count, taken before any attempt, must be unchanged at the
 * end.
 */
package com.valrorio.app.module.collect;

import android.support.v4.app.FragmentActivity;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.model.impl.LocalCarsImpl;
import com.valrorio.app.module.mine.garage.GarageTest;
import com.valrorio.app.widget.view.TitleView;

import org.junit.Test;

import static com.valrorio.app.module.collect.CollectStatisticsTest.nextController;
import static com.valrorio.app.module.collect.CollectStatisticsTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Incomplete or rejected data is not submitted, from the overview nor from the collected list. */
public class CollectedSubmitRefusedTest extends AppTest {

    @Test
    public void incompleteOrRejectedDataIsNotSubmitted() {
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        long localId = CollectedListTest.saveDraft("浙B·E0005", false).getLocalId();
        FrameActivity garage = GarageTest.openGarage(home);
        // Counted after the garage opens but before any button is pressed, so only these attempts
        // are measured.
        int added = addedCount();

        waitFor(() -> row(garage, "浙B·E0005") != null && row(garage, "浙B·K5566") != null);
        row(garage, "浙B·E0005").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        assertEquals("资料未填写完整！", getTextOfLatestToast());
        row(garage, "浙B·K5566").findViewById(R.id.index_car_list_item_btn_edit).performClick();
        assertEquals("请修改被驳回的数据！", getTextOfLatestToast());

        ((TitleView) view(garage, R.id.common_title)).getRightImageBtn().performClick();
        // The title's right button starts the next activity, a new collect overview.
        FragmentActivity overview = nextController(garage).get();
        waitFor(() -> texts(overview.getWindow().getDecorView()).contains("未完成"));
        click(overview, R.id.btn_apply);
        assertEquals("资料未填写完整！", getTextOfLatestToast());
        // Waits 300 ms so that a late submission would still show in the count.
        settle(300);
        assertEquals(added, addedCount());
        LocalCarsImpl.getInstance().deleteCarData(localId); // leave no draft behind
    }

    private static int addedCount() {
        synchronized (server) {
            return server.state().getJSONArray("addCars").size();
        }
    }
}
