package com.lannotec.beans;

public class BindDataBean {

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

        private int isbind;
        private LoginBean.DataBean userinfo;

        public int getIsbind() {
            return isbind;
        }

        public void setIsbind(int isbind) {
            this.isbind = isbind;
        }

        public LoginBean.DataBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(LoginBean.DataBean userinfo) {
            this.userinfo = userinfo;
        }
    }
}
