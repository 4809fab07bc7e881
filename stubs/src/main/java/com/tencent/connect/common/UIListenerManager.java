package com.tencent.connect.common;

import com.tencent.tauth.IUiListener;

/** Stand-in for the QQ Open SDK's UIListenerManager (com.tencent.connect, not served): no call is ever pending. */
public class UIListenerManager {
    private static final UIListenerManager INSTANCE = new UIListenerManager();

    public static UIListenerManager getInstance() {
        return INSTANCE;
    }

    public IUiListener getListener(String action) {
        return null;
    }
}
