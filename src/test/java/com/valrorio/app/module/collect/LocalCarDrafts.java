/*
 * Builds a complete draft by parsing fixed JSON with fastjson into LocalCarDetailData. It can also
 * copy that draft's parts into the collect manager's current session, and it confirms alert
 * dialogs held in fragment managers. Tests use complete for stored drafts, fillCollecting for a
 * session being entered, and sure after an action that shows a confirmation.
 */
package com.valrorio.app.module.collect;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rallanex.app.auction.R;
import com.valrorio.app.module.collect.entity.LocalCarDetailData;
import com.valrorio.app.module.collect.manager.VehicleCollectManager;

/** Test data for the collect tests: a draft with everything the seeded collect config asks for. */
final class LocalCarDrafts {
    private LocalCarDrafts() { }

    /** A complete draft (editStatus 4, collecting) for the plate. */
    static LocalCarDetailData complete(String plate) {
        // Each call parses anew, so every caller gets its own object to change.
        return JSON.parseObject("{\"baseInfo\":{\"editStatus\":4,\"carNumber\":\"" + plate + "\",\"carFrameNumber\":\"LSVAA4180E2000009\","
                + "\"carFactionsId\":1,\"brandId\":11,\"carLineId\":111,\"carModelId\":1111,\"colorId\":1,\"keyCount\":2,"
                + "\"dischargeId\":2,\"runningRange\":30000,\"cardTime\":\"2018-05-01\",\"transferCount\":0},"
                + "\"carInfo\":{\"check\":[{\"id\":1,\"optionId\":12,\"images\":[]}],"
                + "\"procedure\":[{\"id\":31,\"images\":[{\"id\":9001,\"url\":\"http://127.0.0.1/a.jpg\"}]}],"
                + "\"show\":[{\"id\":41,\"images\":[{\"id\":9002,\"url\":\"http://127.0.0.1/b.jpg\"}]}]},"
                + "\"workInfo\":[{\"checkItemId\":51,\"checkItemOptionIds\":[511]},{\"checkItemId\":52,\"checkItemOptionIds\":[521]}]}",
                LocalCarDetailData.class);
    }

    /** Fills the car being collected, as the entry screens would, through the collect manager. */
    static void fillCollecting(String plate) {
        LocalCarDetailData src = complete(plate);
        // The three parts are copied into the object the manager already holds instead of
        // replacing that object.
        LocalCarDetailData d = VehicleCollectManager.getInstance().collect().getCollectedData();
        d.setBaseInfo(src.getBaseInfo());
        d.setCarInfo(src.getCarInfo());
        d.setWorkInfo(src.getWorkInfo());
    }

    /** Clicks the sure button of the dialog shown in the manager (or a child manager). */
    static void sure(FragmentManager fm) {
        // Idles before the click so a dialog posted by the previous action is shown, and after it
        // so the click's effects run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        if (!clickSure(fm)) throw new AssertionError("no dialog shown");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean clickSure(FragmentManager fm) {
        // A manager with no fragment list has nothing to confirm.
        if (fm.getFragments() == null) return false;
        for (Fragment f : fm.getFragments()) {
            if (f == null) continue;
            if (f instanceof DialogFragment) {
                Dialog dialog = ((DialogFragment) f).getDialog();
                // Only a showing dialog that has the alert sure button counts. Other dialog
                // fragments fall through to their children.
                View sure = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.dialog_alert_sure_btn);
                if (sure != null) return sure.performClick();
            }
            // Children are searched only for added fragments, and the first hit stops the walk.
            if (f.isAdded() && clickSure(f.getChildFragmentManager())) return true;
        }
        return false;
    }
}
