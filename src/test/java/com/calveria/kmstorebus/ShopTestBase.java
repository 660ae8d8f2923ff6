package com.calveria.kmstorebus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalbevik.utils.SPreTool;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.Callable;

import stubs.api.ApiServer;

/** Runs each test against a freshly seeded API stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ShopTestBase {

    private static int port;
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        String api = System.getProperty("kmstorebus.api");
        if (api == null) {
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

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** Lets pending replies arrive for a while. */
    protected void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
