package com.netease.nimlib.sdk;

import java.io.Serializable;

/**
 * Stand-in for NIM's Observer (the NetEase NIM SDK is not served): what the observe* calls of the
 * services hand their events to, on the main thread.
 */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
