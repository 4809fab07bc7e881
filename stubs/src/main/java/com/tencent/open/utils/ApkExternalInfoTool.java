package com.tencent.open.utils;

import java.io.File;

/** Stand-in for the QQ Open SDK's ApkExternalInfoTool (com.tencent.open, not served): the APK carries no channel id. */
public final class ApkExternalInfoTool {
    private ApkExternalInfoTool() {
    }

    public static String readChannelId(File apk) {
        return null;
    }
}
