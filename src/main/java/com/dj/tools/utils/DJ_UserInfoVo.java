/*
 * Holds one login's state and is filled in two steps. First comes the channel's token, which
 * getLoginInfoRequest sends. Then come the app server's user id and token, which getPayInfoRequest
 * sends. isValid tells whether the second step has happened.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

/**
 * The login's state: the channel's token (the SDK's sid), then what the app server gives for it.
 */
public class DJ_UserInfoVo {
    private String userId;
    private String token;
    private String channelUserId;
    private String channelUserName;
    private String channelToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    /**
     * True once the app server has given the user id and token.
     */
    public boolean isValid() {
        // TextUtils.isEmpty is true for both null and "". So a reply that lacks userId, which the
        // parser turns into "", still leaves the login not valid.
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }
}
