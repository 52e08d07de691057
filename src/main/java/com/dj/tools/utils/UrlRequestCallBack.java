/*
 * urlRequestStart runs on the calling thread before the request. Exactly one of end or exception
 * follows.
 */
package com.dj.tools.utils;

/**
 * What DJ_HttpUtils reports of a request, on the main thread.
 */
public interface UrlRequestCallBack {
    void urlRequestStart(DJ_CallBackResult result);

    void urlRequestEnd(DJ_CallBackResult result);

    void urlRequestException(DJ_CallBackResult result);
}
