/*
 * Holds one status string under data; it is compared as text, not as a number.
 */
package com.lannotec.beans;

public class OrderStateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;

        public String getStatus() {
            return status;
        }

    }
}
