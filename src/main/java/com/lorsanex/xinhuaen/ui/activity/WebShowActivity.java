/*
 * Shows a web page named in the launching intent inside a WebView that is built in code and added
 * to a container, with a title bar that follows the page. init reads the intent extras and sets
 * the title, then sets up the shared-element transition, then setupWebView configures the WebView,
 * starts the load and records browse and tracking events. The WebView clients keep mUrl on the
 * latest navigated URL, show a no-network placeholder when a load fails while offline, and swap
 * the title bar for a floating back button when the URL carries fullscreen=1. Back presses walk
 * the WebView history before the activity is left.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.view.CustomTitleBar;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;

import java.util.Locale;

public class WebShowActivity extends BaseSwipeBackActivity {

    /**
     * Starts as the "key_url" extra and is overwritten on each navigation by
     * shouldOverrideUrlLoading, so the no-network retry reloads the last page navigated to rather
     * than the first one.
     */
    private String mUrl;
    @BindView(R.id.web_view_container)
    FrameLayout mWebViewContainer;
    /**
     * Created in setupWebView instead of being bound from the layout, so it is null until init has
     * run.
     */
    private WebView mWebView;
    @BindView(R.id.iv_back_top)
    ImageView mIvBack;
    @BindView(R.id.rl_no_network)
    RelativeLayout mRlNoNetwork;
    @BindView(R.id.custom_title_bar)
    CustomTitleBar mCustomTitleBar;
    /**
     * Title from "key_title"; when it is empty the page's own title fills the bar instead.
     */
    private String mTitle;
    /**
     * From "key_id"; it only decides which browse event setupWebView reports.
     */
    private String mId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_show;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        //WebShow界面禁用滑动返回
        mSwipeBackHelper.setSwipeBackEnable(false);
        mUrl = getIntent().getStringExtra("key_url");
        mTitle = getIntent().getStringExtra("key_title");
        mId = getIntent().getStringExtra("key_id");
        if (!TextUtils.isEmpty(mTitle)) {
            mCustomTitleBar.setTitle(mTitle);
        }
        // initAnim needs mTitle already read, because the transition name is built from it;
        // setupWebView comes last because it uses the bound views.
        initAnim();
        setupWebView();
    }

    /**
     * 初始化切换动画
     */
    private void initAnim() {
        // Below level 2 the window keeps its default transitions. A shared element on the calling
        // screen can only pair with the title if it carries the same "name:" + title transition
        // name.
        if (ConfigManager.newInstance().getAnimLevel() >= 2) {
            ViewCompat.setTransitionName(mCustomTitleBar.mTvTitle, "name:" + mTitle);
            TransitionSet set = new TransitionSet();
            ChangeBounds changeBounds = new ChangeBounds();
            set.addTransition(changeBounds);
            ChangeTransform changeTransform = new ChangeTransform();
            set.addTransition(changeTransform);
            // Both transitions run for 300 ms, target only the title view, and are used for
            // entering and for returning.
            set.setDuration(300);
            set.addTarget(mCustomTitleBar.mTvTitle);
            getWindow().setSharedElementEnterTransition(set);
            getWindow().setSharedElementExitTransition(set);
        }
    }

    private void setupWebView() {
        // Built with the application instance as its context rather than the activity.
        mWebView = new WebView(NewsApplication.instance);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        String agentString = settings.getUserAgentString();
        // Appends the app's token after the WebView's default user agent, which stays in front.
        settings.setUserAgentString(agentString + " XinHuaNetEn/1.1.3");
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Lays the page out at its declared viewport width, and overview mode then zooms it out to
        // fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadsImagesAutomatically(true);
        // Media on the page plays only after a user tap.
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setUseWideViewPort(true);
        mWebViewContainer.addView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent always wins; the page title is used only when none
                // was given.
                if (TextUtils.isEmpty(mTitle)){
                    mCustomTitleBar.setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading indicator is hidden at full progress, and onPageFinished hides it
                // too, so either path clears it.
                if (newProgress == 100) {
                    dismissLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Records the navigated URL. The default implementation returns false, so the
                // WebView still loads the URL itself.
                mUrl = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The placeholder appears only when the device is offline; an error while
                // connected leaves the WebView's own error page in place.
                if (!NetworkUtils.isConnected(mContext)) {
                    handleNoNetwork();
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!NetworkUtils.isConnected(mContext)) {
                    handleNoNetwork();
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer platforms call this overload instead of the string one; it keeps mUrl
                // current in the same way.
                mUrl = request.getUrl().toString();
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Any exception raised while the views are updated is caught and dropped, so the
                // views stay as they were.
                try {
                    super.onPageFinished(view, url);
                    // A finished load restores the page and hides the placeholder shown by
                    // handleNoNetwork, once the connection is back (a failed load finishes too).
                    if (NetworkUtils.isConnected(mContext)) {
                        mWebView.setVisibility(View.VISIBLE);
                        mRlNoNetwork.setVisibility(View.GONE);
                    }
                    // Checked on every finished page, so the title bar state follows each
                    // navigation.
                    updateTitle(url);
                    dismissLoading();
                } catch (Exception ignored) { }
            }
        });
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Downloads are handed to whatever app handles ACTION_VIEW for the URL; nothing is
            // saved here, nor anything done when no app handles it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) { }
        });
        // Only the first load happens here; later navigations reach mUrl through the client above.
        mWebView.loadUrl(mUrl);

        // No browse event is sent while the JPrivate setting is off.
        if (ConfigManager.newInstance().getJPrivate()) {
            // The null check comes first, so isEmpty is never called on null. For example, mId
            // "topBannerXi" or "0" reports the fixed "XI_21" event, while "123" reports mId,
            // mTitle and HomeActivity.getLastChannelName(). Both branches add the current locale's
            // country code.
            if (mId == null || "0".equals(mId) || mId.isEmpty() || "topBannerXi".equals(mId)) {
                JPrivateEventUtils.onBrowseEvent(this, "XI_21", "XI", "", "1970-01-01 08:00:00", "XI", "专题",Locale.getDefault().getCountry());
            } else {
                JPrivateEventUtils.onBrowseEvent(this, mId, mTitle, "", "1970-01-01 08:00:00", HomeActivity.getLastChannelName(), "链接",Locale.getDefault().getCountry());
            }
        }
        // Tracks the URL under "c" and "in" under "d" right after the first load has been started.
        StatisticHelper.getInstance().addTrack("c", mUrl);
        StatisticHelper.getInstance().addTrack("d", "in");
    }

    /**
     * 处理无网络状态
     */
    private void handleNoNetwork() {
        // The placeholder stays until a later onPageFinished sees a connection again. Each call
        // replaces the earlier click listener, and a tap reloads the current mUrl.
        mWebView.setVisibility(View.GONE);
        mRlNoNetwork.setVisibility(View.VISIBLE);
        mRlNoNetwork.setOnClickListener(v -> {
            //重新加载WebView
            mWebView.loadUrl(mUrl);
        });
    }

    private void updateTitle(String url) {
        // Plain substring test, so "fullscreen=10" also matches. A null or empty URL leaves the
        // title bar shown and the floating back button hidden.
        if (!TextUtils.isEmpty(url) && url.contains("fullscreen=1")) {
            mCustomTitleBar.setVisibility(View.GONE);
            mIvBack.setVisibility(View.VISIBLE);
        } else {
            mCustomTitleBar.setVisibility(View.VISIBLE);
            mIvBack.setVisibility(View.GONE);
        }
    }

    /**
     * The floating back image and the title bar's left icon both go through backWebView, the same
     * path as the system back key.
     */
    @OnClick({R.id.iv_back_top, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
            case R.id.iv_left:
                backWebView();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        backWebView();
    }

    /**
     * webView返回
     */
    private void backWebView() {
        // Clears any loading indicator before going back or leaving.
        dismissLoading();
        // Steps back through the WebView history while there is any. Only when the history is
        // empty does the activity finish, and the WebView is destroyed after super.onBackPressed
        // has been called.
        if (mWebView.canGoBack()) {
            LogUtils.i(mWebView.getUrl());
            mWebView.goBack();
        } else {
            super.onBackPressed();
            mWebView.destroy();
        }
    }
}
