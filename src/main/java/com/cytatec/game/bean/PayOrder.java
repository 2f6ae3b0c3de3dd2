/*
 * Gson target for the pay/order result: orderId names the created order and orderStr is its
 * payload.
 */
package com.cytatec.game.bean;

/** A created order; orderStr is a URI for pay type "1", an HTML page otherwise. */
public class PayOrder {
    private String orderId;
    private String orderStr;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStr() {
        return orderStr;
    }
}
