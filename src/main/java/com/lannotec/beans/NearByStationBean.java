/*
 * Has no fields or methods, so it carries no data.
 */
package com.lannotec.beans;

public class NearByStationBean {

}
