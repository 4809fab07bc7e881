/*
 * Holds one user's profile as shown in user lists. It works both as an ORMLite table row and as a
 * Serializable value, so it can be stored on its own or inside another row's serialized blob.
 * Fields marked with @DatabaseField become columns; the unmarked ones are not columns, so an
 * object read back through ORMLite leaves them at null or 0. Nearly every member is a plain getter
 * or setter with no checks; getNameWithAlias is the one method with a rule, choosing the alias
 * over the plain name.
 */
package com.braravel.potato.bd.user.mail;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.braravel.potato.mvp.mode.tool.AlbumMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//首页人员
@DatabaseTable(tableName = "QueryUserMode")
public class QueryUserMode implements Serializable {

    private String contactDetail;
    private int contactWay;

    /**
     * Not a column, so it is null on any object loaded through ORMLite, though Java serialization
     * still carries it.
     */
    private List<String> residentCity;

    /**
     * Not a column either; a boxed Long, so null means no distance was set rather than zero.
     */
    private Long distance;

    /**
     * Not a column; getAlbum and setAlbum pass this list by reference, so later edits to the
     * caller's list show through here.
     */
    private List<AlbumMode> album;

    /**
     * ORMLite creates instances through a no-argument constructor when loading rows, so removing
     * it breaks queries; field initializers such as state = 0 run first and column values then
     * overwrite them.
     */
    public QueryUserMode() {

    }

    /**
     * Local row key filled in by ORMLite on insert; it stays 0 until then and is a different value
     * from the server user number held in id.
     */
    @DatabaseField(generatedId = true)
    private long dataId;//主键id
    @DatabaseField
    private int weight;
    @DatabaseField
    private int height;
    @DatabaseField
    private Integer excellent;// (integer, optional): 优质会员标示 0:无优质标识 1:含有优质标识 ,
    @DatabaseField
    private String horoscope;// (string, optional): 星座文字描述 ,
    @DatabaseField
    private Integer respected;// (integer, optional): 被对方关注状态 0: 未被关注 1: 已被关注 ,
    @DatabaseField
    private Long id;// (integer): 用户编号 ,
    @DatabaseField
    private String city;// (string, optional): 居住城市名称 ,
    @DatabaseField
    private Integer status;// (integer, optional): 好友状态 1:非好友 2:好友 3: 互相关注 ,
    @DatabaseField
    private String msg;// (string, optional): 返回内容 ,
    @DatabaseField
    private String headimg;// (string, optional): 自变量头像图片返回地址 ,
    @DatabaseField
    private String friendsDynamicShow;// (string, optional): 动态朋友圈更新状态 0: 未更新 1: 已更新 ,
    @DatabaseField
    private String originalHeadimg;// (string, optional): 头像图片返回地址 未被朋友感兴趣 ,
    @DatabaseField
    private Object age;// (string, optional): 年龄 ,
    @DatabaseField
    private Integer applyFriend;// (integer, optional): 朋友关注接收权限 0: 关闭 1: 开启 ,
    @DatabaseField
    private Integer otherSharePhoto;// (integer, optional): 是否允许他人分享(转发)照片 0: 不允许 1: 允许 ,
    @DatabaseField
    private Integer infoShowStatus;// (integer, optional): 照片访问权限 0: 不显示 1: 显示 ,
    @DatabaseField
    private Integer blacklistStatus;// (integer, optional): 拉黑状态 0: 无 1: 有 ,
    @DatabaseField
    private Integer friend;// (integer, optional): 朋友状态 0: 未关注 1: 已关注 2: 互相感兴趣（朋友） ,
    @DatabaseField
    private String apartOnlineMinute;// (string, optional): 离线时间 空：在线或离线时间超过2小时 ,
    @DatabaseField
    private String signature;
    @DatabaseField
    private Integer autonym;// (integer, optional): 实名认证 0: 未认证 1: 已认证 ,
    @DatabaseField
    private Integer oneself;// (integer, optional): 是否是自己的用户 0: 不是自己的 1：是自己的 ,
    @DatabaseField
    private String potatoNo;// (string, optional): 土豆号 ,
    /**
     * Saved as one serialized byte column rather than in a separate table, which needs a
     * Serializable type; that is why the field is declared as ArrayList instead of List.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> userLabels;// 用户标签列表
    @DatabaseField
    private String comeShow;// (string, optional): 个性展示标签：1：亲密好友 2：新关注 3：我驻扎过的场 4：访问过我的 ,
    @DatabaseField
    private Integer sex;// (integer): 性别 0：男；1：女 ,
    @DatabaseField
    private String imUserId;
    @DatabaseField
    private String name;// (string): 用户昵称 ,
    @DatabaseField
    private String professionName;
    /**
     * Defaults to 0 for new objects, but setState(null) or a null value from elsewhere replaces
     * that default with null.
     */
    @DatabaseField
    private Integer state = 0;// (integer, optional): 在线状态 1:在线 0:离线 ,
    @DatabaseField
    private Integer online;// (integer, optional): 离线不足24的不返回false,离线超过24返回 true ,
    @DatabaseField
    private String aliasName;// (string, optional): 用户昵称 ,
    @DatabaseField
    private Integer alsoAlbumNum;
    @DatabaseField
    private String remark;//备注名
    /**
     * Defaults to 1, unlike the other int fields in this class, which start at 0.
     */
    @DatabaseField
    private int contactShow = 1;//手机号码是否显示 1显示 0不显示
    @DatabaseField
    private Integer chat;//是否开启撩一撩功能 0：关闭  1：开启
    @DatabaseField
    private String chatHint;//撩她返回的提示信息
    /**
     * vip and symbol are primitive ints, so a value never set reads as 0 rather than null, and 0
     * cannot be told apart from an explicit 0.
     */
    @DatabaseField
    private int vip;//0:非会员 1：会员
    @DatabaseField
    private Integer mysterious;//神秘人
    @DatabaseField
    private int symbol;//0:只认证电话，1：均认证，2：只认证身份证
    @DatabaseField
    private Integer redskins;//queryUser接口中 若redskins为0，则按照版本判断 0老版本，1新版本
    /**
     * A separate column from id; nothing in this class keeps the two in step, so each must be set
     * on its own.
     */
    @DatabaseField
    private Long userId;//用户id
    @DatabaseField
    private String areaCode;//手机区号
    @DatabaseField
    private String shareUrl;//分享朋友圈的链接


