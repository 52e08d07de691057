/*
 * Holds a fixed user that the game receives in its login and switch callbacks. The game reads its
 * fields only through toString, which MainActivity shows on screen.
 */
package com.dj.tools.manager;

/**
 * The logged-in user that the game receives: the app server's user id and token, and the
 * channel's account id, name and token.
 */
public class DJ_User {
    private final String userId;
    private final String token;
    private final String channelUserId;
    private final String channelUserName;
    private final String channelToken;

    public DJ_User(String userId, String token, String channelUserId, String channelUserName,
            String channelToken) {
        this.userId = userId;
        this.token = token;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelToken = channelToken;
    }

    @Override
    public String toString() {
        // The login and switch tests match this exact text and field order, so changing it breaks
        // them.
        return "DJ_User{userId=" + userId + ", token=" + token + ", channelUserId=" + channelUserId
                + ", channelUserName=" + channelUserName + ", channelToken=" + channelToken + "}";
    }
}
