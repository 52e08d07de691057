package com.dj.tools.http;

/**
 * The pay check. JiuYou_ChannelManager only keeps a field of this type.
 */
public class DJ_CheckPay {
}
