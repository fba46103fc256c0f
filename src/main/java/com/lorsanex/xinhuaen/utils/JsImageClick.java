/*
 * Connects image taps in a WebView page to native preview screens. The page's script calls
 * openImage with every image URL and the index that was tapped, and the method starts a preview
 * activity with them.
 */
package com.lorsanex.xinhuaen.utils;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.LogUtils;
import com.lorsanex.xinhuaen.ui.activity.PhotoPreview2Activity;
import com.lorsanex.xinhuaen.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Description :图片点击事件
 * 实现和js 的 交互.
 */
public class JsImageClick {

    /**
     *  此变量名必须和 javascript  的提供变量一致
     */
    public static final String JS_VARIABLE = "ImageClick";

    private static final String TAG = JsImageClick.class.getSimpleName();

    private Context mContext;

    public JsImageClick(Context context) {
        this.mContext = context;
    }


    /**
     * WebView runs this on its own background thread. The newer preview opens only when the config
     * flag is on and there are at least two URLs, so a single image always opens
     * PhotoPreviewActivity. No NEW_TASK flag is added, so mContext is expected to be an Activity.
     */
    @JavascriptInterface
    public void openImage(String[] srcArr, int pos) {
        LogUtils.d(TAG, "srcArr size : " + srcArr.length + ", pos : " + pos);
        ArrayList<String> urls = new ArrayList<>();
        Collections.addAll(urls, srcArr);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", pos);
        if(ConfigManager.newInstance().getPicturePreviewNew() && urls.size() > 1){
            intent.setClass(mContext, PhotoPreview2Activity.class);
        }else{
            intent.setClass(mContext, PhotoPreviewActivity.class);
        }
        mContext.startActivity(intent);
    }

}
