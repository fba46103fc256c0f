/*
 * Plain holder for the newer API's latest-version response: app style, download URL, package MD5,
 * system type and version text.
 */
package com.lorsanex.xinhuaen.model.bean;

public class UpdateVersionBeanNew {

    private int appStyle;
    private String downloadUrl;
    private String packMd5;
    /**
     * Shares its name with the systemType query parameter of ApiNewStore.checkVersionUpdate.
     */
    private int systemType;
    /**
     * Kept only as a String; unlike UpdateVersionBean.getInnerVersion, this class offers no
     * numeric reading of the version.
     */
    private String version;

    public int getAppStyle() {
        return appStyle;
    }

    public void setAppStyle(int appStyle) {
        this.appStyle = appStyle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackMd5() {
        return packMd5;
    }

    public void setPackMd5(String packMd5) {
        this.packMd5 = packMd5;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
