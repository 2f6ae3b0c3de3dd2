/*
 * Gson target for coupon/mine and coupon/list: an int code, a message and the coupons.
 */
package com.cytatec.game.bean;

import java.util.List;

public class UserCouponBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A coupon; money is in yuan. */
    public static class DataBean {
        private String id;
        /**
         * Money is text, so parse it before arithmetic, such as comparing "5.5" yuan with an order
         * amount.
         */
        private String money;
        private String name;

        public String getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }
    }
}
