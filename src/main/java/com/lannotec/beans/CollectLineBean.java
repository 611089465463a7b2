/*
 * Reply that carries only a msg string, with no data payload.
 */
package com.lannotec.beans;

public class CollectLineBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

}
