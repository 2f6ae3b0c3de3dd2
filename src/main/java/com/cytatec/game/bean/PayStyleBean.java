/*
 * Gson target for the pay/style result of one order.
 */
package com.cytatec.game.bean;

import java.util.List;

/**
 * Pay options for one order. channels: 0 alipay, other values wechat, 99 token, 66 platform coin.
 * discountRate is a percent; balances are in yuan.
 */
public class PayStyleBean {
    /**
     * Int flag; a missing value reads as 0.
     */
    private int isOpenDiscount;
    /**
     * A boxed Float, so a missing discountRate stays null rather than 0. Check it for null before
     * unboxing.
     */
    private Float discountRate;
    private List<Integer> channels;
    private float dbBalance;
    private float ptbBalance;

    public int getIsOpenDiscount() {
        return isOpenDiscount;
    }

    public Float getDiscountRate() {
        return discountRate;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public float getDbBalance() {
        return dbBalance;
    }

    public float getPtbBalance() {
        return ptbBalance;
    }
}
