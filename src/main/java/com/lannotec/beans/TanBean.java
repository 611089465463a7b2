/*
 * Read-only holder of a list of entries, each with an icon image string, an int complete, a title
 * and an intro.
 */
package com.lannotec.beans;

import java.util.List;

public class TanBean {

    /**
     * Null rather than empty until something fills it, so callers must check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String iconimage;
        private int complete;
        private String title;
        private String intro;

        public String getIconimage() {
            return iconimage;
        }

        public int getComplete() {
            return complete;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

    }
}
