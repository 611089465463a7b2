/*
 * Read-only holder of a nested object with one url string; getData() is null until filled.
 */
package com.lannotec.beans;

public class UpImgBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

    }
}
