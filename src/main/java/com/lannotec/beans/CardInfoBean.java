/*
 * Holds card information under data: status, number, balance and real name. Each is kept as a
 * string, so balance has to be parsed before any arithmetic.
 */
package com.lannotec.beans;

public class CardInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String number;
        private String balance;
        private String realname;

        public String getStatus() {
            return status;
        }

        public String getNumber() {
            return number;
        }

        public String getBalance() {
            return balance;
        }

        public String getRealname() {
            return realname;
        }

    }
}
