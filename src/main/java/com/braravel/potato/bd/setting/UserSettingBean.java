/*
 * Holds one user's locally stored preferences as an ORMLite row: online-match filters (sex, age
 * range, occupation, constellation, certification, region and circle region), the dynamic switch,
 * album quality, microphone and notification toggles, and vip/excellent flags. Every field starts
 * with a default, so a freshly built bean is already a complete settings row. The string id
 * defaults to a shared constant unless the String constructor replaces it with a real user id.
 */
package com.braravel.potato.bd.setting;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "UserSettingBean")
public class UserSettingBean implements Serializable {

    /**
     * Database-generated primary key, separate from the string user id below.
     */
    @DatabaseField(generatedId = true)
    private long _id;

    //线上匹配信息
    @DatabaseField
    private Integer sexType = null;//性别
    /**
     * Online-match toggle; it starts off.
     */
    @DatabaseField
    private boolean lineTop = false;
    /**
     * With endAge this forms the default match age range of 18 to 40.
     */
    @DatabaseField
    private Integer startAge = 18;//匹配开始年龄
    @DatabaseField
    private Integer endAge = 40;//匹配结束年龄
    /**
     * The value -1 is paired with the occupationStr default, as the unselected state.
     */
    @DatabaseField
    private Integer occupationId = -1;//职业id
    @DatabaseField
    private String occupationStr = "不限";//职业名称
    @DatabaseField
    private String constellation = "不限";//星座名称
    @DatabaseField
    private Integer authentication = 0;//平台认证
    /**
     * The region codes default to "-10000" while the city codes stay null, which the existing
     * comments call the whole area.
     */
    @DatabaseField
    private String provinceCode = "-10000";//所在地区 省
    @DatabaseField
    private String cityCode = null;//所在地区市（为空表全）
    @DatabaseField
    private String cityName = "全部";//所在地区名称
    @DatabaseField
    private String circleProvinceCode = "-10000";//所在圈子地区 省
    @DatabaseField
    private String circleCityCode = null;//所在圈子地区市（为空表全）
    @DatabaseField
    private String circleCityName = "全部";//所在圈子地区名称

    //动态-是否开启，默认为false
    @DatabaseField
    private boolean dynamicStatus = false;
    //用户id，默认固定为BASE_USER_SETTING_ID
    @DatabaseField
    private String id="BASE_USER_SETTING_ID";

    //相册画质
    @DatabaseField
    private Integer albumMode=2;
    //是否开启麦克风
    @DatabaseField
    private boolean microPhone = false;
    //通知
    @DatabaseField
    private boolean showNotifyDetail=true;
    /**
     * The notification toggles all start enabled, unlike the other booleans here.
     */
    @DatabaseField
    private boolean showNotifyRing=true;
    @DatabaseField
    private boolean showNotifyVibrate=true;
    /**
     * vip and excellent are boxed but exposed as int, so a null stored value would fail on
     * unboxing.
     */
    @DatabaseField
    private Integer vip=0;//是否为会员
    @DatabaseField
    private Integer excellent=0;

    public Integer getAlbumMode() {
        return albumMode;
    }

    public void setAlbumMode(Integer albumMode) {
        this.albumMode = albumMode;
    }
    /**
     * No-argument constructor that ORMLite uses to build beans when reading rows.
     */
    public UserSettingBean() {
    }

    public Integer getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Integer authentication) {
        this.authentication = authentication;
    }

    public String getCircleCityCode() {
        return circleCityCode;
    }

    public void setCircleCityCode(String circleCityCode) {
        this.circleCityCode = circleCityCode;
    }

    public String getCircleCityName() {
        return circleCityName;
    }

    public void setCircleCityName(String circleCityName) {
        this.circleCityName = circleCityName;
    }

    public String getCircleProvinceCode() {
        return circleProvinceCode;
    }

    public void setCircleProvinceCode(String circleProvinceCode) {
        this.circleProvinceCode = circleProvinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public boolean isDynamicStatus() {
        return dynamicStatus;
    }

    public void setDynamicStatus(boolean dynamicStatus) {
        this.dynamicStatus = dynamicStatus;
    }

    public Integer getEndAge() {
        return endAge;
    }

    public void setEndAge(Integer endAge) {
        this.endAge = endAge;
    }

    /**
     * Auto-unboxes excellent, so the field must not be null when read.
     */
    public int getExcellent() {
        return excellent;
    }

    public void setExcellent(int excellent) {
        this.excellent = excellent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLineTop() {
        return lineTop;
    }

    public void setLineTop(boolean lineTop) {
        this.lineTop = lineTop;
    }

    public boolean isMicroPhone() {
        return microPhone;
    }

    public void setMicroPhone(boolean microPhone) {
        this.microPhone = microPhone;
    }

    public Integer getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(Integer occupationId) {
        this.occupationId = occupationId;
    }

    public String getOccupationStr() {
        return occupationStr;
    }

    public void setOccupationStr(String occupationStr) {
        this.occupationStr = occupationStr;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Integer getSexType() {
        return sexType;
    }

    public void setSexType(Integer sexType) {
        this.sexType = sexType;
    }

    public boolean isShowNotifyDetail() {
        return showNotifyDetail;
    }

    public void setShowNotifyDetail(boolean showNotifyDetail) {
        this.showNotifyDetail = showNotifyDetail;
    }

    public boolean isShowNotifyRing() {
        return showNotifyRing;
    }

    public void setShowNotifyRing(boolean showNotifyRing) {
        this.showNotifyRing = showNotifyRing;
    }

    public boolean isShowNotifyVibrate() {
        return showNotifyVibrate;
    }

    public void setShowNotifyVibrate(boolean showNotifyVibrate) {
        this.showNotifyVibrate = showNotifyVibrate;
    }

    public Integer getStartAge() {
        return startAge;
    }

    public void setStartAge(Integer startAge) {
        this.startAge = startAge;
    }

    /**
     * Auto-unboxes vip, so the field must not be null when read.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    /**
     * Replaces the default shared id with the given user id; all other fields keep their defaults.
     */
    public UserSettingBean(String myUid) {
        this.id=myUid;
    }
}
