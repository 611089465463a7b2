/*
 * Reply whose data is a single string, not a nested object.
 */
package com.lannotec.beans;

public class RidingCodeBean {

    private String data;

    public String getData() {
        return data;
    }

}
