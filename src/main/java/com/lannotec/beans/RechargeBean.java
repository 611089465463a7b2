/*
 * Holds a flat list of options, each with a code, a name, an icon image string and an issel flag.
 */
package com.lannotec.beans;

import java.util.List;

public class RechargeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String code;
        private String name;
        private String iconimage;
        /**
         * The only field with a setter. It is false until set, and nothing here keeps it true on
         * one entry only.
         */
        private boolean issel;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getIconimage() {
            return iconimage;
        }

        public boolean isIssel() {
            return issel;
        }

        public void setIssel(boolean issel) {
            this.issel = issel;
        }
    }
}
