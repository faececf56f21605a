/*
 * Walks the vehicle-condition flow from the collection overview through its show, check and
 * procedure screens, steering each screen by tapping the texts it shows. Afterwards it reads the
 * stored draft back and returns to earlier screens to check the progress they now show. The draft
 * is read through a fresh LocalCarPresenterImpl keyed by the collect manager's current timestamp,
 * so the assertions see what was saved rather than what a screen holds. openConditions and decor
 * stay package-visible so other tests in this package can reuse them.
 */
package com.valrorio.app.module.collect;

import android.view.View;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;
import com.valrorio.app.module.collect.presenter.impl.LocalCarPresenterImpl;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarAddDetailCarInfoData;
import com.valrorio.app.modules.auction.data.base.mobile.MBCarCheckImageGroupData;
import com.valrorio.app.widget.view.TitleView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicle condition: show / check / procedure (job 23) and what makes it complete. */
public class VehicleConditionTest extends AppTest {

    /** Job 23: the config's show, check and procedure items are listed; the check options chosen land in the draft. */
    @Test
    public void checkOptionsChosenLandInTheDraft() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        FrameActivity list = openConditions(overview);
        // The list's toString joins the shown texts with ", ", so this checks that these six texts
        // sit next to each other in this order, each group followed by its done count.
        assertTrue(texts(decor(list)).toString().contains("车辆展示, 2/3项, 车辆检测, 1/2项, 车辆手续, 1/2项"));
        tap(decor(list), "车辆检测");
        tap(decor(list), "购车发票");
        FrameActivity invoice = next(list);
        tap(decor(invoice), "无发票");
        tap(decor(invoice), "下一步");
        FrameActivity repairs = next(invoice);
        assertTrue(texts(decor(repairs)).contains("维修记录"));
        tap(decor(repairs), "无记录");
        // 完成 on the last check item ends the check steps and opens the procedure screen, which the
        // next line picks up.
        tap(decor(repairs), "完成");
        FrameActivity procedure = next(repairs);
        settle(100);
        // Both check-step screens are closed once the procedure screen is up; the short settle
        // lets their finish calls land first.
        assertTrue(invoice.isFinishing() && repairs.isFinishing());
        assertTrue(texts(decor(procedure)).contains("行驶证"));
        ((TitleView) view(procedure, R.id.common_title)).getLeftImageBtn().performClick();

        MBCarAddDetailCarInfoData saved = draft().getCarInfo();
        // 无发票 and 无记录 are stored as option 12 of item 1 and option 22 of item 2.
        assertEquals(12, check(saved.getCheck(), 1).getOptionId());
        assertEquals(22, check(saved.getCheck(), 2).getOptionId());
        BaseInfoEntryTest.returnTo(list);
        // Both check items now read 已完成 and the check group shows 2/2.
        assertTrue(texts(decor(list)).toString().contains("车辆检测, 2/2项, 购车发票, 已完成, 维修记录（选填）, 已完成"));
    }

    /** An option that needs photos counts as not done until a photo is there; the overview then stays incomplete. */
    @Test
    public void optionNeedingPhotosIsIncompleteWithoutOne() {
        FrameActivity overview = BaseInfoEntryTest.openOverview();
        FrameActivity list = openConditions(overview);
        tap(decor(list), "车辆检测");
        tap(decor(list), "购车发票");
        FrameActivity invoice = next(list);
        tap(decor(invoice), "有发票");
        assertTrue(invoice.findViewById(R.id.photo_view).isShown());
        ((TitleView) view(invoice, R.id.common_title)).getLeftImageBtn().performClick();

        // The chosen option is saved even without a photo; only the completeness shown below
        // depends on the photo.
        assertEquals(11, check(draft().getCarInfo().getCheck(), 1).getOptionId());
        BaseInfoEntryTest.returnTo(list);
        assertTrue(texts(decor(list)).toString().contains("车辆检测, 1/2项, 购车发票, 未完成"));
        BaseInfoEntryTest.returnTo(overview);
        // One incomplete item is enough to keep the whole condition group 未完成 on the overview.
        assertTrue(texts(decor(overview)).toString().contains("车况信息, 未完成"));
    }

    static FrameActivity openConditions(FrameActivity overview) {
        click(overview, R.id.lnv_condition);
        return next(overview);
    }

    static View decor(FrameActivity activity) {
        return activity.getWindow().getDecorView();
    }

    private static com.valrorio.app.module.collect.entity.LocalCarDetailData draft() {
        return new LocalCarPresenterImpl().getLocalCar(VehicleCollectManager.getInstance().getTimeStamp());
    }

    /**
     * Throws instead of returning null, so a missing item fails the test with its id rather than
     * with a NullPointerException.
     */
    private static MBCarCheckImageGroupData check(List<MBCarCheckImageGroupData> items, long id) {
        for (MBCarCheckImageGroupData item : items) if (item.getId() == id) return item;
        throw new AssertionError("no check item " + id);
    }
}
