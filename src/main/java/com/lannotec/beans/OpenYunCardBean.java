/*
 * Reply holding only a msg string and no data payload.
 */
package com.lannotec.beans;

public class OpenYunCardBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

}
