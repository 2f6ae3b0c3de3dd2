/*
 * Gson target for one pay/records entry. Every field stays text as sent, so amount must be parsed
 * before arithmetic: "600" cents is 6.00 yuan. Status is compared as the string "1".
 */
package com.cytatec.game.bean;

/** One order in the pay records; amount in cents, status "1" = paid. */
public class PayRecordBean {
    private String orderId;
    private String productName;
    private String amount;
    private String payType;
    private String status;
    private String time;

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
