/*
 * Declares an empty class with no fields, getters or behaviour.
 */
package com.lannotec.beans;

public class SetMsgBean {

}
