// Stand-in for ShareSDK's OnekeyShare (not served by any registry): shares what it was given
// straight to the named platform (see Platform: nothing is sent, the share is kept and the callback
// answered).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private String mPlatform;
    private String mTitle;
    private String mText;
    private String mImageUrl;
    private Bitmap mImageData;
    private String mUrl;
    private PlatformActionListener mCallback;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        mImageData = imageData;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    // Every caller names its platform: the platform picker is not part of the stand-in.
    public void show(Context context) {
        if (mPlatform == null) {
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(mTitle);
        params.setText(mText);
        params.setImageUrl(mImageUrl);
        params.setImageData(mImageData);
        params.setUrl(mUrl);
        Platform platform = ShareSDK.getPlatform(mPlatform);
        platform.setPlatformActionListener(mCallback);
        platform.share(params);
    }
}
