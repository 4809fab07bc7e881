/*
 * Holds one album entry as a serializable set of mostly boxed fields with plain getters and
 * setters and no logic beyond defaults. Only four fields start non-null; every other boxed field
 * stays null until its setter runs, so callers unboxing them into primitives must check for null
 * first.
 */
package com.braravel.potato.mvp.mode.tool;

import java.io.Serializable;

public class AlbumMode implements Serializable {

    private Integer burn;
    private String cover;
    private Long createTime;
    private Long gold;
    private Integer h;
    private Long id;
    private Integer look;
    /**
     * Declared as a primitive int, unlike its neighbours, so it reads 0 when never set and can
     * never be null.
     */
    private int mayLook;
    private String path;
    private Integer self;
    /**
     * Typed as Object, as is userSelf, so any runtime value may land here and callers must test
     * its type before casting.
     */
    private Object smallCover;
    private String smallPath;
    private Integer sort;
    private Integer sourceId;
    private Integer sourceType;
    private Integer type;
    private Object userSelf;
    private String username;
    private Integer w;
    private String zxid;

    /**
     * Seeds burn, w and h with 0 and gold with 0L so their getters return zero rather than null on
     * a fresh instance; a setter can still put null back, for example setGold(null) makes
     * getGold() return null again.
     */
    public AlbumMode() {
        this.burn = 0;
        this.w = 0;
        this.h = 0;
        this.gold = 0L;
    }

    public Integer getBurn() {
        return this.burn;
    }

    public String getCover() {
        return this.cover;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getGold() {
        return this.gold;
    }

    public Integer getH() {
        return this.h;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getLook() {
        return this.look;
    }

    public int getMayLook() {
        return this.mayLook;
    }

    public String getPath() {
        return this.path;
    }

    public Integer getSelf() {
        return this.self;
    }

    public Object getSmallCover() {
        return this.smallCover;
    }

    public String getSmallPath() {
        return this.smallPath;
    }

    public Integer getSort() {
        return this.sort;
    }

    public Integer getSourceId() {
        return this.sourceId;
    }

    public Integer getSourceType() {
        return this.sourceType;
    }

    public Integer getType() {
        return this.type;
    }

    public Object getUserSelf() {
        return this.userSelf;
    }

    public String getUsername() {
        return this.username;
    }

    public Integer getW() {
        return this.w;
    }

    public String getZxid() {
        return this.zxid;
    }

    /**
     * Accepts null, which replaces the 0 set by the constructor.
     */
    public void setBurn(Integer burn) {
        this.burn = burn;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    /**
     * Takes a Long, so a value such as 5 must be passed as 5L or as a Long object; a plain int
     * literal will not compile here.
     */
    public void setGold(Long gold) {
        this.gold = gold;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLook(Integer look) {
        this.look = look;
    }

    public void setMayLook(int mayLook) {
        this.mayLook = mayLook;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelf(Integer self) {
        this.self = self;
    }

    public void setSmallCover(Object smallCover) {
        this.smallCover = smallCover;
    }

    public void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserSelf(Object userSelf) {
        this.userSelf = userSelf;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public void setZxid(String zxid) {
        this.zxid = zxid;
    }
}
