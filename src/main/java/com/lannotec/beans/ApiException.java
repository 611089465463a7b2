package com.lannotec.beans;

/**
 * A server answer whose code is not the success code: the code and the server's msg, which is the message.
 */
public class ApiException extends RuntimeException {

    private int mErrorCode;

    public ApiException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.mErrorCode = errorCode;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }
}
