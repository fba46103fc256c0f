/*
 * Lets page script in a WebView read the screen width in dp and ask the native side to resize the
 * WebView to fit its content height.
 */
package com.lorsanex.xinhuaen.utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.ScreenUtils;
import com.lorsanex.xinhuaen.NewsApplication;

/**
 * Description :实现和js 的 交互.
 */
public class LocalJavascriptInterface {

    /**
     *  此变量名必须和 javascript  的提供变量一致
     */
    public static final String JS_VARIABLE = "AndroidNative";

    private static final String TAG = LocalJavascriptInterface.class.getSimpleName();

    private Context mContext;

    private WebView mWebView;

    public LocalJavascriptInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }


    /**
     * The logged sizes come from the application context, while the returned width comes from
     * mContext and is converted to dp.
     */
    @JavascriptInterface
    public int getScreenWidth() {
        LogUtils.d("width : " + ScreenUtils.getScreenWidth(NewsApplication.instance) + ", height " + ScreenUtils.getScreenHeight(NewsApplication.instance));
        return DensityUtils.px2dp(mContext, ScreenUtils.getScreenWidth(mContext)); //转为dp
    }

    /**
     * WebView calls this from a background thread, so the layout change is posted with
     * runOnUiThread, and mContext must be an Activity for the cast to work. The height arrives in
     * dp and is scaled by the display density; for example, 200 at density 3.0 gives 600 px,
     * truncated to an int. The new LinearLayout.LayoutParams also set the width to the full screen
     * width in pixels and replace any earlier params.
     */
    @JavascriptInterface
    public void resize(final float height) {
        ((Activity)mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("height : " + height);
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(mContext.getResources().getDisplayMetrics().widthPixels, (int)(height * mContext.getResources().getDisplayMetrics().density)));
            }
        });

    }

}
