// Stand-in for ShareSDK's Platform (not served by any registry): a share is kept in ShareSDK's
// last-share fields instead of being sent, and the listener then gets onComplete on the main
// looper, as when the platform accepts the share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    // Action code the listener gets for a share
    private static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        ShareSDK.lastSharePlatform = mName;
        ShareSDK.lastShareParams = params;
        final PlatformActionListener listener = mListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this, ACTION_SHARE, new HashMap<>()));
        }
    }

    // What is shared; the getters let a test read a kept share.
    public static class ShareParams {
        private String mTitle;
        private String mText;
        private String mImageUrl;
        private Bitmap mImageData;
        private String mUrl;
        private int mShareType;
        private String mQuote;

        public ShareParams() {
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setText(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public String getImageUrl() {
            return mImageUrl;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public Bitmap getImageData() {
            return mImageData;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }

        public int getShareType() {
            return mShareType;
        }

        public void setQuote(String quote) {
            mQuote = quote;
        }

        public String getQuote() {
            return mQuote;
        }
    }
}
