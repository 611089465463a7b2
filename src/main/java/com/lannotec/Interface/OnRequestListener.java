/*
 * Callback with two outcomes: onSuccess receives a result string and onError an error string.
 */
package com.lannotec.Interface;

public interface OnRequestListener {
    void onSuccess(String json);
    void onError(String e);
}
