/*
 * Holds the latest release as fetched, through plain getters and setters. Nothing is checked or
 * derived here. int fields read 0 until set and String fields read null, so an empty reply has
 * code 0 and mandatoryUpgrade 0.
 */
package com.braravel.potato.mvp.mode.tool;

/**
 * The latest release: an update is offered when code is above the installed version code, and
 * mandatoryUpgrade 1 makes it compulsory.
 */
public class VersionMode {
    /**
     * Compared with the installed version code; 0 when unset, so it never exceeds a positive
     * installed code.
     */
    private int code;
    private String downloadUrl;
    private int mandatoryUpgrade;
    private String upgradeDesc;
    /**
     * Display text only; the comparison uses code.
     */
    private String versionNo;

    public int getCode() {
        return this.code;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public int getMandatoryUpgrade() {
        return this.mandatoryUpgrade;
    }

    public String getUpgradeDesc() {
        return this.upgradeDesc;
    }

    public String getVersionNo() {
        return this.versionNo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setMandatoryUpgrade(int mandatoryUpgrade) {
        this.mandatoryUpgrade = mandatoryUpgrade;
    }

    public void setUpgradeDesc(String upgradeDesc) {
        this.upgradeDesc = upgradeDesc;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
