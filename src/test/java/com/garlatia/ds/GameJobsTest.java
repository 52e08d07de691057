/*
 * Robolectric tests, one for each job the game runs through the channel, driven through
 * MainActivity's buttons where one exists. They rely on GameTestBase's helpers and on the test
 * doubles UCGameSdk and AppServer. Each test checks what reached the SDK and what the game's text
 * view shows. Background requests are waited for with await or awaitInfo, and main-looper work
 * with idle.
 */
package com.garlatia.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;

import appserver.AppServer;
import cn.uc.gamesdk.UCGameSdk;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.game.handle.JiuYou_InitActivity;
import com.dj.tools.manager.DJ_SplashActivity;
import com.dj.tools.manager.DJ_User;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * One test for each thing the game does through the channel, from MainActivity's buttons where
 * the game has one.
 */
public class GameJobsTest extends GameTestBase {

    @Test
    public void launchShowsTheSplashThenMainActivity() {
        Activity splash = Robolectric.buildActivity(Game_SplashActivity.class).setup().get();
        // Portrait here matches the game's non-landscape setting.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        // Nothing has started yet, because the next screen starts only from the delayed Runnable.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Advancing the clock by exactly SPLASH_TIME runs the posted Runnable; one millisecond
        // less and no activity would have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DJ_SplashActivity.SPLASH_TIME));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pullUpKeepsTheDataAndOpensTheLauncher() {
        String data = "garlatia://pullup?from=box";
        // The data reaches the activity as the intent's data URI, which the activity keeps in
        // pullupInfo.
        Activity init = Robolectric.buildActivity(JiuYou_InitActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup().get();
        assertEquals(Game_SplashActivity.class.getName(),
                shadowOf(init).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
        // A later launch runs init, and the check below finds the kept data in init's log.
        launch();
        assertTrue(logged("initChannel------str:" + data));
    }

    @Test
    public void initReachesTheInitCallback() {
        MainActivity main = launch();
        assertEquals("{gameParams=ParamInfo{gameId=1138629, orientation=PORTRAIT}}", sdkCall("initSdk"));
        assertEquals("onSuccess: sdk初始化成功", info(main));
    }

    @Test
    public void loginReportsTheServersUserAndTheChannelsAccount() {
        MainActivity main = loggedIn();
        // info(main) is the message on failure, so a mismatch prints the real text. The token must
        // be 32 hex digits, and channelToken must equal what the SDK recorded for that call.
        assertTrue(info(main), info(main).matches("onLoginSuccess: DJ_User\\{userId=10001, token=[0-9a-f]{32}, "
                + "channelUserId=uc1, channelUserName=九游玩家1, channelToken=" + sdkCall("event 4") + "\\}"));
    }

    @Test
    public void roleDataReachesTheSdk() {
        MainActivity main = launch();
        tap(main, R.id.up_role_button);
        // roleCTime has to be a positive integer with no leading zero, which the seconds-based
        // createTime gives.
        assertTrue(sdkCall("submitRoleData").matches(
                "\\{roleCTime=[1-9]\\d*, roleId=10001, roleName=剑客, zoneId=1, zoneName=一区\\}"));
    }

    @Test
    public void payHandsTheServersSignedOrderToTheSdk() throws Exception {
        MainActivity main = loggedIn();
        tap(main, R.id.up_role_button);
        tap(main, R.id.pay_button);
        // The order request runs on a background thread, so the test waits until the SDK has
        // recorded this call.
        await(() -> sdkCall("event 8") != null);
        String pay = sdkCall("pay");
        // The DJ-prefixed id comes from the app server's order, not from MainActivity's "game" id.
        Matcher orderId = Pattern.compile("cpOrderId=(DJ\\d+),").matcher(pay);
        assertTrue(pay, orderId.find());
        // The fields are joined in this order with no separators and AppServer.KEY appended, and
        // 600 fen appears as 6.00.
        String signed = "accountId=uc1amount=6.00callbackInfo=60钻石cpOrderId=" + orderId.group(1)
                + "notifyUrl=http://127.0.0.1:18080/dj/notify" + AppServer.KEY;
        // BigInteger with signum 1 reads the digest as positive, and %032x keeps leading zeros; a
        // digest starting 0x0a would otherwise print with one digit fewer.
        String sign = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        assertTrue(pay, pay.contains("amount=6.00,") && pay.contains("sign=" + sign + ","));
        // The pay page closed unpaid: no pay callback.
        assertTrue(info(main).startsWith("onLoginSuccess"));
    }

    @Test
    public void logoutReachesTheGameAndBlocksPay() {
        MainActivity main = loggedIn();
        tap(main, R.id.up_role_button);
        tap(main, R.id.logout_button);
        assertEquals("onLogout: 0 注销成功", info(main));
        // After logout the pay tap does nothing: no toast, no SDK pay call, and the text stays
        // unchanged.
        tap(main, R.id.pay_button);
        assertNull(ShadowToast.getLatestToast());
        assertNull(sdkCall("pay"));
        assertEquals("onLogout: 0 注销成功", info(main));
    }

    @Test
    public void accountSwitchLogsOutThenTheNextLoginIsReported() {
        MainActivity main = loggedIn();
        // The SDK double raises this event, and the test checks that the game sees it as a logout.
        UCGameSdk.defaultSdk().dispatch(23, "switch");
        idle();
        assertEquals("onLogout: 0 注销成功", info(main));
        tap(main, R.id.login_button);
        awaitInfo(main, "onLoginSuccess: DJ_User{userId=10002");
        // After the new login, this direct call makes the game see a switch to the same user, with
        // code 0.
        JiuYou_ChannelManager.getInstance().onGotTokenInfo(main, 1);
        awaitInfo(main, "onSwitchUser: DJ_User{userId=10002");
        assertTrue(info(main).endsWith("} 0"));
    }

    @Test
    public void exitReachesTheGameAndACancelledExitDoesNothing() {
        MainActivity main = launch();
        // This dispatch must not finish the activity; only the exit button does, through
        // onChannelExit.
        UCGameSdk.defaultSdk().dispatch(16, "cancel");
        idle();
        assertFalse(main.isFinishing());
        tap(main, R.id.exit_button);
        assertEquals("onChannelExit", info(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void destroyUnregistersTheReceiverAndEndsTheProcess() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.pause().stop().destroy();
        assertTrue(logged("onStop------") && logged("onDestroy------"));
        // Robolectric's process shadow records the kill call without ending the test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // An event sent after destroy leaves the text at the init result, so nothing still listens
        // for it.
        UCGameSdk.defaultSdk().dispatch(13, null);
        idle();
        assertEquals("onSuccess: sdk初始化成功", info(controller.get()));
    }

    @Test
    public void broughtToFrontRelaunchFinishesAndOnlyLogs() {
        MainActivity main = launch();
        Intent relaunch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A second MainActivity started with FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at once,
        // without a second SDK init and without killing the process when destroyed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, relaunch).setup();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, ShadowLog.getLogsForTag("UCGameSdk").stream()
                .filter(item -> item.msg.startsWith("initSdk: ")).count());
        assertTrue(logged("onDestroy------onDestroy is repeat activity!"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // The first screen's init still holds: its login starts.
        tap(main, R.id.login_button);
        awaitInfo(main, "onLoginSuccess");
    }

    @Test
    public void directCallsReportTheGivenUserAndDropTheLogin() {
        MainActivity main = loggedIn();
        JiuYou_ChannelManager manager = JiuYou_ChannelManager.getInstance();
        String loggedIn = info(main);
        // A null user is ignored: the text keeps the earlier login.
        manager.onGotAuthorizationCode(null);
        assertEquals(loggedIn, info(main));
        DJ_User user = new DJ_User("20001", "token", "uc9", "九游玩家9", "sid");
        manager.onGotAuthorizationCode(user);
        assertEquals("onLoginSuccess: " + user, info(main));
        // After this error the login is dropped: pay then shows the server-connection-failed toast
        // and never reaches the SDK.
        manager.onGotError(1);
        tap(main, R.id.up_role_button);
        tap(main, R.id.pay_button);
        assertEquals("服务器连接失败", ShadowToast.getTextOfLatestToast());
        assertNull(sdkCall("pay"));
    }
}
