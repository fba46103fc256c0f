// Stand-in for the CustomPopWindow library (not served by any registry): a builder over
// android.widget.PopupWindow. While shown it can dim the activity behind it (the activity window's
// alpha, put back on dismiss).
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final boolean mIsBackgroundDark;
    private final float mBgDarkAlpha;
    private float mWindowAlpha = 1.0f;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mContext = builder.mContext;
        mIsBackgroundDark = builder.mIsBackgroundDark;
        mBgDarkAlpha = builder.mBgDarkAlpha;
        mPopupWindow = new PopupWindow(builder.mContentView, builder.mWidth, builder.mHeight);
        if (builder.mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(builder.mAnimationStyle);
        }
        // a background lets touches outside the content reach the popup
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(builder.mOutsideTouchDismiss);
        mPopupWindow.setOutsideTouchable(builder.mOutsideTouchDismiss);
        mPopupWindow.setOnDismissListener(this::restoreBackground);
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        darkenBackground();
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    private Window activityWindow() {
        return mContext instanceof Activity ? ((Activity) mContext).getWindow() : null;
    }

    private void darkenBackground() {
        Window window = activityWindow();
        if (!mIsBackgroundDark || window == null || mPopupWindow.isShowing()) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        mWindowAlpha = params.alpha;
        params.alpha = mBgDarkAlpha;
        window.setAttributes(params);
    }

    private void restoreBackground() {
        Window window = activityWindow();
        if (!mIsBackgroundDark || window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = mWindowAlpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mIsBackgroundDark;
        private float mBgDarkAlpha = 0.7f;
        private boolean mOutsideTouchDismiss = true;
        private int mAnimationStyle = -1;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder size(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkAlpha) {
            mBgDarkAlpha = darkAlpha;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            mOutsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
