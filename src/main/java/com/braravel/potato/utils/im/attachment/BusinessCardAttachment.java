/*
 * Carries a contact-card message payload under type 3, made of name, age, sex, city, profession,
 * avatar image, info type, and contact way and detail. packData turns the fields into a JSONObject
 * and parseData reads them back with the same KEY_ constants, so the two methods must stay in
 * step. CustomAttachment.toJson wraps the packData result, and CustomAttachParser sends type 3
 * JSON here through fromJson.
 */
package com.braravel.potato.utils.im.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public final class BusinessCardAttachment extends CustomAttachment {

    private String name;
    private Integer age;

    private Integer sex;

    private String city;

    private String professionName;

    /**
     * Stored under the key "infotype". After parsing it is 0, not null, when that key is absent.
     */
    private Integer info_type;

    private String headimg;

    private String contactdetail;

    private Integer contactWay;

    public BusinessCardAttachment() {
        // Type 3 is the value CustomAttachParser maps to this class.
        super(3);
    }

    private final String KEY_NAME = "name";
    private final String KEY_SEX = "sex";
    private final String KEY_CITY = "city";
    /**
     * The key is all lower case while the field is camel case, and parseData uses the same
     * constant, so round trips match.
     */
    private final String KEY_PROFESSIONNAME = "professionname";
    private final String KEY_INFO_TYPE = "infotype";
    private final String KEY_AGE = "age";
    private final String KEY_HEADIMG = "headimg";
    private final String KEY_CONTACTWAY = "contactWay";
    private final String KEY_CONTACTDETAIL = "contactDetail";

    public final Integer getAge() {
        return this.age;
    }

    public final String getCity() {
        return this.city;
    }

    public final Integer getContactWay() {
        return this.contactWay;
    }

    public final String getContactdetail() {
        return this.contactdetail;
    }

    public final String getHeadimg() {
        return this.headimg;
    }

    public final Integer getInfo_type() {
        return this.info_type;
    }

    public final String getName() {
        return this.name;
    }

    public final String getProfessionName() {
        return this.professionName;
    }

    public final Integer getSex() {
        return this.sex;
    }

    @Override
    public JSONObject packData() {
        JSONObject jSONObject = new JSONObject();
        // String fields are written only when non-empty, while sex, age, contactWay and info_type
        // are put even when null.
        try {
            if (!TextUtils.isEmpty(this.name)) {
                jSONObject.put(KEY_NAME, this.name);
            }
            jSONObject.put(KEY_SEX, this.sex);
            jSONObject.put(KEY_AGE, this.age);
            jSONObject.put(KEY_CONTACTWAY, this.contactWay);
            if (!TextUtils.isEmpty(this.city)) {
                jSONObject.put(KEY_CITY, this.city);
            }
            if (!TextUtils.isEmpty(this.professionName)) {
                jSONObject.put(KEY_PROFESSIONNAME, this.professionName);
            }
            if (!TextUtils.isEmpty(this.headimg)) {
                jSONObject.put(KEY_HEADIMG, this.headimg);
            }
            if (!TextUtils.isEmpty(this.contactdetail)) {
                jSONObject.put(KEY_CONTACTDETAIL, this.contactdetail);
            }
            jSONObject.put(KEY_INFO_TYPE, this.info_type);
        } catch (Exception unused) {
        }
        // An exception while filling leaves the keys put so far and still returns the object.
        return jSONObject;
    }

    @Override
    public void parseData(JSONObject jSONObject) {
        // A null argument resets every field to null. fromJson in the base class never passes
        // null, but direct callers may.
        this.name = jSONObject == null ? null : jSONObject.getString(KEY_NAME);
        this.sex = jSONObject == null ? null : jSONObject.getInteger(KEY_SEX);
        this.city = jSONObject == null ? null : jSONObject.getString(KEY_CITY);
        this.headimg = jSONObject == null ? null : jSONObject.getString(KEY_HEADIMG);
        this.contactdetail = jSONObject == null ? null : jSONObject.getString(KEY_CONTACTDETAIL);
        this.professionName = jSONObject == null ? null : jSONObject.getString(KEY_PROFESSIONNAME);
        // getIntValue yields 0 for a missing key, so info_type, age and contactWay come back as 0,
        // whereas sex uses getInteger and stays null. For example, {"sex":1} parses to sex 1, age
        // 0, contactWay 0 and info_type 0.
        this.info_type = jSONObject == null ? null : Integer.valueOf(jSONObject.getIntValue(KEY_INFO_TYPE));
        this.age = jSONObject == null ? null : Integer.valueOf(jSONObject.getIntValue(KEY_AGE));
        this.contactWay = jSONObject == null ? null : Integer.valueOf(jSONObject.getIntValue(KEY_CONTACTWAY));
    }

    public final void setAge(Integer num) {
        this.age = num;
    }

    public final void setCity(String str) {
        this.city = str;
    }

    public final void setContactWay(Integer num) {
        this.contactWay = num;
    }

    public final void setContactdetail(String str) {
        this.contactdetail = str;
    }

    public final void setHeadimg(String str) {
        this.headimg = str;
    }

    public final void setInfo_type(Integer num) {
        this.info_type = num;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setProfessionName(String str) {
        this.professionName = str;
    }

    public final void setSex(Integer num) {
        this.sex = num;
    }
}
