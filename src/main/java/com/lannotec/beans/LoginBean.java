/*
 * Reply whose data is the UserInfoBean.DataBean user record; the bind replies extend this class to
 * reuse it.
 */
package com.lannotec.beans;

public class LoginBean {

    private UserInfoBean.DataBean data;

    public UserInfoBean.DataBean getData() {
        return data;
    }

}
