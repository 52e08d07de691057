package appserver;

import com.dj.tools.utils.DJ_Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's server, which can't be had here: it makes and checks accounts for the
 * channel's sids and creates signed orders, as JSON over the JDK's HTTP server on loopback. The
 * tests and the host runner start it in-process at the port of the app config's serverUrl.
 */
public class AppServer {
    /**
     * The server's own key; the channel holds it too and checks each order's sign with it.
     */
    public static final String KEY = "dj-app-server-key";

    private final HttpServer server;
    private final String notice;
    private final Map<String, Account> accountsBySid = new HashMap<>();
    private final Map<String, Account> accountsByUserId = new HashMap<>();
    private int orders = 0;

    private static class Account {
        String userId;
        String token;
        String accountId;
        String nickName;
    }

    /**
     * Listens at the port of address; notice, when not null, is the notice URL of each login
     * reply.
     */
    public AppServer(String address, String notice) throws IOException {
        this.notice = notice;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                new URL(address).getPort()), 0);
        server.createContext(DJ_Constants.URL_LOGIN, exchange -> handle(exchange, true));
        server.createContext(DJ_Constants.URL_PAY, exchange -> handle(exchange, false));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange, boolean isLogin) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            body = (isLogin ? login(request) : order(request)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A sid not seen before makes a new account; the same sid finds the same account.
     */
    private JSONObject login(JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject().put("transType", "CREATE_USER");
        String sid = request.optString("sid");
        if (sid.isEmpty()) {
            return reply.put("code", 1).put("msg", "sid为空");
        }
        Account account = accountsBySid.get(sid);
        if (account == null) {
            int number = accountsBySid.size() + 1;
            account = new Account();
            account.userId = String.valueOf(10000 + number);
            account.token = UUID.randomUUID().toString().replace("-", "");
            account.accountId = "uc" + number;
            account.nickName = "九游玩家" + number;
            accountsBySid.put(sid, account);
            accountsByUserId.put(account.userId, account);
        }
        JSONObject data = new JSONObject().put("accountId", account.accountId).put("nickName", account.nickName);
        reply.put("code", 0).put("msg", "登录成功").put("userId", account.userId).put("token", account.token)
                .put("ext", new JSONObject().put("data", data));
        return notice == null ? reply : reply.put("notice", notice);
    }

    /**
     * Checks the user and the amount in fen, then creates the order and signs what the app hands
     * the channel for it.
     */
    private JSONObject order(JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject().put("transType", "CREATE_ORDER");
        Account account = accountsByUserId.get(request.optString("userId"));
        if (account == null || !account.token.equals(request.optString("token"))) {
            return reply.put("code", 2).put("msg", "用户验证失败");
        }
        long fen;
        try {
            fen = Long.parseLong(request.optString("amount"));
        } catch (NumberFormatException e) {
            fen = 0;
        }
        if (fen <= 0) {
            return reply.put("code", 3).put("msg", "金额错误");
        }
        JSONObject ext = new JSONObject(request.optString("Ext", "{}"));
        String orderId = "DJ" + System.currentTimeMillis() + (++orders);
        String sign = md5("accountId=" + ext.optString("accountId")
                + "amount=" + BigDecimal.valueOf(fen, 2).toPlainString()
                + "callbackInfo=" + ext.optString("callbackInfo")
                + "cpOrderId=" + orderId
                + "notifyUrl=" + ext.optString("notifyUrl") + KEY);
        return reply.put("code", 0).put("msg", "下单成功").put("orderId", orderId)
                .put("ext", new JSONObject().put("sign", sign));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
