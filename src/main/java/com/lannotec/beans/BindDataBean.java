/*
 * Wraps a bind-status reply: an int isbind flag and, in userinfo, the same user record type that
 * the login reply carries.
 */
package com.lannotec.beans;

public class BindDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isbind;
        private UserInfoBean.DataBean userinfo;

        public int getIsbind() {
            return isbind;
        }

        public UserInfoBean.DataBean getUserinfo() {
            return userinfo;
        }

    }
}
