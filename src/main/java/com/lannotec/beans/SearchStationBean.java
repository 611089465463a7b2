/*
 * Holds the lines found for a station as a flat list under data. Each line has a code, a name, end
 * station names, a collection flag held as a string, and distance entries with an int distance and
 * count.
 */
package com.lannotec.beans;

import java.util.List;

public class SearchStationBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String lineCode;
        private String lineName;
        private String startStatName;
        private String endStatName;
        /**
         * A string here, unlike the int is_collection in LineDetailBean, so compare it as text.
         */
        private String is_collection;
        private List<DistanceBean> distance;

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

        public String getIs_collection() {
            return is_collection;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        /**
         * Not the same type as SearchLineBean's DistanceBean: it has a count and no text, and it
         * is not Parcelable.
         */
        public static class DistanceBean {

            private int distance;
            private int count;

            public int getDistance() {
                return distance;
            }

            public int getCount() {
                return count;
            }

        }
    }
}
