/*
 * Holds one line summary under data. It has start and end station names, a plan with begin and end
 * strings, a price, a date and detail, a list of strings. Every value is text, and plan or detail
 * stay null when absent.
 */
package com.lannotec.beans;

import java.util.List;

public class LineBiaoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String startstation;
        private String endstation;
        private PlanBean plan;
        private String linePrice;
        private String date;
        /**
         * Each detail entry is a plain string with no structure of its own.
         */
        private List<String> detail;

        public String getStartstation() {
            return startstation;
        }

        public String getEndstation() {
            return endstation;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public String getLinePrice() {
            return linePrice;
        }

        public String getDate() {
            return date;
        }

        public List<String> getDetail() {
            return detail;
        }

        /**
         * Begin and end stay strings, so any time arithmetic needs parsing first.
         */
        public static class PlanBean {

            private String begin;
            private String end;

            public String getBegin() {
                return begin;
            }

            public String getEnd() {
                return end;
            }

        }
    }
}
