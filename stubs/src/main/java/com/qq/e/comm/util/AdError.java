package com.qq.e.comm.util;

/** Stand-in for GDT's AdError (com.qq.e, not served): why no ad was shown. */
public class AdError {
    public final int errorCode;
    public final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
