package com.lorsanex.xinhuaen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * Shows a web page's fullscreen video over the whole window, in landscape and without the status
 * bar, and puts everything back when the page leaves fullscreen.
 */
public class VideoImpl {

    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

    private final Activity mActivity;
    private final WebView mWebView;

    private View mCustomView;
    private FrameLayout mFullscreenContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    // The orientation asked for before fullscreen, given back on hide.
    private int mOriginalOrientation;

    public VideoImpl(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    /**
     * Only one fullscreen view at a time: while one is shown, a new one is dismissed at once
     * through its own callback.
     */
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }
        mOriginalOrientation = mActivity.getRequestedOrientation();
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        mFullscreenContainer = new FullscreenHolder(mActivity);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        // Added to the decor view, the holder covers the whole window above the activity layout.
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        mCustomView = view;
        mCustomViewCallback = callback;
        // INVISIBLE rather than GONE keeps the page's place in the outer ScrollView.
        mWebView.setVisibility(View.INVISIBLE);
        setStatusBarVisibility(false);
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Does nothing when no fullscreen view is shown.
     */
    public void onHideCustomView() {
        if (mCustomView == null) {
            return;
        }
        setStatusBarVisibility(true);
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        mCustomView = null;
        WebChromeClient.CustomViewCallback callback = mCustomViewCallback;
        mCustomViewCallback = null;
        if (callback != null) {
            callback.onCustomViewHidden();
        }
        mWebView.setVisibility(View.VISIBLE);
        mActivity.setRequestedOrientation(mOriginalOrientation);
    }

    // 全屏时隐藏状态栏
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The mask limits the change to FLAG_FULLSCREEN and leaves the other window flags alone.
        mActivity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black background; it takes every touch so nothing reaches the activity views underneath.
     */
    private static class FullscreenHolder extends FrameLayout {

        FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(Color.BLACK);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }
}
