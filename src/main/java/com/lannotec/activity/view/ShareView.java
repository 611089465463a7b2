/*
 * Marker interface with no methods, so an implementing screen provides nothing.
 */
package com.lannotec.activity.view;

public interface ShareView{
}
