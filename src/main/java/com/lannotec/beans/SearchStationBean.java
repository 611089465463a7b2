package com.lannotec.beans;

import java.util.List;

public class SearchStationBean {

    private int code;
    private String msg;
    private String time;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String lineCode;
        private String lineName;
        private String startStatName;
        private String endStatName;
        private String is_collection;
        private List<DistanceBean> distance;

        public String getLineCode() {
            return lineCode;
        }

        public void setLineCode(String lineCode) {
            this.lineCode = lineCode;
        }

        public String getLineName() {
            return lineName;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public String getStartStatName() {
            return startStatName;
        }

        public void setStartStatName(String startStatName) {
            this.startStatName = startStatName;
        }

        public String getEndStatName() {
            return endStatName;
        }

        public void setEndStatName(String endStatName) {
            this.endStatName = endStatName;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public List<DistanceBean> getDistance() {
            return distance;
        }

        public void setDistance(List<DistanceBean> distance) {
            this.distance = distance;
        }

        public static class DistanceBean {

            private int distance;
            private int count;

            public int getDistance() {
                return distance;
            }

            public void setDistance(int distance) {
                this.distance = distance;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }
}
