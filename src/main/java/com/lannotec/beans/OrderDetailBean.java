/*
 * Holds one order record under data: icon, money, memo, pay time, trade number and payment. All of
 * these are strings read only through getters.
 */
package com.lannotec.beans;

public class OrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String icon;
        /**
         * Money and paytime are text, so arithmetic or date logic must parse them first.
         */
        private String money;
        private String memo;
        private String paytime;
        private String tradeno;
        private String payment;

        public String getIcon() {
            return icon;
        }

        public String getMoney() {
            return money;
        }

        public String getMemo() {
            return memo;
        }

        public String getPaytime() {
            return paytime;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getPayment() {
            return payment;
        }

    }
}
