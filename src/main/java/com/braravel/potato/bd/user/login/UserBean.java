/*
 * Holds one user's profile, account and preference values as a bean that ORMLite maps to the
 * UserBean table, one column per annotated field, with each column named after its field. Callers
 * fill it through the setters and read it back through the getters, and no accessor checks or
 * converts a value except getHiding. Three fields, msgPushNum, residentArea and userLabels, are
 * whole collections written into a single column by Java serialization, which is why
 * ResidentAreaBean must stay Serializable. Getters and setters pass the stored references
 * themselves, so a collection changed after a get is changed in this bean too.
 */
package com.braravel.potato.bd.user.login;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

@DatabaseTable(tableName = "UserBean")
public class UserBean implements Serializable {
    /**
     * This is the local primary key that the database fills on insert, and ORMLite uses it to find
     * this bean's row on update and delete. It is separate from the String id and the Long userId
     * below.
     */
    @DatabaseField(generatedId = true)
    private long _id = 0;
    /**
     * Boxed Integer columns such as age stay null until set and can hold SQL NULL. Unboxing a null
     * getter result into an int throws NullPointerException, and only getHiding guards against
     * that.
     */
    @DatabaseField
    private Integer age;
    @DatabaseField
    private String areaCode;
    @DatabaseField
    private Integer autonym;
    @DatabaseField
    private Integer autonymed;
    @DatabaseField
    private String balance;
    @DatabaseField
    private String birthday;
    @DatabaseField
    private String city;
    @DatabaseField
    private String contactDetail;
    /**
     * 是否显示联系方式
     */
    @DatabaseField
    private int contactShow = 1;
    /**
     * 联系方式 0：微信ID 1：QQ 2：手机号
     */
    @DatabaseField
    private int contactWay;

    @DatabaseField
    private Integer excellent;
    @DatabaseField
    private String excellentRejectReason;
    @DatabaseField
    private String friendsDynamicShow;
    @DatabaseField
    private Integer guanLiYuan;

    @DatabaseField
    private String headimg;
    /**
     * Primitive int columns such as height read 0, not null, when never set, so a stored 0 cannot
     * be told apart from a missing value.
     */
    @DatabaseField
    private int height;
    /**
     * Both setHiding overloads write this field, and getHiding reports it as an int.
     */
    @DatabaseField
    private Integer hiding;
    @DatabaseField
    private Integer hintSetInfo;

    @DatabaseField
    private String horoscope;

    /**
     * String id, Long userId and the generated _id are three separate values, and nothing in this
     * class keeps them in step.
     */
    @DatabaseField
    private String id;

    @DatabaseField
    private String imUserId;

    @DatabaseField
    private String imUserSig;
    @DatabaseField
    private Integer infoNeedApply;
    @DatabaseField
    private Boolean infoStatus;

    /**
     * The column takes the field name isLogin while the accessors are isLogin() and setLogin(), so
     * renaming the field renames the column and it no longer matches tables created earlier.
     */
    @DatabaseField
    private boolean isLogin;
    /**
     * ORMLite stores the whole map as one serialized value, so changing an entry in place reaches
     * the database only when the bean itself is written again.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String, Long> msgPushNum;
    @DatabaseField
    private Integer mysterious;
    @DatabaseField
    private String name;
    @DatabaseField
    private Integer onlyReceive;

    /**
     * 只接受本地 0 所有人 1 本地
     */
    @DatabaseField
    private int onlyReceiveLocal;

    /**
     * 只接受同性 0 所有人 1 同性
     */
    @DatabaseField
    private int onlyReceiveSex;

    @DatabaseField
    private String osType;
    @DatabaseField
    private Integer otherSharePhoto;

    /**
     * 照片墙
     */
    @DatabaseField
    private String photoShow;
    @DatabaseField
    private Integer platformId;
    @DatabaseField
    private String potatoNo;
    @DatabaseField
    private String professionId;
    @DatabaseField
    private String professionName;

    /**
     * 1表示开启推送
     */
    @DatabaseField
    private int pushNewUserInfo;
    @DatabaseField
    private String pushUserId;
    @DatabaseField
    private String qrCodeUrl;
    @DatabaseField
    private Integer redskins;
    @DatabaseField
    private Integer registerPay;
    /**
     * The whole list is serialized into this one column, so the ResidentAreaBean objects inside it
     * are kept here and not as rows of their own table. Because neither class declares
     * serialVersionUID, Java derives one from the class shape, and changing ResidentAreaBean's
     * fields can stop lists stored earlier from being read back.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<ResidentAreaBean> residentArea;

    @DatabaseField
    private Integer respected;

    /**
     * 发现同性可查看我的主页, 1开启 0关闭
     */
    @DatabaseField
    private int sameSexVisit;

