package com.lannotec.beans;

public class SignupDataBean {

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

        private int todaysigned;
        private int maxsign;
        private int score;

        public int getTodaysigned() {
            return todaysigned;
        }

        public void setTodaysigned(int todaysigned) {
            this.todaysigned = todaysigned;
        }

        public int getMaxsign() {
            return maxsign;
        }

        public void setMaxsign(int maxsign) {
            this.maxsign = maxsign;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
