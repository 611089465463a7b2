/*
 * Holds the live state of one line under data. It includes the current station, estimate and
 * next-start texts, an ordered station list with coordinates, planned first and last times, a
 * price, a collection flag, the cars on the line and a list of distances. Each part has its own
 * nested type. No object or list field has a default, so any of them may be null when absent.
 */
package com.lannotec.beans;

import java.util.List;

public class LineDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CurrentStationBean current_station;
        private String estimateTime;
        private String nextcarstart;
        private List<StationsBean> stations;
        private PlanBean plan;
        private String linePrice;
        /**
         * An int flag here, while SearchStationBean holds the same key as a string.
         */
        private int is_collection;
        private List<CarsBean> cars;
        private List<DistanceBean> distance;

        public CurrentStationBean getCurrent_station() {
            return current_station;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public String getNextcarstart() {
            return nextcarstart;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public String getLinePrice() {
            return linePrice;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        /**
         * Carries only a station name, with no order or coordinates.
         */
        public static class CurrentStationBean {

            private String statName;

            public String getStatName() {
                return statName;
            }

        }

        public static class PlanBean {

            private String planBegin;
            private String planEnd;

            public String getPlanBegin() {
                return planBegin;
            }

            public String getPlanEnd() {
                return planEnd;
            }

        }

        public static class StationsBean {

            private String statName;
            /**
             * Gives each station's position. Nothing here sorts the list by it.
             */
            private int stationOrder;
            /**
             * Latitude and longitude are strings and must be parsed to numbers before any
             * geometric use.
             */
            private String statLatitude;
            private String statLongitude;

            public String getStatName() {
                return statName;
            }

            public int getStationOrder() {
                return stationOrder;
            }

            public String getStatLatitude() {
                return statLatitude;
            }

            public String getStatLongitude() {
                return statLongitude;
            }

        }

        public static class CarsBean {

            /**
             * An int, while the stations in this reply carry no id field, only names, an order and
             * coordinates.
             */
            private int stationID;
            private int biaoji;

            public int getStationID() {
                return stationID;
            }

            public int getBiaoji() {
                return biaoji;
            }

        }

        /**
         * The only nested type here with setters, so its text and int distance can be changed
         * after creation.
         */
        public static class DistanceBean {

            private String text;
            private int distance;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }
        }
    }
}
