package com.calveria.kmstorebus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.kmstorebus.ui.MainActivity;

import com.jalbevik.utils.SPreTool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubs.api.ApiServer;

/** Runs each test against a freshly seeded API stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShopTestBase {

    /**
     * Static so later tests in the same JVM reuse the port of the URL already stored in the system
     * property.
     */
    private static int port;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        String api = System.getProperty("kmstorebus.api");
        if (api == null) {
            // Port 0 lets the OS pick any free port; the chosen port is then published as the API
            // base for the app under test.
            server = ApiServer.start(0);
            port = server.port();
            System.setProperty("kmstorebus.api", "http://127.0.0.1:" + port + "/");
        } else {
            port = Integer.parseInt(api.replaceAll(".*:(\\d+)/$", "$1"));
            server = ApiServer.start(port);
        }
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard reset for the next test
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The values that a successful login stores. */
    protected void loggedIn() {
        SPreTool.getInstance().putValue(context(), "shop_id", "1001");
        SPreTool.getInstance().putValue(context(), "store_id", "2001");
    }

    /** Logged in, MainActivity open on the given tab of its bottom bar. */
    protected MainActivity mainOnTab(int tab) throws Exception {
        loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.navigateTabBar)).getChildAt(tab).performClick();
        settle();
        return main;
    }

    protected void toastIs(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The texts of the visible TextViews under v, each followed by '|'. */
    protected static String texts(View v) {
        // Views that are INVISIBLE or GONE add nothing, and neither do their children.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Views that are neither TextView nor ViewGroup add nothing; a row holding "A01" and "空闲"
        // yields "A01|空闲|".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms for up to 10 seconds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline, so a condition that turned true during the final
        // sleep still passes.
        assertTrue("condition not met in time", condition.call());
    }

    /** Lets pending replies arrive for a while. */
    protected void settle() throws Exception {
        // Waits at least about half a second (25 × 20 ms), whatever arrives; use waitFor when
        // there is a condition to check.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
