/*
 * Read-only holder of a single msg string, null until filled.
 */
package com.lannotec.beans;

public class UpDateBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

}
