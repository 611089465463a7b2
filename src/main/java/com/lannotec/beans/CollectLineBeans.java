/*
 * Holds a list of collected lines nested two levels deep: the outer data object wraps an inner
 * data list, so callers read getData().getData() and must allow for either level being null.
 */
package com.lannotec.beans;

import java.util.List;

public class CollectLineBeans {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Each entry names a line by code and name, gives its first and last station names, and
         * holds an int count that is 0 when absent.
         */
        public static class DataBean {

            private String lineCode;
            private String lineName;
            private String startStatName;
            private String endStatName;
            private int count;

            public String getLineCode() {
                return lineCode;
            }

            public String getLineName() {
                return lineName;
            }

            public String getStartStatName() {
                return startStatName;
            }

            public String getEndStatName() {
                return endStatName;
            }

            public int getCount() {
                return count;
            }

        }
    }
}
