/*
 * Holds search results of two kinds under data: stations, each only a name, and lines, each a name
 * and a code.
 */
package com.lannotec.beans;

import java.util.List;

public class SearchBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Either list may be null when absent, since neither field has a default.
         */
        private List<StationsBean> stations;
        private List<LinesBean> lines;

        public List<StationsBean> getStations() {
            return stations;
        }

        public List<LinesBean> getLines() {
            return lines;
        }

        public static class StationsBean {

            private String statName;

            public String getStatName() {
                return statName;
            }

        }

        /**
         * Gives no end station names, unlike the SearchStationBean entries.
         */
        public static class LinesBean {

            private String lineName;
            private String lineCode;

            public String getLineName() {
                return lineName;
            }

            public String getLineCode() {
                return lineCode;
            }

        }
    }
}
