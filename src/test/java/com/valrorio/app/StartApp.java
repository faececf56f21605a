package com.valrorio.app;

import com.valrorio.app.framework.activity.FrameActivity;

import org.junit.Test;

/**
 * The start command (README): the backend stand-in, the app booted from its manifest and pointed at
 * it, WelcomeActivity launched, and the first screen's visible texts printed.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        FrameActivity home = startHome();
        // Gives the first screen time to load its data before its texts are printed.
        settle(3000);
        System.out.println("Backend stand-in: http://" + server.host() + "/auction/m/");
        System.out.println("Screen: " + page(home).getClass().getSimpleName());
        for (String text : texts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
