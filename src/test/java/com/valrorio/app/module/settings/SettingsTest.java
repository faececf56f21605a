/*
 * Robolectric tests drive the settings screen opened from the Mine tab and check its effects on
 * the test server, on the settings stored locally through StorageUtil, and on the login state.
 * They cover the sound and vibration switches, a switch saved after its screen is left, clearing
 * the temp cache, the update check and the about page, a settings load that fails against a closed
 * port, and a session dropped by the server. setting reads the server's stored settings and is
 * called under the server's lock.
 */
package com.valrorio.app.module.settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.common.ui.CommonWebFragment;
import com.valrorio.app.module.config.business.AppConfig;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.widget.view.TitleView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.valrorio.app.module.login.LoginFragment;
import com.valrorio.app.module.mine.model.SettingModel;
import com.valrorio.app.modules.auction.data.response.mobile.MResUserSettingData;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: alert switches, cache, update check, about page and logout. */
public class SettingsTest extends AppTest {

    /** Job 30: sound and vibration switches save on the server and locally; logout leaves Mine logged out. */
    @Test
    public void switchesSaveTheSettingAndLogoutShowsMineLoggedOut() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        // Waiting for the stored settings and the checked voice box means the load has finished,
        // so the clicks below flip a known state.
        waitFor(() -> StorageUtil.getSettingData() != null && ((CheckBox) view(settings, R.id.mine_voice_checkbox)).isChecked());

        click(settings, R.id.mine_voice_line);
        waitFor(() -> StorageUtil.getSettingData().getIsOpenVoice() == 0);
        click(settings, R.id.mine_vibration_line);
        // Each switch saves on its own. Checking voice again after the vibration wait shows the
        // first change was not overwritten.
        waitFor(() -> StorageUtil.getSettingData().getIsOpenVibration() == 0);
        assertEquals(0, StorageUtil.getSettingData().getIsOpenVoice());
        synchronized (server) { assertEquals(0, setting("isOpenVoice")); assertEquals(0, setting("isOpenVibration")); }
        assertFalse(((CheckBox) view(settings, R.id.mine_voice_checkbox)).isChecked());
        assertFalse(((CheckBox) view(settings, R.id.mine_vibration_checkbox)).isChecked());

        click(settings, R.id.mine_logout_btn);
        // Logout closes the settings screen at once.
        assertTrue(settings.isFinishing());
        assertFalse(ApplicationData.getInstance().isLogin());
        // -1 is the company id left after the user's own logout; the expired-session test below
        // keeps the chosen company instead.
        assertEquals(-1L, StorageUtil.getCompanyId());
        assertTrue(texts(mine).contains("点击登录"));
    }

    /** A switch flipped just before the user leaves the screen is still saved when its answer comes. */
    @Test
    public void switchFlippedJustBeforeLeavingIsSaved() {
        // Voice starts on so that the click below turns it off.
        synchronized (server) { server.userByPhone("13800000001").getJSONObject("settings").put("isOpenVoice", 1); }
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        waitFor(() -> StorageUtil.getSettingData() != null && StorageUtil.getSettingData().getIsOpenVoice() == 1
                && ((CheckBox) view(settings, R.id.mine_voice_checkbox)).isChecked());
        click(settings, R.id.mine_voice_line);
        ((TitleView) view(settings, R.id.common_title)).getLeftImageBtn().performClick();
        assertTrue(settings.isFinishing());
        // The stored setting still changes, so the answer is handled even though its screen is
        // gone.
        waitFor(() -> StorageUtil.getSettingData().getIsOpenVoice() == 0);
    }

    @Test
    public void clearCacheDeletesTheTempDirAfterConfirming() throws Exception {
        File photo = new File(ApplicationData.getInstance().getTempDir(), "photo.jpg");
        photo.getParentFile().mkdirs();
        // The 5000 bytes make the shown cache size non-zero before clearing.
        Files.write(photo.toPath(), new byte[5000]);
        FrameActivity home = startHome();
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        assertFalse(texts(settings.getWindow().getDecorView()).contains("0B"));

        click(settings, R.id.mine_clear_cache_line);
        View dialog = dialogOf(page(settings));
        assertTrue(texts(dialog).contains("确定要清除缓存？"));
        // Confirming deletes the file and sets the size text to 0B on the same screen.
        tap(dialog, "确认");
        assertFalse(photo.exists());
        assertTrue(texts(settings.getWindow().getDecorView()).contains("0B"));
    }

    @Test
    public void updateCheckSaysUpToDateAndAboutOpensTheWebPage() {
        FrameActivity home = startHome();
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        assertTrue(texts(settings.getWindow().getDecorView()).contains("3.0.8"));

        click(settings, R.id.mine_update_line);
        // When no newer version exists, the update check answers with a toast.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // The about line depends on the app config being loaded, so the test waits for it before
        // clicking.
        waitFor(() -> AppConfig.getInstace().isLoadSuccess());
        click(settings, R.id.mine_about_line);
        FrameActivity about = next(settings);
        assertTrue(page(about) instanceof CommonWebFragment);
        assertTrue(texts(about.getWindow().getDecorView()).contains("关于我们"));
        assertTrue(shadowOf((WebView) view(about, R.id.common_web_view)).getLastLoadedUrl().endsWith("/auction/doc/about"));
    }

    /** When the settings cannot be loaded, the screen keeps showing the stored ones and they stay stored. */
    @Test
    public void settingsLoadFailureKeepsTheStoredValues() throws Exception {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        MResUserSettingData stored = SettingModel.getInstace().getSetting();
        stored.setIsOpenVoice(0);
        stored.setIsOpenVibration(1);
        SettingModel.getInstace().saveSetting(stored);
        int closedPort;
        // Binding port 0 picks a free port, and closing it right away leaves nothing listening
        // there, so requests to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) { closedPort = s.getLocalPort(); }
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        // The base URL is switched only after Mine has opened, so that page still loaded from the
        // test server.
        ApplicationData.getInstance().setBaseUrl("127.0.0.1:" + closedPort);

        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        waitFor(() -> "网络连接错误，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The boxes show the stored values set above: voice off, vibration on.
        assertFalse(((CheckBox) view(settings, R.id.mine_voice_checkbox)).isChecked());
        assertTrue(((CheckBox) view(settings, R.id.mine_vibration_checkbox)).isChecked());
        assertEquals(0, StorageUtil.getSettingData().getIsOpenVoice());
    }

    /** A request with an expired session logs out and asks for login, but keeps the chosen company; only the user's own logout resets it. */
    @Test
    public void expiredSessionLogsOutButKeepsTheCompany() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        View mine = openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        assertEquals(201L, StorageUtil.getCompanyId());
        // The server forgets every session, so the next request that needs a login is refused.
        server.dropSessions();

        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        waitFor(() -> !ApplicationData.getInstance().isLogin());
        assertEquals("请先登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 201 is the company chosen at login. An expired session leaves it stored, unlike the
        // user's own logout.
        assertEquals(201L, StorageUtil.getCompanyId());
        assertTrue(texts(mine).contains("点击登录"));
        // The login page opens on top of the settings screen.
        FrameActivity login = next(settings);
        assertTrue(page(login) instanceof LoginFragment);
        ((LoginFragment) page(login)).finish();
    }

    private static int setting(String key) {
        JSONObject settings = server.userByPhone("13800000001").getJSONObject("settings");
        return settings.getIntValue(key);
    }
}
