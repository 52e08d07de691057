/*
 * Drives the app end to end in one Robolectric test: starts AppServer at the configured serverUrl,
 * idles the splash for SPLASH_TIME, opens the intent it started, then plays each -Dtaps entry,
 * settling and printing the screen, the newest toast and new log lines after each, until the
 * activity finishes; the server is stopped in finally.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appserver.AppServer;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.tools.manager.DJ_SplashActivity;
import com.dj.tools.manager.DJ_Utils;
import com.garlatia.ds.Game_SplashActivity;
import com.garlatia.ds.MainActivity;
import com.garlatia.ds.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The host runner: stands in for the phone that runs the app. It starts the app-server stand-in,
 * launches Game_SplashActivity under Robolectric, lets the splash run out, and in MainActivity taps
 * the buttons named in -Dtaps (login, role, pay, logout, exit; switch is the channel SDK's account
 * switch request), printing the screen, the toasts and the log after each tap:
 * mvn -B -q test -Dtest=HostRunner -Dtaps=login,role,pay,logout,login,switch,exit
 */
@RunWith(RobolectricTestRunner.class)
public class HostRunner {
    private int logsShown = 0;
    private int toastsShown = 0;

    @Test
    public void run() throws Exception {
        AppServer server = new AppServer(DJ_Utils.getConfig(RuntimeEnvironment.getApplication(), "serverUrl"), null);
        try {
            Activity splash = Robolectric.buildActivity(Game_SplashActivity.class).setup().get();
            print("launch", splash, texts(splash.getWindow().getDecorView()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DJ_SplashActivity.SPLASH_TIME));
            Intent next = shadowOf(splash).getNextStartedActivity();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
            MainActivity main = controller.get();
            settle();
            print("splash finished: " + splash.isFinishing() + ", opened", main, info(main));
            for (String tap : System.getProperty("taps", "").split(",")) {
                if (tap.isEmpty()) {
                    continue;
                } else if (tap.equals("switch")) {
                    UCGameSdk.defaultSdk().dispatch(23, "switch");
                } else {
                    main.findViewById(button(tap)).performClick();
                }
                settle();
                print("tap " + tap, main, info(main));
                if (main.isFinishing()) {
                    controller.pause().stop().destroy();
                    print("destroyed, process killed: " + ShadowProcess.wasKilled(Process.myPid()), main, "");
                    break;
                }
            }
        } finally {
            server.stop();
        }
    }

    private static int button(String tap) {
        switch (tap) {
            case "login": return R.id.login_button;
            case "role": return R.id.up_role_button;
            case "pay": return R.id.pay_button;
            case "logout": return R.id.logout_button;
            case "exit": return R.id.exit_button;
            default: throw new IllegalArgumentException("no button " + tap);
        }
    }

    private static String info(MainActivity main) {
        return "user_info_text=" + ((TextView) main.findViewById(R.id.user_info_text)).getText();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /**
     * Runs the main looper until the log has been quiet for half a second: the SDK's answers and
     * the server's replies have then arrived.
     */
    private void settle() throws InterruptedException {
        int quiet = 0;
        // Counts consecutive 100 ms rounds in which idling the looper added no log entries; any
        // new entry resets the count, so five quiet rounds in a row are needed.
        for (int logs = -1; quiet < 5; quiet = logs == ShadowLog.getLogs().size() ? quiet + 1 : 0) {
            logs = ShadowLog.getLogs().size();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private void print(String step, Activity activity, String screen) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName() + " " + screen);
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            System.out.println("   log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
        }
    }
}
