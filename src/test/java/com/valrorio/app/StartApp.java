package com.valrorio.app;

import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): the backend stand-in, the app booted from its manifest and pointed at
 * it, WelcomeActivity launched, and the first screen's visible texts printed.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle(1000);
        FrameActivity home = next(welcome);
        settle(3000);
        System.out.println("Backend stand-in: http://" + server.host() + "/auction/m/");
        System.out.println("Screen: " + home.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
        for (String text : texts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
