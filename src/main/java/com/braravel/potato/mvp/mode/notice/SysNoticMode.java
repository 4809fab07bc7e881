package com.braravel.potato.mvp.mode.notice;

import t.c;

/**
 * 系统通知
 */
@c
public final class SysNoticMode {

}
