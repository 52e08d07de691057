/*
 * Parses one JSON reply into a new DJ_ResponseResultVO. transType and code are required, so a
 * reply without them throws JSONException, which doPost reports through urlRequestException. Every
 * other field falls back to an empty string.
 */
package com.dj.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the app server's JSON reply into a DJ_ResponseResultVO.
 */
public class DJ_UserInfoParser {
    public DJ_ResponseResultVO parse(String json) throws JSONException {
        JSONObject reply = new JSONObject(json);
        DJ_ResponseResultVO resultVO = new DJ_ResponseResultVO();
        resultVO.transType = reply.getString("transType");
        // getInt also accepts a numeric string, so "0" parses to 0 and counts as success.
        resultVO.code = reply.getInt("code");
        resultVO.msg = reply.optString("msg");
        resultVO.userId = reply.optString("userId");
        resultVO.token = reply.optString("token");
        resultVO.orderId = reply.optString("orderId");
        resultVO.notice = reply.optString("notice");
        resultVO.ext = reply.optString("ext");
        return resultVO;
    }
}
