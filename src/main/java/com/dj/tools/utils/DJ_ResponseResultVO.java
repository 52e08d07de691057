/*
 * A plain holder that DJ_UserInfoParser fills in. Text fields missing from the reply hold empty
 * strings, not null, because the parser uses optString.
 */
package com.dj.tools.utils;

/**
 * The app server's reply. transType is a DJ_TransType name; code 0 is success.
 */
public class DJ_ResponseResultVO {
    public String transType;
    public int code;
    public String msg;
    public String userId;
    public String token;
    public String orderId;
    public String notice;
    /**
     * JSON text: {"data": {"accountId", "nickName"}} for a login, {"sign"} for an order.
     */
    public String ext;
}
