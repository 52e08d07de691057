/*
 * Gives each test a fresh app: before it, the two singletons are cleared by reflection, the static
 * role type and pullup info reset, and an AppServer started at serverUrl's port; after it, that
 * server is stopped if still set. The helpers run the main looper after each launch or tap so
 * posted work has run, and read results from user_info_text and ShadowLog.
 */
package com.garlatia.ds;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import appserver.AppServer;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.game.handle.JiuYou_InitActivity;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_Utils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app with the channel SDK stand-in and the app-server stand-in, from fresh singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected AppServer server;

    @Before
    public void setUp() throws Exception {
        // With sdk null, the next UCGameSdk.defaultSdk() builds a new object, so receivers, init
        // state and sid never carry over between tests.
        for (Field singleton : new Field[] {JiuYou_ChannelManager.class.getDeclaredField("instance"),
                UCGameSdk.class.getDeclaredField("sdk")}) {
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        DJ_GameRoleInfo.typeId = 0;
        JiuYou_InitActivity.pullupInfo = null;
        // A null notice keeps the notice field out of login replies.
        server = startServer(null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Only one server can bind the port, so a test stops the running one before calling this.
     */
    protected AppServer startServer(String notice) throws IOException {
        return new AppServer(DJ_Utils.getConfig(RuntimeEnvironment.getApplication(), "serverUrl"), notice);
    }

    protected MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    protected MainActivity loggedIn() {
        MainActivity main = launch();
        tap(main, R.id.login_button);
        awaitInfo(main, "onLoginSuccess");
        return main;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    protected static String info(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_info_text)).getText().toString();
    }

    /**
     * Runs the main looper until condition holds, as the server's replies come from another thread.
     */
    protected static void await(BooleanSupplier condition) {
        // The condition is tested before each idle; past 10 000 ms the test fails, and
        // Thread.yield lets the server's threads run between passes.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); idle()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.yield();
        }
    }

    protected static void awaitInfo(MainActivity main, String prefix) {
        await(() -> info(main).startsWith(prefix));
    }

    /**
     * What the SDK stand-in was last given in call (or the event's argument, for "event N"), or null.
     */
    protected static String sdkCall(String call) {
        String given = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
            // Every matching line overwrites given, so the latest wins; for "login: {}" the
            // substring skips the name and ": ", giving "{}".
            if (item.msg.startsWith(call + ": ")) {
                given = item.msg.substring(call.length() + 2);
            }
        }
        return given;
    }

    protected static boolean logged(String msg) {
        // Matches the whole message exactly, under any tag.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(msg));
    }
}
