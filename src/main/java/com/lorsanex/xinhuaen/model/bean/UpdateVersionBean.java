/*
 * Holds the older API's version-check result: the shown and internal version, where to fetch the
 * APK and its MD5, flags for repeated prompts and forced updates, and a skin style. The internal
 * version is stored as text but read as an int through getInnerVersion.
 */
package com.lorsanex.xinhuaen.model.bean;

public class UpdateVersionBean {

    private int id;
    //移动端版本类型
    private int type;
    //对外显示的版本号
    private String showVersion;
    //是否显示
    private boolean showStatus;
    //apk文件 url
    private String apkFile;
    //md5值
    private String packMd5;
    //内部版本
    private String innerVersion;
    //每次打开app都弹窗提示下载
    private boolean isUpdateEverytime;
    //强制更新
    private boolean isFocusUpdate;

    //app皮肤风格，默认为1
    private int appCssType = 1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public boolean isShowStatus() {
        return showStatus;
    }

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public String getApkFile() {
        return apkFile;
    }

    public void setApkFile(String apkFile) {
        this.apkFile = apkFile;
    }

    public String getPackMd5() {
        return packMd5;
    }

    public void setPackMd5(String packMd5) {
        this.packMd5 = packMd5;
    }

    /**
     * Parses the stored text with Integer.valueOf and unboxes the result. Any text that is not a
     * plain decimal int gives 0, including null, "", "1.2", " 12" and values beyond the int range,
     * while "12" gives 12. A failed parse is therefore indistinguishable from version 0.
     */
    public int getInnerVersion() {
        try {
            return Integer.valueOf(innerVersion);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Stores the raw text; it is not checked until getInnerVersion parses it.
     */
    public void setInnerVersion(String innerVersion) {
        this.innerVersion = innerVersion;
    }

    public boolean isIsUpdateEverytime() {
        return isUpdateEverytime;
    }

    public void setIsUpdateEverytime(boolean isUpdateEverytime) {
        this.isUpdateEverytime = isUpdateEverytime;
    }

    public boolean isIsFocusUpdate() {
        return isFocusUpdate;
    }

    public void setIsFocusUpdate(boolean isFocusUpdate) {
        this.isFocusUpdate = isFocusUpdate;
    }

    public void setAppCssType(int appCssType) {
        this.appCssType = appCssType;
    }

    /**
     * Returns 1 unless a value was set, since the field starts at 1. Gson keeps that value when
     * the response omits it, because the class has an implicit no-argument constructor.
     */
    public int getAppCssType() {
        return appCssType;
    }
}
