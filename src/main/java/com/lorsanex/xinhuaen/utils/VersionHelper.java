/*
 * Checks the server for a newer app version and sends users to the Play Store listing.
 * checkVersionUpdate queries the repository asynchronously, stores the returned colorless setting
 * in ConfigManager, compares the server's version code with the installed one, and reports the
 * result through an OnVersionListener. getApkDownloadPath builds the local file path for a
 * downloaded package.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.foundao.library.base.BaseActivity;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.http.exception.ExceptionHandler;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.AppUtils;
import com.foundao.library.utils.FileUtils;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.component.VersionUpdateComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;

import java.io.File;

/**
 * version update helper
 *
 */

public class VersionHelper {

    /**
     * Opens the store page for the given package name. setPackage ties the intent to the Play
     * Store app, and NEW_TASK lets a non-Activity context start it. Any failure, such as no store
     * being installed, is caught and printed, and an empty name does nothing.
     */
    public static void launchAppDetail(Context ctx, String appGoogleMarket) {
        try {
            if (TextUtils.isEmpty(appGoogleMarket)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + appGoogleMarket);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.setPackage("com.android.vending");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An implementation whose methods do nothing, so callers can override only the callbacks they
     * need.
     */
    public static class SimpleVersionListener implements OnVersionListener {

        @Override
        public void onComplete() {

        }

        @Override
        public void onHasLatestVersion() {

        }

        @Override
        public void onUpdateVersion(String downloadUrl, String version, boolean fromGP) {

        }

        @Override
        public void onStart() {

        }
    }

    public interface OnVersionListener {
        void onStart();
        void onComplete();
        /**
         * 有新版本
         *
         * @param downloadUrl 下载路径
         * @param version     新版本号
         */
        void onUpdateVersion(String downloadUrl, String version, boolean fromGP);

        /**
         * 已是最新版本
         */
        void onHasLatestVersion();
    }




    /**
     * 检测版本更新
     */
    public static void checkVersionUpdate(BaseActivity activity, final OnVersionListener listener) {
        RepositoryFactory.get().checkUpdateVersion(new IDataCallback<BaseEntity>() {
            @Override
            public void success(BaseEntity baseEntity) {
                // When the response has no version update component, no listener method runs and
                // the colorless setting is left unchanged.
                VersionUpdateComponent updateComponent = (VersionUpdateComponent) baseEntity.getComponent(ComponentTagEntity.TAG_VERSION_UPDATE);
                if (updateComponent != null) {
                    // The setting is stored even when listener is null.
                    ConfigManager.newInstance().setColorless(updateComponent.colorless);
                    if (listener != null) {
                        if (isLatestVersion(updateComponent.version)) {
                            listener.onHasLatestVersion();
                        } else {
                            // This path always passes fromGP as false, and the version number is
                            // converted to text.
                            listener.onUpdateVersion(updateComponent.downloadUrl, updateComponent.version + "", false);
                        }
                        // Runs after either outcome, but only when the component was found.
                        listener.onComplete();
                    }
                }
            }

            @Override
            public void failure(ApiException e) {
                // On failure the error goes to the shared handler, and the listener is not called
                // at all, not even onComplete.
                ExceptionHandler.handleException(e);
            }
        });
    }


    /**
     * 是否是最新版本
     */

    private static boolean isLatestVersion(int version) {
        // Compares integer version codes: an installed 12 against a server 12 counts as latest,
        // while 11 against 12 leads to onUpdateVersion.
        int appVersion = AppUtils.getVersionCode(NewsApplication.instance);
        return appVersion >= version;
    }

    public static String getApkDownloadPath(String downloadUrl) {
        // Joins the app's disk directory for "xinhuaen" with the file name taken from the URL.
        return FileUtils.getDiskFileDir(NewsApplication.instance, "xinhuaen") + File.separator + FileUtils.getFileNameByUrl(downloadUrl);
    }


}