    /**
     * Returns the field as a bare Object, so callers must check its runtime type before casting it
     * to a number or string.
     */
    public Object getAge() {
        return age;
    }

    public List<AlbumMode> getAlbum() {
        return album;
    }

    public String getAliasName() {
        return aliasName;
    }

    public Integer getAlsoAlbumNum() {
        return alsoAlbumNum;
    }

    public String getApartOnlineMinute() {
        return apartOnlineMinute;
    }

    public Integer getApplyFriend() {
        return applyFriend;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getAutonym() {
        return autonym;
    }

    public Integer getBlacklistStatus() {
        return blacklistStatus;
    }

    public Integer getChat() {
        return chat;
    }

    public String getChatHint() {
        return chatHint;
    }

    public String getCity() {
        return city;
    }

    public String getComeShow() {
        return comeShow;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    /**
     * Returns 1 unless a caller has changed it, because of the field initializer.
     */
    public int getContactShow() {
        return contactShow;
    }

    public int getContactWay() {
        return contactWay;
    }

    /**
     * Stays 0 for an object that was never inserted through ORMLite.
     */
    public long getDataId() {
        return dataId;
    }

    public Long getDistance() {
        return distance;
    }

    public Integer getExcellent() {
        return excellent;
    }

    public Integer getFriend() {
        return friend;
    }

    public String getFriendsDynamicShow() {
        return friendsDynamicShow;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getHeight() {
        return height;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public Long getId() {
        return id;
    }

    public String getImUserId() {
        return imUserId;
    }

    public Integer getInfoShowStatus() {
        return infoShowStatus;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getMysterious() {
        return mysterious;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns aliasName when it is non-null and has at least one character, otherwise name, which
     * may itself be null. For example, aliasName null with name "abc" returns "abc", while
     * aliasName " " returns " ", because TextUtils.isEmpty does not trim whitespace.
     */
    public String getNameWithAlias() {
        if (!TextUtils.isEmpty(aliasName)) {
            return aliasName;
        } else {
            return name;
        }
    }

    public Integer getOneself() {
        return oneself;
    }

    public Integer getOnline() {
        return online;
    }

    public String getOriginalHeadimg() {
        return originalHeadimg;
    }

    public Integer getOtherSharePhoto() {
        return otherSharePhoto;
    }

    public String getPotatoNo() {
        return potatoNo;
    }

    public String getProfessionName() {
        return professionName;
    }

    public Integer getRedskins() {
        return redskins;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getResidentCity() {
        return residentCity;
    }

    public Integer getRespected() {
        return respected;
    }

    public Integer getSex() {
        return sex;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Can return null after setState(null) despite the 0 default; unboxing that result to int
     * throws NullPointerException.
     */
    public Integer getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
    }

    public int getSymbol() {
        return symbol;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this object's labels.
     */
    public ArrayList<String> getUserLabels() {
        return userLabels;
    }

    public int getVip() {
        return vip;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Accepts any object type, so no check here ensures a number or a string.
     */
    public void setAge(Object age) {
        this.age = age;
    }

    public void setAlbum(List<AlbumMode> album) {
        this.album = album;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAlsoAlbumNum(Integer alsoAlbumNum) {
        this.alsoAlbumNum = alsoAlbumNum;
    }

    public void setApartOnlineMinute(String apartOnlineMinute) {
        this.apartOnlineMinute = apartOnlineMinute;
    }

    public void setApplyFriend(Integer applyFriend) {
        this.applyFriend = applyFriend;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAutonym(Integer autonym) {
        this.autonym = autonym;
    }

    public void setBlacklistStatus(Integer blacklistStatus) {
        this.blacklistStatus = blacklistStatus;
    }

    public void setChat(Integer chat) {
        this.chat = chat;
    }

    public void setChatHint(String chatHint) {
        this.chatHint = chatHint;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setComeShow(String comeShow) {
        this.comeShow = comeShow;
    }

    public void setContactDetail(String contactDetail) {
        this.contactDetail = contactDetail;
    }

    public void setContactShow(int contactShow) {
        this.contactShow = contactShow;
    }

    public void setContactWay(int contactWay) {
        this.contactWay = contactWay;
    }

    /**
     * Changing this on a loaded object changes which row an ORMLite update or delete by id will
     * target.
     */
    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public void setExcellent(Integer excellent) {
        this.excellent = excellent;
    }

    public void setFriend(Integer friend) {
        this.friend = friend;
    }

    public void setFriendsDynamicShow(String friendsDynamicShow) {
        this.friendsDynamicShow = friendsDynamicShow;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setInfoShowStatus(Integer infoShowStatus) {
        this.infoShowStatus = infoShowStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMysterious(Integer mysterious) {
        this.mysterious = mysterious;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOneself(Integer oneself) {
        this.oneself = oneself;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public void setOriginalHeadimg(String originalHeadimg) {
        this.originalHeadimg = originalHeadimg;
    }

    public void setOtherSharePhoto(Integer otherSharePhoto) {
        this.otherSharePhoto = otherSharePhoto;
    }

    public void setPotatoNo(String potatoNo) {
        this.potatoNo = potatoNo;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setRedskins(Integer redskins) {
        this.redskins = redskins;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The list reaches no column; it survives only in memory and through Java serialization.
     */
    public void setResidentCity(List<String> residentCity) {
        this.residentCity = residentCity;
    }

    public void setRespected(Integer respected) {
        this.respected = respected;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * No validation: any Integer, including null, replaces the default 0.
     */
    public void setState(Integer state) {
        this.state = state;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * Keeps the caller's list reference; on save it is written as a serialized column.
     */
    public void setUserLabels(ArrayList<String> userLabels) {
        this.userLabels = userLabels;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * weight and height are plain ints with no range check, so any value, including a negative
     * one, is stored as given.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
}
