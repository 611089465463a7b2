/*
 * Holds a coupon list nested as data.data. Each coupon has an int id, a name, an amount, an expiry
 * text and a selection flag, and only that flag can change after the object is built.
 */
package com.lannotec.beans;

import java.util.List;

public class DiscountBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String coupon_name;
            /**
             * The amount and expiry are strings, so they must be parsed before comparing or
             * summing.
             */
            private String coupon_money;
            private String expiretime_text;
            /**
             * The only field with a setter. It is false until set, and nothing here keeps it true
             * on just one coupon.
             */
            private boolean isselect;

            public int getId() {
                return id;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getExpiretime_text() {
                return expiretime_text;
            }

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }
    }
}
