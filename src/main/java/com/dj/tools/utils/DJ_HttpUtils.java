/*
 * Sends requests to the app server. The static builders make the parameter map for a login or an
 * order, and doPost sends the map to the app server. doPost reports start at once on the caller's
 * thread, runs the connection on a new thread, and parses the reply there with the given parser.
 * It then posts either end or exception to the main looper. Any failure takes the exception path:
 * a failed connection, an HTTP error status (getInputStream throws for those), or a reply the
 * parser rejects.
 */
package com.dj.tools.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts requests to the app server at the config's serverUrl, as JSON.
 */
public class DJ_HttpUtils {
    /**
     * Milliseconds. It applies to connecting and to reading separately, so a stalled request can
     * take about 20 s before it fails.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Calls urlRequestStart at once, posts params off the main thread, then calls urlRequestEnd
     * with the parsed reply in obj, or urlRequestException, on the main thread.
     */
    public void doPost(Context context, String url, Map<String, String> params,
            final UrlRequestCallBack callBack, final DJ_UserInfoParser parser) {
        final DJ_CallBackResult result = new DJ_CallBackResult();
        result.url = DJ_Utils.getConfig(context, "serverUrl") + url;
        // The map goes out as one JSON object, for example {"sid":"..."} for a login.
        result.param = new JSONObject(params).toString();
        // The handler is created up front so that both outcomes land on the main thread, whatever
        // thread the worker runs on.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Runs synchronously before the thread starts, so a caller can show a progress dialog that
        // end or exception later closes.
        callBack.urlRequestStart(result);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(result.url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    // Sending a body makes HttpURLConnection use POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(result.param.getBytes(StandardCharsets.UTF_8));
                    }
                    StringBuilder reply = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                            connection.getInputStream(), StandardCharsets.UTF_8))) {
                        // readLine drops line breaks, so a reply spread over several lines is
                        // joined into one line; this does no harm to JSON.
                        for (String line; (line = reader.readLine()) != null; ) {
                            reply.append(line);
                        }
                    }
                    result.backString = reply.toString();
                    DJ_Log.d("doPost---" + result.url + "---" + result.backString);
                    // Parsing runs on the worker thread, so a JSONException here also goes to
                    // urlRequestException.
                    result.obj = parser.parse(result.backString);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.urlRequestEnd(result);
                        }
                    });
                } catch (Exception e) {
                    // This overwrites any reply text already read with the exception's text; the
                    // raw reply survives only in the debug log above.
                    result.backString = e.toString();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.urlRequestException(result);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The login request: the channel's token (the SDK's sid).
     */
    public static Map<String, String> getLoginInfoRequest(DJ_UserInfoVo userInfo) {
        // A login sends only the channel's token, under the key sid.
        Map<String, String> map = new HashMap<>();
        map.put("sid", userInfo.getChannelToken());
        return map;
    }

    /**
     * The order request: the user, the amount in fen, the product and the game's order id.
     */
    public static Map<String, String> getPayInfoRequest(DJ_PayParams payParams, DJ_UserInfoVo userInfo) {
        // The amount goes out as whole fen in text, for example 600 becomes "600". gameOrderId is
        // the game's own id, so the map has to be built before DJ_PayParams.handle replaces it.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userInfo.getUserId());
        map.put("token", userInfo.getToken());
        map.put("amount", String.valueOf(payParams.getAmount()));
        map.put("productName", payParams.getProductName());
        map.put("gameOrderId", payParams.getOrderId());
        return map;
    }
}
