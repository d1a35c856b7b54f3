/*
 * Holds app update information in two unlinked groups: three string fields, and the boolean and
 * string fields set by the five-argument constructor. Nothing in this class converts the strings
 * into the booleans.
 */
package com.bradelix.model;

import java.io.Serializable;

public class UpdateAppModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 是否强制升级
     */
    public String isMandatoryUpdate;
    /**
     * app版本号
     */
    public String versionCode;
    /**
     * 是否显示新手引导 0不显示 1显示
     */
    public String isShowGuide;

    /**
     * Both flags default to false, so the no-argument constructor yields no forced update and no
     * guide.
     */
    public boolean isEnforceUpdate = false;
    public boolean isShowGuideFlag = false;
    public String version;
    public String downloadUrl;
    public String updateLog;

    public UpdateAppModel() {
    }

    public UpdateAppModel(String version, String downloadUrl, String updateLog, boolean isEnforceUpdate, boolean isShowGuideFlag) {
        this.version = version;
        this.downloadUrl = downloadUrl;
        this.updateLog = updateLog;
        this.isEnforceUpdate = isEnforceUpdate;
        this.isShowGuideFlag = isShowGuideFlag;
    }
}
