package com.braravel.potato.mvp.mode.notice;

/**
 * 系统通知
 */
public final class SysNoticMode {

}
