package com.lannotec.beans;

import java.util.List;

public class LineDetailBean {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CurrentStationBean current_station;
        private String estimateTime;
        private String nextcarstart;
        private List<StationsBean> stations;
        private PlanBean plan;
        private String linePrice;
        private int is_collection;
        private List<CarsBean> cars;
        private List<DistanceBean> distance;

        public CurrentStationBean getCurrent_station() {
            return current_station;
        }

        public void setCurrent_station(CurrentStationBean current_station) {
            this.current_station = current_station;
        }

        public String getEstimateTime() {
            return estimateTime;
        }

        public void setEstimateTime(String estimateTime) {
            this.estimateTime = estimateTime;
        }

        public String getNextcarstart() {
            return nextcarstart;
        }

        public void setNextcarstart(String nextcarstart) {
            this.nextcarstart = nextcarstart;
        }

        public List<StationsBean> getStations() {
            return stations;
        }

        public void setStations(List<StationsBean> stations) {
            this.stations = stations;
        }

        public PlanBean getPlan() {
            return plan;
        }

        public void setPlan(PlanBean plan) {
            this.plan = plan;
        }

        public String getLinePrice() {
            return linePrice;
        }

        public void setLinePrice(String linePrice) {
            this.linePrice = linePrice;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public void setCars(List<CarsBean> cars) {
            this.cars = cars;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        public void setDistance(List<DistanceBean> distance) {
            this.distance = distance;
        }

        public static class CurrentStationBean {

            private String statName;

            public String getStatName() {
                return statName;
            }

            public void setStatName(String statName) {
                this.statName = statName;
            }
        }

        public static class PlanBean {

            private String planBegin;
            private String planEnd;

            public String getPlanBegin() {
                return planBegin;
            }

            public void setPlanBegin(String planBegin) {
                this.planBegin = planBegin;
            }

            public String getPlanEnd() {
                return planEnd;
            }

            public void setPlanEnd(String planEnd) {
                this.planEnd = planEnd;
            }
        }

        public static class StationsBean {

            private String statName;
            private int stationOrder;
            private String statLatitude;
            private String statLongitude;

            public String getStatName() {
                return statName;
            }

            public void setStatName(String statName) {
                this.statName = statName;
            }

            public int getStationOrder() {
                return stationOrder;
            }

            public void setStationOrder(int stationOrder) {
                this.stationOrder = stationOrder;
            }

            public String getStatLatitude() {
                return statLatitude;
            }

            public void setStatLatitude(String statLatitude) {
                this.statLatitude = statLatitude;
            }

            public String getStatLongitude() {
                return statLongitude;
            }

            public void setStatLongitude(String statLongitude) {
                this.statLongitude = statLongitude;
            }
        }

        public static class CarsBean {

            private int stationID;
            private int biaoji;

            public int getStationID() {
                return stationID;
            }

            public void setStationID(int stationID) {
                this.stationID = stationID;
            }

            public int getBiaoji() {
                return biaoji;
            }

            public void setBiaoji(int biaoji) {
                this.biaoji = biaoji;
            }
        }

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
