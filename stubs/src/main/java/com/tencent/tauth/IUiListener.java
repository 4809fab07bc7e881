package com.tencent.tauth;

/** Stand-in for the QQ Open SDK's IUiListener (com.tencent.tauth, not served): the outcome of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
