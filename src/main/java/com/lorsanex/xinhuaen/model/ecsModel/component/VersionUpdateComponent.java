/*
 * Turns either shape of version-update response into one holder: download URL, package MD5,
 * numeric internal version, display version and a colorless flag. The two factories read the
 * colorless flag from different fields and compare it with different codes. The newer shape gives
 * the version as a string, which is parsed to an int and also kept as the display version.
 */
package com.lorsanex.xinhuaen.model.ecsModel.component;

import com.lorsanex.xinhuaen.model.bean.UpdateVersionBean;
import com.lorsanex.xinhuaen.model.bean.UpdateVersionBeanNew;

public class VersionUpdateComponent implements BaseComponent {

    /**
     * A boxed Boolean defaulting to false, so a null bean leaves it false.
     */
    public Boolean colorless = false;//是否是无彩版
    public String downloadUrl;//下载路径
    public String packMd5;//包校验MD5值
    public int version;//内部版本号
    public String showVersion;//展示版本号

    public static int m_componentTag = ComponentTagEntity.TAG_VERSION_UPDATE;

    @Override
    public int getComponentTag(){
        return m_componentTag;
    }

    public static VersionUpdateComponent getNewInstance(UpdateVersionBean bean){
        VersionUpdateComponent versionUpdateComponent = new VersionUpdateComponent();

        if(bean!=null){
            // True only when the style code is 0.
            versionUpdateComponent.colorless = bean.getAppCssType()==0;
            versionUpdateComponent.downloadUrl = bean.getApkFile();
            versionUpdateComponent.packMd5 = bean.getPackMd5();
            versionUpdateComponent.version = bean.getInnerVersion();
            versionUpdateComponent.showVersion = bean.getShowVersion();
        }

        return versionUpdateComponent;
    }


    public static VersionUpdateComponent getNewInstance(UpdateVersionBeanNew bean){
        VersionUpdateComponent versionUpdateComponent = new VersionUpdateComponent();

        if(bean!=null){
            // Here the flag is true only when the style code is 2.
            versionUpdateComponent.colorless = bean.getAppStyle()==2;
            versionUpdateComponent.downloadUrl = bean.getDownloadUrl();
            versionUpdateComponent.packMd5 = bean.getPackMd5();
            try {
                // A numeric string such as "12" gives 12. A string like "1.2.0", or null, throws
                // NumberFormatException, and version falls back to 0 while showVersion still keeps
                // the raw string.
                versionUpdateComponent.version  =  Integer.parseInt(bean.getVersion());
            }catch (NumberFormatException e){
                versionUpdateComponent.version = 0;
                e.printStackTrace();
            }
            versionUpdateComponent.showVersion = bean.getVersion();
        }

        return versionUpdateComponent;
    }

}
