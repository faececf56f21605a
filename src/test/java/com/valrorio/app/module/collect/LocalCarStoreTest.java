/*
 * Exercises LocalCarsImpl and StorageUtil directly. After a seller login, drafts are saved, listed
 * newest first from a start position, and deleted, and the stored id lists are checked under their
 * keys. A second test covers the completeness flag's default and updates. A third checks that an
 * id list stored under the user key alone is moved to the keyed list at login. Each test deletes
 * the drafts it saved.
 */
package com.valrorio.app.module.collect;

import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.entity.LocalCarListAddCarData;
import com.valrorio.app.module.collect.model.impl.LocalCarsImpl;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.util.StorageUtil;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The local draft store: LocalCarsImpl over the StorageUtil keys, per company and user. */
public class LocalCarStoreTest extends AppTest {

    @Test
    public void draftsAreKeptPerCompanyAndUserNewestFirstAndDeleted() {
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        LocalCarsImpl store = LocalCarsImpl.getInstance();
        // Clears drafts left by earlier tests. A batch of 100 is taken as enough to cover them.
        for (LocalCarListAddCarData left : store.getLocalCars(0, 100)) store.deleteCarData(left.getLocalId());
        String user = LoginModel.getInstance().getLoginUserId();
        LocalCarDetailData a = draft(1000L, "浙B·A0001"), b = draft(2000L, "浙B·B0002");
        store.saveCarDetail(a);
        store.saveCarDetail(b);
        store.saveCarDetail(a); // saved again: moves to the top, kept once

        List<LocalCarListAddCarData> rows = store.getLocalCars(0, 10);
        assertEquals(2, rows.size());
        // A was saved last, so it heads the list.
        assertEquals("浙B·A0001", rows.get(0).getCarPlateNumber());
        assertEquals("2026-01-01 10:00:00", rows.get(0).getLastModifyDate());
        assertTrue(rows.get(0).getExtra() instanceof LocalCarDetailData);
        // Starting at 1 with two drafts leaves one row, so the first argument acts as a start
        // offset.
        assertEquals(1, store.getLocalCars(1, 10).size());
        // The stored list also puts the most recently saved id first: 1000 before 2000.
        assertEquals(Arrays.asList(1000L, 2000L), StorageUtil.getLocalCarList("202", user));
        // The other key holds nothing for this user.
        assertTrue(StorageUtil.getLocalCarList("201", user).isEmpty());

        store.deleteCarData(1000L);
        assertEquals(Collections.singletonList(2000L), StorageUtil.getLocalCarList("202", user));
        // Deleting removes both the id from the list and the stored detail.
        assertNull(StorageUtil.getCarDetailData(1000L));
        assertEquals("浙B·B0002", StorageUtil.getCarDetailData(2000L).getBaseInfo().getCarNumber());
        store.deleteCarData(2000L);
    }

    @Test
    public void completenessFlagDefaultsToIncomplete() {
        // An id that was never saved reads as incomplete.
        assertFalse(StorageUtil.getCollectedDataComplete(3000L));
        StorageUtil.saveCollectedDataComplete(3000L, true);
        assertTrue(StorageUtil.getCollectedDataComplete(3000L));
        StorageUtil.saveCollectedDataComplete(3000L, false);
        assertFalse(StorageUtil.getCollectedDataComplete(3000L));
    }

    @Test
    public void listKeptUnderTheUserAloneMovesToTheCompanyKeyOnLogin() {
        FrameActivity home = startHome();
        StorageUtil.saveCarDetailData(draft(4000L, "浙B·C0004"));
        // Seeds the id list under the user key alone before login, the layout that login must
        // move.
        StorageUtil.saveLocalCarList("1002", Collections.singletonList(4000L));
        loginAs(home, "seller01", "123456");

        assertEquals("浙B·C0004", LocalCarsImpl.getInstance().getLocalCars(0, 10).get(0).getCarPlateNumber());
        assertEquals(Collections.singletonList(4000L), StorageUtil.getLocalCarList("202", "1002"));
        // After the move, the old key is emptied.
        assertTrue(StorageUtil.getLocalCarList("1002").isEmpty());
        LocalCarsImpl.getInstance().deleteCarData(4000L);
    }

    private static LocalCarDetailData draft(long localId, String plate) {
        LocalCarDetailData d = LocalCarDrafts.complete(plate);
        d.setLocalId(localId);
        d.setLastUpdateDate("2026-01-01 10:00:00");
        return d;
    }
}
