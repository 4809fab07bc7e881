/*
 * Enumerates twelve action types, each with a fixed int key from 0 to 11 that follows declaration
 * order and is read through getKey.
 */
package com.braravel.potato.mvp.mode.enummode;

public enum ActivationTypeEnumMode {
    /**
     * 单一好友申请
     */
    ADDFIEND(0),
    /**
     * 附近战队申请
     */
    NEARBYTEAM(1),
    /**
     * 设置首页地址
     */
    HOMESELECTADDRESS(2),
    /**
     * 设置首页性别
     */
    HOMESELECTSEX(3),
    /**
     * 私聊
     */
    PRIVATECHAT(4),
    /**
     * 查看他人账号
     */
    LOOKACCOUNT(5),
    /**
     * 朋友圈更多
     */
    DYNAMICMORE(6),
    /**
     * 朋友圈 选择城市
     */
    DYNAMICSELECTCITY(7),
    /**
     * 朋友圈选择真实度
     */
    DYNAMICREALSE(8),
    /**
     * 创建战队
     */
    CREATTEAM(9),
    /**
     * 搜索加好友
     */
    SEARCHADDFRIEDN(10),
    /**
     * 注册
     */
    REGISTPAY(11)
    ;

    /**
     * Set once in the constructor. The key is given explicitly, so reordering the constants leaves
     * each key unchanged, unlike ordinal().
     */
    private final int key;

    ActivationTypeEnumMode(int key) {
        this.key = key;
    }

    public final int getKey() {
        return key;
    }
}
