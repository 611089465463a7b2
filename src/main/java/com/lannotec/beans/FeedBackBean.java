/*
 * Reply holding only a msg string; there are no other fields.
 */
package com.lannotec.beans;

public class FeedBackBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

}
