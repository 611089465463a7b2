/*
 * Holds a flat list of kinds, each with an int ids, a name and an issel flag. Only issel has a
 * setter, and it starts false.
 */
package com.lannotec.beans;

import java.util.List;

public class QKindBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int ids;
        private String name;
        private boolean issel;

        public int getIds() {
            return ids;
        }

        public String getName() {
            return name;
        }

        public boolean isIssel() {
            return issel;
        }

        public void setIssel(boolean issel) {
            this.issel = issel;
        }
    }
}
