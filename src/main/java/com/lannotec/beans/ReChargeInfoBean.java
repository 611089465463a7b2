/*
 * Holds one reply's data: a tradeno string and a payinfo string, both read only through getters.
 */
package com.lannotec.beans;

public class ReChargeInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tradeno;
        private String payinfo;

        public String getTradeno() {
            return tradeno;
        }

        public String getPayinfo() {
            return payinfo;
        }

    }
}
