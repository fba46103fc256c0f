package com.lorsanex.xinhuaen.widget;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * A WebChromeClient that leaves a page's fullscreen (HTML5) video to a VideoImpl.
 */
public class BaseWebChromeClient extends WebChromeClient {

    private final VideoImpl mVideo;

    public BaseWebChromeClient(VideoImpl video) {
        mVideo = video;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        mVideo.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        mVideo.onHideCustomView();
    }
}
