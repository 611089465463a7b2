/*
 * Declares an empty class with no fields or behaviour.
 */
package com.lannotec.beans;

public class UpLoadBean {

}
