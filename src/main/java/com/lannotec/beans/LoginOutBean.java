/*
 * Reply type for MyApi.loginout; it declares no fields, so nothing from the response body is kept.
 */
package com.lannotec.beans;

public class LoginOutBean {

}
