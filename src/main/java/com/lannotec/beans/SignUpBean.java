/*
 * Read-only holder of a msg string and a nested DataBean with one int; there are no setters or
 * constructors to fill them.
 */
package com.lannotec.beans;

public class SignUpBean {

    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int maxsign;

        public int getMaxsign() {
            return maxsign;
        }

    }
}
