package com.tencent.tauth;

/** Stand-in for the QQ Open SDK's UiError (com.tencent.tauth, not served): code, message and detail of a failure. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