    /**
     * 官方chat id
     */
    @DatabaseField
    private String serviceImId;
    @DatabaseField
    private Integer sex;
    @DatabaseField
    private String shareAppUrl;

    @DatabaseField
    private String shareUrl;
    @DatabaseField
    private String signature;

    @DatabaseField
    private Integer status;
    @DatabaseField
    private Integer symbol;
    @DatabaseField
    private String token;
    @DatabaseField
    private Long userId;

    /**
     * Like msgPushNum, this list is stored as a single serialized value, so edits to it reach the
     * database only when the bean is saved again.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> userLabels;
    @DatabaseField
    private Integer vip;
    @DatabaseField
    private Long vipTime;

    /**
     * vivo oppo买vip是否支持支付宝, 0不支持, 1支持
     */
    @DatabaseField
    private int vivoOppoPay = 0;

    /**
     * For a bean built with no values, the int columns here all read 0, except contactShow, which
     * starts at 1.
     */
    @DatabaseField
    private int weight;


    public Integer getAge() {
        return age;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public Integer getAutonym() {
        return autonym;
    }

    public Integer getAutonymed() {
        return autonymed;
    }

    public String getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getContactDetail() {
        return contactDetail;
    }

    /**
     * Returns 1 for a bean that was never given a value, because the field is initialised to 1.
     */
    public int getContactShow() {
        return contactShow;
    }

    public int getContactWay() {
        return contactWay;
    }

    public Integer getExcellent() {
        return excellent;
    }

    public String getExcellentRejectReason() {
        return excellentRejectReason;
    }

    public String getFriendsDynamicShow() {
        return friendsDynamicShow;
    }

    public Integer getGuanLiYuan() {
        return guanLiYuan;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Unboxes the Integer field, reading 0 while hiding has never been set.
     */
    public int getHiding() {
        // Example: a row loaded with a NULL hiding column gives 0 here, and a stored 1 gives 1.
        return hiding == null ? 0 : hiding;
    }

    public Integer getHintSetInfo() {
        return hintSetInfo;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public String getId() {
        return id;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public Integer getInfoNeedApply() {
        return infoNeedApply;
    }

    public Boolean getInfoStatus() {
        return infoStatus;
    }

    /**
     * Returns the live map, not a copy, so a caller that adds a count changes this bean's state
     * directly.
     */
    public HashMap<String, Long> getMsgPushNum() {
        return msgPushNum;
    }

    public Integer getMysterious() {
        return mysterious;
    }

    public String getName() {
        return name;
    }

    public Integer getOnlyReceive() {
        return onlyReceive;
    }

    public int getOnlyReceiveLocal() {
        return onlyReceiveLocal;
    }

    public int getOnlyReceiveSex() {
        return onlyReceiveSex;
    }

    public String getOsType() {
        return osType;
    }

    public Integer getOtherSharePhoto() {
        return otherSharePhoto;
    }

    public String getPhotoShow() {
        return photoShow;
    }

    public Integer getPlatformId() {
        return platformId;
    }

    public String getPotatoNo() {
        return potatoNo;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public int getPushNewUserInfo() {
        return pushNewUserInfo;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public Integer getRedskins() {
        return redskins;
    }

    public Integer getRegisterPay() {
        return registerPay;
    }

    /**
     * Returns the stored list itself, so adding an area through it changes what the next save
     * serializes.
     */
    public ArrayList<ResidentAreaBean> getResidentArea() {
        return residentArea;
    }

    public Integer getRespected() {
        return respected;
    }

    public int getSameSexVisit() {
        return sameSexVisit;
    }

    public String getServiceImId() {
        return serviceImId;
    }

    public Integer getSex() {
        return sex;
    }


    public String getShareAppUrl() {
        return shareAppUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSymbol() {
        return symbol;
    }

    public String getToken() {
        return token;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the stored list itself, and it is null until setUserLabels or a load fills it.
     */
    public ArrayList<String> getUserLabels() {
        return userLabels;
    }

    public Integer getVip() {
        return vip;
    }

    public Long getVipTime() {
        return vipTime;
    }

    /**
     * Reads 0 until set.
     */
    public int getVivoOppoPay() {
        return vivoOppoPay;
    }

    public int getWeight() {
        return weight;
    }

    public long get_id() {
        return _id;
    }

    /**
     * Reads false for a freshly built bean, since the field is a primitive boolean.
     */
    public boolean isLogin() {
        return isLogin;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAutonym(Integer autonym) {
        this.autonym = autonym;
    }

    public void setAutonymed(Integer autonymed) {
        this.autonymed = autonymed;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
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

    public void setExcellent(Integer excellent) {
        this.excellent = excellent;
    }

    public void setExcellentRejectReason(String excellentRejectReason) {
        this.excellentRejectReason = excellentRejectReason;
    }

    public void setFriendsDynamicShow(String friendsDynamicShow) {
        this.friendsDynamicShow = friendsDynamicShow;
    }

    public void setGuanLiYuan(Integer guanLiYuan) {
        this.guanLiYuan = guanLiYuan;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A call like setHiding(5) binds to this int overload and boxes the value, while an Integer
     * argument or a literal null binds to the overload below. Both end in the same field.
     */
    public void setHiding(int hiding) {
        this.hiding = hiding;
    }

    /**
     * This is the only way to put null into hiding, which getHiding then reports as 0.
     */
    public void setHiding(Integer hiding) {
        this.hiding = hiding;
    }

    public void setHintSetInfo(Integer hintSetInfo) {
        this.hintSetInfo = hintSetInfo;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }

    public void setInfoNeedApply(Integer infoNeedApply) {
        this.infoNeedApply = infoNeedApply;
    }

    public void setInfoStatus(Boolean infoStatus) {
        this.infoStatus = infoStatus;
    }

    /**
     * This writes the isLogin field, and it is the setter paired with the isLogin() getter.
     */
    public void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Keeps the caller's map reference, so later changes the caller makes to that map show up in
     * this bean and in the next save.
     */
    public void setMsgPushNum(HashMap<String, Long> msgPushNum) {
        this.msgPushNum = msgPushNum;
    }

    public void setMysterious(Integer mysterious) {
        this.mysterious = mysterious;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyReceive(Integer onlyReceive) {
        this.onlyReceive = onlyReceive;
    }

    public void setOnlyReceiveLocal(int onlyReceiveLocal) {
        this.onlyReceiveLocal = onlyReceiveLocal;
    }

    public void setOnlyReceiveSex(int onlyReceiveSex) {
        this.onlyReceiveSex = onlyReceiveSex;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOtherSharePhoto(Integer otherSharePhoto) {
        this.otherSharePhoto = otherSharePhoto;
    }

    public void setPhotoShow(String photoShow) {
        this.photoShow = photoShow;
    }

    public void setPlatformId(Integer platformId) {
        this.platformId = platformId;
    }

    public void setPotatoNo(String potatoNo) {
        this.potatoNo = potatoNo;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setPushNewUserInfo(int pushNewUserInfo) {
        this.pushNewUserInfo = pushNewUserInfo;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setRedskins(Integer redskins) {
        this.redskins = redskins;
    }

    public void setRegisterPay(Integer registerPay) {
        this.registerPay = registerPay;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so the caller and this bean share
     * one list.
     */
    public void setResidentArea(ArrayList<ResidentAreaBean> residentArea) {
        this.residentArea = residentArea;
    }

    public void setRespected(Integer respected) {
        this.respected = respected;
    }

    public void setSameSexVisit(int sameSexVisit) {
        this.sameSexVisit = sameSexVisit;
    }

    public void setServiceImId(String serviceImId) {
        this.serviceImId = serviceImId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setShareAppUrl(String shareAppUrl) {
        this.shareAppUrl = shareAppUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSymbol(Integer symbol) {
        this.symbol = symbol;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserLabels(ArrayList<String> userLabels) {
        this.userLabels = userLabels;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    /**
     * vipTime is a boxed Long, so this accepts null and getVipTime returns it unchanged.
     */
    public void setVipTime(Long vipTime) {
        this.vipTime = vipTime;
    }

    public void setVivoOppoPay(int vivoOppoPay) {
        this.vivoOppoPay = vivoOppoPay;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Overwrites the key that ORMLite uses to match this bean to its database row, so a wrong
     * value makes updates and deletes act on another row or on none.
     */
    public void set_id(long _id) {
        this._id = _id;
    }
}
