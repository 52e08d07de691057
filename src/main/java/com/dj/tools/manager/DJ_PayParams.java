/*
 * Holds one order from the game. The game builds it with its own order id. handle() then replaces
 * that id with the app server's, which is why orderId alone is not final. getPayInfoRequest reads
 * the id as gameOrderId, so the id has to be read before handle runs.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_ResponseResultVO;

/**
 * The game's order: the amount in fen, the game's order id and the product's name.
 */
public class DJ_PayParams {
    /**
     * Whole fen, so 600 means 6.00 yuan, which is the amount=6.00 the pay test sees at the SDK.
     */
    private final int amount;// 分
    private String orderId;
    private final String productName;

    public DJ_PayParams(int amount, String orderId, String productName) {
        this.amount = amount;
        this.orderId = orderId;
        this.productName = productName;
    }

    public int getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Takes the order id that the app server created for this order.
     */
    public void handle(DJ_ResponseResultVO resultVO) {
        orderId = resultVO.orderId;
    }
}
