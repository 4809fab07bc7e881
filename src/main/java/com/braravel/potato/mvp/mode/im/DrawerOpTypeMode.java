/*
 * Three operation kinds that carry no values beyond their name and ordinal.
 */
package com.braravel.potato.mvp.mode.im;

public enum DrawerOpTypeMode {
    /**
     * 加入黑名单并退出小队/添加好友
     */
    QUIETEAM,
    /**
     * 屏蔽
     */
    MUTE,
    /**
     * 开启消息推送
     */
    NOTIFYAll;
}
