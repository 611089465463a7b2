/*
 * Holds an expense history under data: two strings, dec and inc, beside a list of records nested
 * as data.data. Each record has an int id, a memo, creation time text and a money amount. Any
 * field or list absent from the reply stays null.
 */
package com.lannotec.beans;

import java.util.List;

public class ExpenseHistroyBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String dec;
        private String inc;
        private List<DataBean> data;

        public String getDec() {
            return dec;
        }

        public String getInc() {
            return inc;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String memo;
            private String createtime_text;
            /**
             * Money is held as text, so summing records requires parsing each value first.
             */
            private String money;

            public int getId() {
                return id;
            }

            public String getMemo() {
                return memo;
            }

            public String getCreatetime_text() {
                return createtime_text;
            }

            public String getMoney() {
                return money;
            }

        }
    }
}
