/*
 * Robolectric tests change the push settings and check the values saved on the test server and in
 * local storage through StorageUtil. Quiet hours are stored as seconds since midnight: 22:00 is
 * 79200 and 08:00 is 28800. They are chosen in a dialog with two hour wheels, which
 * chooseQuietHours turns and then confirms. Server values are read through setting while holding
 * the server's lock.
 */
package com.valrorio.app.module.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.StorageUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Push settings: the on/off switch and the quiet hours. */
public class PushSettingsTest extends AppTest {

    /** Job 31: settings push line -> switch push off and choose quiet hours 12:00-14:00. */
    @Test
    public void pushSwitchAndQuietHoursAreSaved() {
        synchronized (server) {
            // The server starts with quiet hours from 22:00 to 08:00, so the screen's initial text
            // can be checked.
            server.userByPhone("13800000001").getJSONObject("settings").fluentPut("undisturbStartTime", 79200).fluentPut("undisturbEndTime", 28800);
        }
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        // The settings screen loads the user's settings into storage, and the push screen shows
        // them, so this wait has to finish before the push screen opens.
        waitFor(() -> StorageUtil.getSettingData() != null && StorageUtil.getSettingData().getUndisturbStartTime() == 79200);
        click(settings, R.id.mine_push_line);
        FrameActivity push = next(settings);
        assertTrue(((CheckBox) view(push, R.id.mine_push_setting_switch)).isChecked());
        assertTrue(texts(push.getWindow().getDecorView()).contains("每日22:00 - 次日08:00"));

        click(push, R.id.mine_push_setting_switch_line);
        // The switch is saved both on the server and locally, and the test waits for each.
        waitFor(() -> { synchronized (server) { return setting("isOpenPush") == 0; } });
        waitFor(() -> StorageUtil.getSettingData().getIsOpenPush() == 0);

        chooseQuietHours(push, 12, 14);
        assertTrue(texts(push.getWindow().getDecorView()).contains("每日12:00 - 14:00"));
        waitFor(() -> { synchronized (server) { return setting("undisturbEndTime") == 50400; } });
        // 12:00 is 12 × 3600 = 43200 and 14:00 is 14 × 3600 = 50400.
        synchronized (server) { assertEquals(43200, setting("undisturbStartTime")); }
        waitFor(() -> StorageUtil.getSettingData().getUndisturbEndTime() == 50400);
        assertEquals(43200, StorageUtil.getSettingData().getUndisturbStartTime());
    }

    /** The app does not refuse an end before the start: it is taken as running into the next day. */
    @Test
    public void quietHoursEndingBeforeTheStartRunToTheNextDay() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        FragmentJumpUtil.toPushConfig((UsualFragment) page(home));
        FrameActivity push = next(home);

        chooseQuietHours(push, 23, 6);
        assertTrue(texts(push.getWindow().getDecorView()).contains("每日23:00 - 次日06:00"));
        // 23:00 is stored as 82800 and 06:00 as 21600. The end is kept smaller than the start and
        // shown as falling on the next day.
        waitFor(() -> { synchronized (server) { return setting("undisturbEndTime") == 21600; } });
        synchronized (server) { assertEquals(82800, setting("undisturbStartTime")); }
    }

    /** Opens the quiet-hours dialog, turns the two hour wheels and confirms. */
    private static void chooseQuietHours(FrameActivity push, int startHour, int endHour) {
        click(push, R.id.mine_push_setting_free_time_line);
        View dialog = dialogOf(page(push));
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog, wheels);
        // The dialog must hold exactly two wheels, found in layout order: the first sets the start
        // hour and the second the end hour.
        assertEquals(2, wheels.size());
        wheels.get(0).setValue(startHour);
        wheels.get(1).setValue(endHour);
        tap(dialog, "确定");
        // Confirming closes the dialog.
        assertFalse(dialog.isShown());
    }

    private static void collectWheels(View view, List<NumberPicker> out) {
        // A depth-first walk of the view tree, so the wheels are collected in layout order.
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectWheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int setting(String key) {
        return server.userByPhone("13800000001").getJSONObject("settings").getIntValue(key);
    }
}
