/*
 * The result of doStartPay, with a code and a message; the pay test shows it is not called when
 * the pay page closes unpaid.
 */
package com.dj.tools.manager;

public interface DJ_PayCallBack {
    void onPayCallback(int code, String msg);
}
