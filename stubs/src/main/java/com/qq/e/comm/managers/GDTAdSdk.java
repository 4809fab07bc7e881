package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for GDT's GDTAdSdk (com.qq.e, not served): ads are not rebuilt, so init accepts. */
public final class GDTAdSdk {
    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
