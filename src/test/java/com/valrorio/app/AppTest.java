package com.valrorio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.rallanex.app.auction.R;
import com.valrorio.app.framework.activity.FrameActivity;
import com.valrorio.app.framework.activity.WelcomeActivity;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.Post;
import com.valrorio.app.lib.net.PostData;
import com.valrorio.app.lib.storage.DataBaseUtils;
import com.valrorio.app.module.login.LoginFragment;
import com.valrorio.app.module.login.model.LoginModel;
import com.valrorio.app.module.mine.model.UserInfoHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.util.websocket.WebSocketHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.server.AuctionServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the backend stand-in, pointed at it with the app's own setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static AuctionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for all tests in a class, stopped in stopServer.
        server = new AuctionServer();
        server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** As SwitchBaseUrlFragment does it: set the base URL, then close, re-aim and connect the websocket. */
    @Before
    public void pointAppAtServer() {
        ApplicationData.getInstance().setBaseUrl(server.host());
        // Closed before the URIs change, so the new connection uses the new host.
        WebSocketHelper.getInstance().close();
        WebSocketHelper.getInstance().setRequestUri(ApplicationData.getInstance().getWebSocketRequestUri());
        WebSocketHelper.getInstance().setResponseUri(ApplicationData.getInstance().getWebSocketResponseUri());
        WebSocketHelper.getInstance().connect();
    }

    /**
     * The app's singletons outlive a test (one process runs them all): each test starts logged out,
     * and at its end its screens are destroyed, its sockets closed and its storage let go.
     */
    @Before
    public void startLoggedOut() {
        // Login state is cleared in each place that keeps it, since an earlier test may have
        // logged in.
        LoginModel.getInstance().logout(true);
        LoginFragment.isLogin = false;
        UserInfoHelper.getInstance().setUserInfoData(null);
        // The static flag registers the global listener once per process; a second one would count
        // every request twice.
        if (!counting) {
            counting = true;
            Post.addGlobleListener(new Post.GlobleListener() {
                // Counts requests in flight so endApp can wait until all have answered.
                public void onStartRequest(PostData postData) { inFlight.incrementAndGet(); }
                public void onRequestBack(PostData postData) { inFlight.decrementAndGet(); }
            });
        }
    }

    private static boolean counting;
    private static final AtomicInteger inFlight = new AtomicInteger();

    @After
    public void endApp() {
        // Waits for answers first, so their callbacks do not run against destroyed screens.
        waitFor(() -> inFlight.get() <= 0);
        // Newest first, like a back stack unwinding.
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        screens.clear();
        // Runs what destroying posted before the sockets and storage go away.
        shadowOf(Looper.getMainLooper()).idle();
        WebSocketHelper.getInstance().close();
        // Storage is released last, once no screen can still use it.
        DataBaseUtils.destory();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // After 15 s the test fails; the condition is polled about every 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs main-thread work posted by background answers before the check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(20);
            } catch (Exception e) {
                // Exceptions from the condition and interruption both end the test as unchecked
                // exceptions.
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** As waitFor, while the looper's clock keeps pace, so what the app posts delayed (throttles, timers) runs too. */
    public static void waitForTimed(Callable<Boolean> condition) {
        waitFor(() -> {
            // Advances the looper clock 20 ms per poll, roughly matching the 20 ms sleep, so
            // delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.call();
        });
    }

    /**
     * Keeps the main looper running for ms of real time; unlike waitFor it has no condition and
     * never fails.
     */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    /** Launches the screen that the activity asked for, as the system would. */
    public static FrameActivity next(Activity from) {
        // Takes the intent off the queue, so a second call sees the next started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no screen started");
        // Built as FrameActivity whatever component the intent names.
        ActivityController<FrameActivity> c = Robolectric.buildActivity(FrameActivity.class, intent);
        // Tracked so endApp destroys it.
        screens.add(c);
        return c.setup().get();
    }

    /** Launches WelcomeActivity and follows it to the home tabs. */
    public static FrameActivity startHome() {
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class);
        screens.add(c);
        WelcomeActivity welcome = c.setup().get();
        // peek leaves the intent in place for next to take.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        FrameActivity home = next(welcome);
        // Gives the home tabs time to load after launch.
        settle(300);
        return home;
    }

    /** The screen (fragment) an activity shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(FragmentActivity activity) {
        // Screens put their fragment into the content container.
        return (T) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps a home tab (a radio button: it checks, no click listener) and returns the view of its page. */
    public static View openTab(FrameActivity home, int tabId, Class<? extends Fragment> pageClass) {
        view(home, tabId).performClick();
        settle(300);
        // Tab pages are children of the home fragment, not of the activity.
        for (Fragment f : ((Fragment) page(home)).getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) return f.getView();
        }
        fail("no page " + pageClass.getSimpleName());
        return null;
    }

    /** The view of the dialog that the screen has open. */
    public static View dialogOf(Fragment host) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            // A dialog whose view does not exist yet, or no longer exists, is skipped.
            if (f instanceof DialogFragment && f.getView() != null) return f.getView();
        }
        fail("no dialog shown");
        return null;
    }

    /** Logs in through the login screen the app opens, by account (or phone) and password. */
    public static void loginAs(FrameActivity from, String account, String password) {
        // Opens login the way the app does, then follows the intent it starts.
        FragmentJumpUtil.toLoginFragment((UsualFragment) page(from));
        FrameActivity login = next(from);
        type(login, R.id.login_edt_for_pwd, account);
        type(login, R.id.login_edt_pwd, password);
        click(login, R.id.login_btn_login);
        // Done once the app reports a login and the login screen has finished itself.
        waitFor(() -> ApplicationData.getInstance().isLogin() && login.isFinishing());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        View v = activity.findViewById(id);
        // The resource name makes the failure message readable.
        if (v == null) fail("no view " + activity.getResources().getResourceEntryName(id));
        return (T) v;
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View v = view(activity, id);
        // performClick returns false when no click listener ran.
        if (!v.performClick()) fail("not clickable: " + activity.getResources().getResourceEntryName(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text as a user would: its nearest clickable parent, or its row in a list. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no text " + text);
        // Climbs to the first ancestor with a click listener, stopping at a list row, because rows
        // are clicked through their list.
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView && !v.hasOnClickListeners()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            // A row without its own listener is clicked through the list, as a real tap would be.
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (!v.performClick()) fail("not clickable: " + text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped; the text must match exactly, and the first match in
        // depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Collected in depth-first order; hidden views and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
