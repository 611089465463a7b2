/*
 * Read-only holder with two levels of nesting. An outer DataBeanX carries a sum string and a list
 * of entries, and each entry has a memo, a long createtime and an int score.
 */
package com.lannotec.beans;

import java.util.List;

public class TanHistroyBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Kept as a String, not a number, so any arithmetic on the sum needs parsing first.
         */
        private String sum;
        private List<DataBean> data;

        public String getSum() {
            return sum;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String memo;
            private long createtime;
            private int score;

            public String getMemo() {
                return memo;
            }

            public long getCreatetime() {
                return createtime;
            }

            public int getScore() {
                return score;
            }

        }
    }
}
