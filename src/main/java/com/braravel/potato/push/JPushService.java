/*
 * Declares an empty subclass of JCommonService that adds no behaviour of its own.
 */
package com.braravel.potato.push;

import cn.jpush.android.service.JCommonService;

public final class JPushService extends JCommonService {
}
