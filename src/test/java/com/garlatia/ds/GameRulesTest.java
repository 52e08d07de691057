/*
 * Drives the app's channel flows into edge cases and checks where each ends: in user_info_text, a
 * toast, the pay callback's results, or the lines UCGameSdk logs per call. Tests tap
 * MainActivity's buttons or call JiuYou_ChannelManager directly, and change the AppServer beneath
 * the app or the SDK class's state to reach each case.
 */
package com.garlatia.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_Notice;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_Constants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules and error paths that the game's calls rest on.
 */
public class GameRulesTest extends GameTestBase {

    private static DJ_GameRoleInfo role(String createTime) {
        return new DJ_GameRoleInfo("10001", "剑客", "10", "1", "一区", createTime);
    }

    @Test
    public void roleDataSendsZeroForABadCreateTimeAndNothingForAnOtherType() {
        MainActivity main = launch();
        JiuYou_ChannelManager manager = JiuYou_ChannelManager.getInstance();
        for (String createTime : new String[] {"", "abc"}) {
            // Empty and non-numeric create times are both expected to reach submitRoleData as
            // roleCTime=0; the prefix check relies on roleCTime sorting first among the keys of
            // the sorted SDKParams map.
            manager.setRoleData(main, role(createTime));
            assertTrue(sdkCall("submitRoleData").startsWith("{roleCTime=0,"));
        }
        for (int typeId : new int[] {1, 2, 3}) {
            DJ_GameRoleInfo.typeId = typeId;
            manager.setRoleData(main, role("1700000000"));
        }
        // The first loop logs two calls, so a total of 4 means exactly one of type ids 1, 2 and 3
        // sent nothing; check() logs every call, even one it then rejects.
        assertEquals(4, ShadowLog.getLogsForTag("UCGameSdk").stream()
                .filter(item -> item.msg.startsWith("submitRoleData: ")).count());
    }

    @Test
    public void initFailureReachesOnFailedAndLoginStaysOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the DJUC_GAMEID meta-data to "0" before launch; UCGameSdk.initSdk counts init as
        // done only for a game id above 0, so the test expects onFailed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("DJUC_GAMEID", "0");
        MainActivity main = launch();
        assertEquals("onFailed: -1 初始化失败", info(main));
        tap(main, R.id.login_button);
        // check() logs a call before it can throw AliNotInitException, so null here means login
        // was never called, not merely refused.
        assertNull(sdkCall("login"));
        assertEquals("onFailed: -1 初始化失败", info(main));
    }

    @Test
    public void loginNoticeOpensTheNoticePage() throws Exception {
        // Stops the default server first, since both bind the loopback port of serverUrl; the new
        // one adds the notice URL to every login reply.
        server.stop();
        server = startServer("http://127.0.0.1:18080/notice");
        Activity main = loggedIn();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(DJ_Notice.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/notice", notice.getStringExtra("url"));
    }

    @Test
    public void refusedLoginAndNoServerReachOnLoginFailed() {
        MainActivity main = loggedIn();
        // An event 4 with an empty sid is expected to reach AppServer, which answers code 1 with
        // "sid为空"; the expected text carries both, joined by '#'.
        UCGameSdk.defaultSdk().dispatch(4, "");
        awaitInfo(main, "onLoginFailed");
        assertEquals("onLoginFailed: 1 登录失败1#sid为空", info(main));
        server.stop();
        // Setting server to null keeps tearDown from stopping it again; with nothing listening,
        // the next login can't connect.
        server = null;
        tap(main, R.id.login_button);
        awaitInfo(main, "onLoginFailed: 1 网络异常");
        assertEquals("onLoginFailed: 1 网络异常，请稍候重试", info(main));
        assertEquals("网络异常，请稍候重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedOrderNoServerAndAnUnsignedOrderReachThePayCallback() throws Exception {
        MainActivity main = loggedIn();
        tap(main, R.id.up_role_button);
        List<String> results = new ArrayList<>();
        DJ_PayCallBack payCallBack = (code, msg) -> results.add(code + " " + msg);
        JiuYou_ChannelManager manager = JiuYou_ChannelManager.getInstance();
        // Amount 0 gets AppServer's code 3 "金额错误", expected back in the callback as code 1 with
        // the server's message.
        manager.doStartPay(main, new DJ_PayParams(0, "game1", "0钻石"), payCallBack);
        await(() -> results.size() == 1);
        server.stop();
        server = null;
        manager.doStartPay(main, new DJ_PayParams(600, "game2", "60钻石"), payCallBack);
        await(() -> results.size() == 2);
        // This server at the same port answers every order with code 0 but no sign in ext; that
        // order is expected to end as a network error too.
        HttpServer unsigned = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                new URL(DJ_Utils.getConfig(main, "serverUrl")).getPort()), 0);
        unsigned.createContext(DJ_Constants.URL_PAY, exchange -> {
            byte[] reply = "{\"transType\":\"CREATE_ORDER\",\"code\":0,\"orderId\":\"DJ1\",\"ext\":{}}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        unsigned.start();
        try {
            manager.doStartPay(main, new DJ_PayParams(600, "game3", "60钻石"), payCallBack);
            await(() -> results.size() == 3);
        } finally {
            // finally frees the port even if await fails; tearDown only stops the server field,
            // which is null here.
            unsigned.stop(0);
        }
        assertEquals("[1 金额错误, 1 网络异常，请稍候重试, 1 网络异常，请稍候重试]", results.toString());
        assertNull(sdkCall("pay"));
        assertTrue(info(main).startsWith("onLoginSuccess"));
    }

    @Test
    public void payAfterTheLoginDialogWasCancelledReachesTheSdk() {
        MainActivity main = launch();
        tap(main, R.id.login_button);
        // Cancels the last dialog the login tap showed; login is still expected to succeed and pay
        // to reach the SDK.
        ShadowDialog.getLatestDialog().cancel();
        awaitInfo(main, "onLoginSuccess");
        tap(main, R.id.up_role_button);
        tap(main, R.id.pay_button);
        await(() -> sdkCall("pay") != null);
    }

    @Test
    public void paidOrderReportsPayInProgress() {
        MainActivity main = loggedIn();
        tap(main, R.id.up_role_button);
        // With paid set, pay dispatches event 7 with an OrderInfo, which is expected back in the
        // callback as code 3 "支付处理中".
        UCGameSdk.defaultSdk().setPaid(true);
        List<String> results = new ArrayList<>();
        JiuYou_ChannelManager.getInstance().doStartPay(main, new DJ_PayParams(1, "game1", "1钻石"),
                (code, msg) -> results.add(code + " " + msg));
        await(() -> !results.isEmpty());
        assertEquals("[3 支付处理中]", results.toString());
        // Amount 1 reaches the SDK as amount=0.01, that is 1 / 100.
        assertTrue(sdkCall("pay").contains("amount=0.01,"));
    }

    @Test
    public void payBeforeLoginShowsTheLoginToast() {
        MainActivity main = launch();
        tap(main, R.id.pay_button);
        assertEquals("dj账号登录失败 ", ShadowToast.getTextOfLatestToast());
        assertNull(sdkCall("pay"));
    }
}
