/*
 * Starts the home, logs a user in and changes that user's name on the fake server. It then starts
 * the home again and waits for the new name, which shows that the restart fetched the user again.
 */
package com.valrorio.app.module.home;

import com.rallanex.app.auction.R;
import com.valrorio.app.AppTest;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.module.home.ui.HomeMainFragment2;
import com.valrorio.app.module.login.model.LoginModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the welcome screen logs the stored user in again and opens the three tabs. */
public class WelcomeTest extends AppTest {

    @Test
    public void welcomeAutoLogsInAndOpensTheTabs() {
        FrameActivity home = startHome();
        assertTrue(page(home) instanceof HomeMainFragment2);
        loginAs(home, "buyer01", "123456");
        assertEquals("buyer01", LoginModel.getInstance().getLoginMobileForAuto()); // as typed, sent so at the restart
        home.finish();
        server.userByPhone("13800000001").put("userName", "王先生");

        FrameActivity again = startHome();
        waitFor(() -> "王先生".equals(LoginModel.getInstance().getUserLogin().getUserName()));
        assertTrue(page(again) instanceof HomeMainFragment2);
        // The index tab's label reads 首页, and the choose and mine tabs are shown beside it.
        assertEquals("首页", ((android.widget.TextView) view(again, R.id.main_bottom_tab_index)).getText().toString());
        assertTrue(view(again, R.id.main_bottom_tab_choose).isShown() && view(again, R.id.main_bottom_tab_mine).isShown());
    }
}
