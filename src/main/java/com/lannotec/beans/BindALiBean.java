package com.lannotec.beans;

/**
 * A bind answer carries the same user fields as the login answer.
 */
public class BindALiBean extends LoginBean {
}
