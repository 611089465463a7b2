/*
 * Holds a flat list of amounts, each a string with an issel flag. Only that flag's setter changes
 * it, and it starts false.
 */
package com.lannotec.beans;

import java.util.List;

public class ReChargeDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private boolean issel;

        public String getAmount() {
            return amount;
        }

        public boolean isIssel() {
            return issel;
        }

        public void setIssel(boolean issel) {
            this.issel = issel;
        }
    }
}
