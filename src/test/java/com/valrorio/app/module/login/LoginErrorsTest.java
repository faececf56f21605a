/*
 * Checks the login screen's refusals. A wrong password or a wrong SMS code shows the server's
 * message, empty fields are refused on the device with no request sent, and an expired password
 * sends the user to the reset page. Each case ends with ApplicationData still reporting the app as
 * logged out.
 */
package com.valrorio.app.module.login;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.data.ApplicationData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Refused logins and a session the server no longer knows. */
public class LoginErrorsTest extends AppTest {

    /**
     * The server's refusal shows as a toast, and the login screen stays open.
     */
    @Test
    public void wrongPasswordShowsTheServerMessageAndStaysLoggedOut() {
        FrameActivity login = LoginTest.openLogin(startHome());
        type(login, R.id.login_edt_for_pwd, "buyer01");
        type(login, R.id.login_edt_pwd, "654321");
        click(login, R.id.login_btn_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ApplicationData.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedWithoutAsking() {
        // Taken before anything happens, so the end of the test can show that no new SMS code was
        // issued.
        String lastCode = server.lastSmsCode();
        FrameActivity login = LoginTest.openLogin(startHome());
        type(login, R.id.login_edt_for_pwd, ""); // the screen fills in the last account used
        type(login, R.id.login_edt_pwd, "123456");
        click(login, R.id.login_btn_login);
        assertEquals("请输入手机号、账号或身份证", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edt_for_pwd, "buyer01");
        type(login, R.id.login_edt_pwd, "");
        click(login, R.id.login_btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // Switches to SMS login, whose phone field is checked before any code is sent.
        click(login, R.id.login_btn_type_sms);
        type(login, R.id.login_edt_for_sms, "");
        click(login, R.id.login_btn_send_sms);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        settle(500); // an answer from the server would have shown its own message by now
        // Exactly three toasts, the three local refusals, so no answer from the server arrived.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(lastCode, server.lastSmsCode());
        assertFalse(ApplicationData.getInstance().isLogin());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        FrameActivity login = LoginTest.openLogin(startHome());
        click(login, R.id.login_btn_type_sms);
        type(login, R.id.login_edt_for_sms, "13800000001");
        click(login, R.id.login_btn_send_sms);
        waitFor(() -> server.smsCode("13800000001") != null);
        // Types a code that surely differs from the one the server issued.
        type(login, R.id.login_edt_sms, "111111".equals(server.smsCode("13800000001")) ? "222222" : "111111");
        click(login, R.id.login_btn_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ApplicationData.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void expiredPasswordSendsTheUserToResetIt() {
        FrameActivity login = LoginTest.openLogin(startHome());
        type(login, R.id.login_edt_for_pwd, "platform01");
        type(login, R.id.login_edt_pwd, "123456");
        click(login, R.id.login_btn_login);
        // The reset page opens as a new activity, so wait until it is started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(page(next(login)) instanceof LoginFindPwdFragment);
        // The toast tells the user why the reset is required.
        assertEquals("距上次登录已超过3个月，请用短信验证码重置密码", ShadowToast.getTextOfLatestToast());
        assertFalse(ApplicationData.getInstance().isLogin());
    }
}
