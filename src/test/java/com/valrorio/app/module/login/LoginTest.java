/*
 * Robolectric tests that drive the login screens from the user's side against the stub `server`
 * and then check the outcome in two places: the `LoginModel` singleton and the stub server's user
 * records. Most tests reach the login screen through `openLogin`, which `MineMainTest` also calls.
 * When a screen started from login finishes, the test must call `returnResult` before the login
 * screen reacts to that result. The tests read and change the stub server's records only while
 * holding its monitor.
 */
package com.valrorio.app.module.login;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.mine.MineMainFragment;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.module.common.ui.SwitchBaseUrlFragment;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.MineChooseCompanyFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.AuctionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /** Each test starts logged out with no login screen open (these statics outlive a test's app). */
    /** Opens the login screen from the Mine tab's "点击登录" header, as a logged-out user does. */
    public static FrameActivity openLogin(FrameActivity home) {
        // The Mine tab has to be open and its header visible first, or the header click has no
        // visible view to land on.
        mineTab(home);
        click(home, R.id.mine_layout_info_bg);
        // The header tap starts another activity, and callers use the returned activity as the
        // login screen.
        return next(home);
    }

    /**
     * Opens the Mine tab and blocks until its header is on screen, so later clicks on the header
     * or on Mine entries find a laid-out view.
     */
    static void mineTab(FrameActivity home) {
        openTab(home, R.id.main_bottom_tab_mine, MineMainFragment.class);
        waitFor(() -> view(home, R.id.mine_layout_info_bg).isShown());
    }

    /** Hands the result a finished screen set back to the screen that started it, as the system would. */
    static void returnResult(FrameActivity from, FrameActivity to) {
        // Robolectric finds the request code by matching `from.getIntent()` against the intents
        // `to` started, then calls `to`'s result callback with `from`'s result code and data.
        // Without this call the calling screen never learns that the chooser or reset screen
        // finished, so it never finishes itself.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static String text(FrameActivity activity, int id) {
        // The id must name a `TextView` or a subclass; any other view fails the cast.
        return ((TextView) view(activity, id)).getText().toString();
    }

    /** Job 3: a password login of a user with two companies asks which company, and enters the chosen one. */
    @Test
    public void passwordLoginWithTwoCompaniesEntersTheChosenCompany() {
        FrameActivity login = openLogin(startHome());
        type(login, R.id.login_edt_for_pwd, "staff01");
        type(login, R.id.login_edt_pwd, "123456");
        click(login, R.id.login_btn_login);
        // `peekNextStartedActivity` only looks and does not consume the intent, so `next(login)`
        // can still take it below. A non-null value means the login answer came back and started
        // the chooser.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        FrameActivity chooser = next(login);
        assertTrue(page(chooser) instanceof MineChooseCompanyFragment);
        // The company names arrive in a later request, so the test waits on the whole window's
        // text before it reads the list.
        waitFor(() -> texts(chooser.getWindow().getDecorView()).contains("恒通汽车"));
        RecyclerView list = view(chooser, R.id.recycler_view);
        assertTrue(texts(list).contains("顺达车行"));
        // The name's position among the list's texts is used as the child index, so the test taps
        // the row showing "恒通汽车".
        list.getChildAt(texts(list).indexOf("恒通汽车")).performClick();
        waitFor(chooser::isFinishing);
        returnResult(chooser, login);

        waitFor(login::isFinishing);
        // The chosen company is 203 and the role type is 3. The server's record below must agree
        // with the client.
        assertEquals(203, LoginModel.getInstance().getCompanyId());
        assertEquals(3, LoginModel.getInstance().getUserLogin().getRoleType());
        synchronized (server) {
            assertEquals(203, server.userByPhone("13800000003").getLongValue("companyId"));
        }
    }

    /** Job 3: an SMS-code login sends a code to the phone and logs in with it; the one company is entered directly. */
    @Test
    public void smsLoginWithTheSentCode() {
        FrameActivity login = openLogin(startHome());
        click(login, R.id.login_btn_type_sms);
        type(login, R.id.login_edt_for_sms, "13800000002");
        click(login, R.id.login_btn_send_sms);
        // The send button shows the countdown as "59S" and stays disabled while it runs. This
        // confirms that the code request went out.
        waitFor(() -> "59S".equals(text(login, R.id.login_btn_send_sms)));
        assertFalse(view(login, R.id.login_btn_send_sms).isEnabled());

        // The code is read back from the stub server, which is where the app's request put it.
        type(login, R.id.login_edt_sms, server.smsCode("13800000002"));
        click(login, R.id.login_btn_login);
        // A user with a single company gets no chooser, so the login screen finishes on its own
        // once the model reports a login.
        waitFor(() -> LoginModel.getInstance().isLogin() && login.isFinishing());
        assertEquals("李卖家", LoginModel.getInstance().getUserLogin().getUserName());
        assertEquals(202, LoginModel.getInstance().getCompanyId());
        synchronized (server) {
            assertEquals(202, server.userByPhone("13800000002").getLongValue("companyId"));
        }
    }

    /** Job 4: "forgot password" on the login screen resets the password with an SMS code and logs the user in. */
    @Test
    public void findPasswordResetsItBySmsAndLogsIn() {
        FrameActivity login = openLogin(startHome());
        click(login, R.id.login_btn_find_pwd);
        FrameActivity reset = next(login);
        assertTrue(page(reset) instanceof LoginFindPwdFragment);
        type(reset, R.id.find_pwd_edt_phone, "13800000004");
        click(reset, R.id.find_pwd_btn_send);
        // The wait is needed before reading `lastSmsCode`, because the send request runs
        // asynchronously.
        waitFor(() -> server.smsCode("13800000004") != null);
        type(reset, R.id.find_pwd_edt_sms, server.lastSmsCode());
        type(reset, R.id.find_pwd_edt_pwd, "abc12345");
        click(reset, R.id.find_pwd_btn_complete);
        waitFor(reset::isFinishing);
        // The reset screen's result drives the login screen, which then logs the user in with the
        // new password.
        returnResult(reset, login);

        waitFor(login::isFinishing);
        assertEquals("钱平台", LoginModel.getInstance().getUserLogin().getUserName());
        assertEquals(200, LoginModel.getInstance().getCompanyId());
        synchronized (server) {
            // The server record now holds the typed password, which shows the reset reached the
            // server.
            assertEquals("abc12345", server.userByPhone("13800000004").getString("password"));
        }
    }

    /** Job 4: after a reset, a user with two companies is asked which one, and enters the chosen one. */
    @Test
    public void findPasswordWithTwoCompaniesEntersTheChosenCompany() {
        FrameActivity login = openLogin(startHome());
        click(login, R.id.login_btn_find_pwd);
        FrameActivity reset = next(login);
        type(reset, R.id.find_pwd_edt_phone, "13800000003");
        click(reset, R.id.find_pwd_btn_send);
        waitFor(() -> server.smsCode("13800000003") != null);
        type(reset, R.id.find_pwd_edt_sms, server.smsCode("13800000003"));
        type(reset, R.id.find_pwd_edt_pwd, "123456");
        click(reset, R.id.find_pwd_btn_complete);
        waitFor(reset::isFinishing);
        returnResult(reset, login);

        // After the reset result, the login screen starts the company chooser for a user with two
        // companies.
        FrameActivity chooser = next(login);
        waitFor(() -> texts(chooser.getWindow().getDecorView()).contains("恒通汽车"));
        RecyclerView list = view(chooser, R.id.recycler_view);
        list.getChildAt(texts(list).indexOf("恒通汽车")).performClick();
        waitFor(chooser::isFinishing);
        returnResult(chooser, login);

        waitFor(login::isFinishing);
        assertEquals(203, LoginModel.getInstance().getCompanyId());
        synchronized (server) {
            assertEquals(203, server.userByPhone("13800000003").getLongValue("companyId"));
        }
    }

    /** Job 5: settings' change-phone line changes the account's phone with a code sent to the new number. */
    @Test
    public void changePhoneFromSettings() {
        FrameActivity home = startHome();
        loginAs(home, "buyer01", "123456");
        mineTab(home);
        click(home, R.id.mine_opts_setting);
        FrameActivity settings = next(home);
        click(settings, R.id.mine_change_phone_line);
        FrameActivity change = next(settings);
        // The change screen opens showing the phone number of the logged-in user.
        assertEquals("当前手机号: 13800000001", text(change, R.id.account_curr_phone));

        type(change, R.id.account_edt_phone, "13900000001");
        click(change, R.id.account_btn_send);
        waitFor(() -> server.smsCode("13900000001") != null);
        type(change, R.id.account_edt_sms, server.smsCode("13900000001"));
        click(change, R.id.change_phone_btn_complete);
        waitFor(change::isFinishing);

        assertEquals("13900000001", LoginModel.getInstance().getUserLogin().getPhone());
        synchronized (server) {
            // The same user id 1001 is now found under the new number, and the old number no
            // longer finds any user.
            assertEquals(1001, server.userByPhone("13900000001").getLongValue("userId"));
            assertNull(server.userByPhone("13800000001"));
        }
    }

    /** Job 6: the debug code typed as the account opens the server switch, which re-aims the app at another host. */
    @Test
    public void debugCodeOpensServerSwitchWhichReaimsTheApp() throws Exception {
        FrameActivity login = openLogin(startHome());
        // Only the account field is filled in. With this code, the login button opens the server
        // switch screen and does not log in.
        type(login, R.id.login_edt_for_pwd, "@@81265@@");
        click(login, R.id.login_btn_login);
        FrameActivity debug = next(login);
        assertTrue(page(debug) instanceof SwitchBaseUrlFragment);
        // The edit field is prefilled with the host the app currently uses.
        assertEquals(server.host(), text(debug, R.id.common_switch_base_url_edit));

        // A second stub server makes it visible which host receives the app's later requests.
        AuctionServer other = new AuctionServer();
        other.start(0);
        try {
            type(debug, R.id.common_switch_base_url_edit, other.host());
            click(debug, R.id.common_switch_base_url_sure_btn);
            assertEquals(other.host(), ApplicationData.getInstance().getBaseUrl());
            // The wait lasts until the new server has counted a push client, after the app moved
            // to the new host.
            waitFor(() -> other.pushClients() > 0);

            // The switch screen is closed directly, and the test goes back to the still-open login
            // screen.
            debug.finish();
            click(login, R.id.login_btn_type_sms);
            type(login, R.id.login_edt_for_sms, "13800000001");
            click(login, R.id.login_btn_send_sms);
            waitFor(() -> other.smsCode("13800000001") != null);
            // The code request reached only the new host. The old server has no code for the
            // number.
            assertNull(server.smsCode("13800000001"));
        } finally {
            // The second server is stopped even when an assertion fails.
            other.stop();
        }
    }

    /** Job 37: after a login the push client id is registered with the server. */
    @Test
    public void loginRegistersThePushClientId() {
        synchronized (server) {
            // An earlier value is removed so that it cannot satisfy the wait below.
            server.userByPhone("13800000002").remove("deviceToken");
        }
        FrameActivity home = startHome();
        loginAs(home, "seller01", "123456");
        // The id can still be null here, so the wait checks for null before comparing.
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            synchronized (server) {
                return clientId != null && clientId.equals(server.userByPhone("13800000002").getString("deviceToken"));
            }
        });
        synchronized (server) {
            // The push registration also stores platform "1" for the user.
            assertEquals("1", server.userByPhone("13800000002").getString("platform"));
        }
    }
}
