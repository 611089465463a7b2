package com.lannotec.beans;

import java.util.List;

public class HomeMorelstBean {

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

        private List<HomeLstBean> data;

        public List<HomeLstBean> getData() {
            return data;
        }

        public void setData(List<HomeLstBean> data) {
            this.data = data;
        }
    }
}
