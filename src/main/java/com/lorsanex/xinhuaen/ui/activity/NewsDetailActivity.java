/*
 * Shows one news article. init reads the article id and title from the launching intent, puts the
 * title in both title views, sets up the optional entry transition and configures the WebView,
 * then fetches the article. The fetched fields fill the header, and the body is either loaded into
 * the WebView or, for a link article, handed to WebShowActivity. Scrolling drives two pieces of
 * shared state: the bottom bar slides away on downward scroll and returns on upward scroll or
 * after a 500 ms pause, and a compact title bar fades in past 600 px. Toolbar clicks route through
 * onClick; the chosen font size is stored and re-applied after every page load.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.LogUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.view.ScaleLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.helper.ShareHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleHybridDetailComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleDetailSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;
import com.lorsanex.xinhuaen.share.NewsShare;
import com.lorsanex.xinhuaen.ui.dialog.FontSizeDialog;
import com.lorsanex.xinhuaen.utils.DateUtils;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;
import com.lorsanex.xinhuaen.utils.JsImageClick;
import com.lorsanex.xinhuaen.utils.LocalJavascriptInterface;
import com.lorsanex.xinhuaen.utils.WebUtils;
import com.lorsanex.xinhuaen.widget.BaseWebChromeClient;
import com.lorsanex.xinhuaen.widget.NewsVideoPlayer;
import com.lorsanex.xinhuaen.widget.SimpleScrollView;
import com.lorsanex.xinhuaen.widget.VideoImpl;

import java.util.HashMap;

public class NewsDetailActivity extends BaseSwipeBackActivity {

    /**
     * The what-code of the delayed message that brings the bottom bar back; initEvent posts and
     * cancels it, and only handleMessage acts on it.
     */
    private static final int ANIMATION_CODE = 1;
    /**
     * Intent extra keys a launcher sets: the id drives the detail request, and the title is shown
     * before the request returns and forms the transition name.
     */
    public static final String ARTICLE_UUID = "article_uuid";
    public static final String ARTICLE_TITLE = "article_title";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.scroll_view)
    SimpleScrollView mScrollView;
    @BindView(R.id.scale_layout)
    ScaleLayout mScaleLayout;
    @BindView(R.id.video_player)
    NewsVideoPlayer mVideoPlayer;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.rl_no_net)
    RelativeLayout mRlNoNet;
    @BindView(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @BindView(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @BindView(R.id.ll_bottom_right_view)
    LinearLayout mLlBottomRightView;
    @BindView(R.id.tv_news_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_collection)
    ImageView mIvCollection;
    @BindView(R.id.include_bottom)
    LinearLayout mIncludeBottom;
    @BindView(R.id.layout_alpha_title)
    FrameLayout m_layoutAlphaTitle;
    @BindView(R.id.view_title_line)
    View m_titleLine;
    @BindView(R.id.txt_title)
    TextView m_txtAlphaTitle;

    /**
     * init overwrites these with the intent extras; getStringExtra gives null, not this empty
     * default, when an extra is absent.
     */
    private String mArticleUuid = "";
    private String mTitle = "";
    /**
     * Used by the collect and share paths when the ECS flag is off.
     */
    private ArticleBean mArticleBean;
    /**
     * Set in success before the checkEntity test, so it holds the fetched entity even when that
     * check fails; share treats both beans being null as nothing to share.
     */
    private BaseEntity mArticleBean2;
    private String mVideoHtml;
    /**
     * True while the bottom bar's slide animation runs; bottomAnimation ignores requests while it
     * is set.
     */
    private boolean isAnimation = false;
    /**
     * Whether the bottom bar is at translation 0; it starts true, so a show request does nothing
     * until a hide has happened.
     */
    private boolean mCurrentBottomState = true;
    /**
     * Built on the first font-setting click and reused afterwards.
     */
    private FontSizeDialog mFontSizeDialog;
    private DataStorage mDataStorage;
    /**
     * Read only when the ECS flag is on; -1 if the extra is missing, and 0 if the flag is off.
     */
    private int m_entityInstanceId;

    /**
     * Created on the main thread, so it posts to the main looper; the delayed message shows the
     * bottom bar once downward scrolling has paused for 500 ms.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIMATION_CODE) {
                bottomAnimation(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The extras are read first because the title feeds both title views and initAnim's
        // transition name, and the id feeds getNewsDetails.
        mArticleUuid = getIntent().getStringExtra(ARTICLE_UUID);
        mTitle = getIntent().getStringExtra(ARTICLE_TITLE);
        mTvTitle.setText(mTitle);

        // Hidden at first; initEvent raises its alpha with scroll depth.
        m_layoutAlphaTitle.setAlpha(0);
        m_txtAlphaTitle.setText(mTitle);
        mDataStorage = DataStorage.defaultDataStorage();
        if (ConfigManager.newInstance().getEcsOn()) {
            m_entityInstanceId = getIntent().getIntExtra("ENTITY_INSTANCE_ID", -1);
        }
        // initWebView runs before getNewsDetails so the clients and JavaScript interfaces are in
        // place before any content is loaded.
        initAnim();
        initWebView();
        getNewsDetails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers acts on all WebViews in the process, not just this one; resumeTimers in
        // onResume balances it.
        mWebView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.resumeTimers();
    }

    private void updateVideoInfo(ArticleBean articleBean) {
        mVideoPlayer.loadCoverImage(articleBean.getCover());
        mVideoPlayer.setUp(articleBean.getMediaUrl(), true, "");
    }

    /**
     * Offline, swaps the scroll view and bottom-right view for the no-network panel; tapping the
     * panel restores them and calls this again, which re-checks connectivity, so a tap while still
     * offline just shows the panel again.
     */
    private void getNewsDetails() {
        if (!NetworkUtils.isConnected(mContext)) {
            mScrollView.setVisibility(View.GONE);
            mLlBottomRightView.setVisibility(View.GONE);
            mIvEmptyImage.setImageResource(R.mipmap.ic_no_network);
            mTvEmptyText.setText(getString(R.string.no_network));
            mRlNoNet.setVisibility(View.VISIBLE);
            mRlNoNet.setOnClickListener(view -> {
                mScrollView.setVisibility(View.VISIBLE);
                mLlBottomRightView.setVisibility(View.VISIBLE);
                mRlNoNet.setVisibility(View.GONE);
                getNewsDetails();
            });
            return;
        }

        // The callback touches views, so it has to be delivered on the main thread.
        RepositoryFactory.get().getArticleDetail2(mArticleUuid, new IDataCallback<BaseEntity>() {
            @Override
            public void success(BaseEntity baseEntity) {
                // Loading is dismissed on both outcomes; a failure leaves the page showing only
                // the intent title.
                dismissLoading();
                mArticleBean2 = baseEntity;
                // An entity that fails checkEntity leaves the header as set from the intent and
                // loads no body.
                if (ArticleDetailSystem.checkEntity(baseEntity)) {
                    HashMap<String, Object> detailVO = ArticleDetailSystem.getDetailVO(baseEntity);
                    mTvTitle.setText(String.valueOf(detailVO.get("title")));
                    mTvSource.setText(String.valueOf(detailVO.get("sourceName")));
                    // publishTime is cast to Long, so the map must hold a Long under that key.
                    mTvTime.setText(DateUtils.formatDetailTime((Long) detailVO.get("publishTime")));
                    if (CollectSystem.hasCollect(mArticleBean2)) {
                        mIvCollection.setImageResource(R.mipmap.ic_blue_collect);
                    } else {
                        mIvCollection.setImageResource(R.mipmap.ic_black_collect);
                    }

                    // isSupportH5 and isLink are unboxed from the map, so both keys must be
                    // present as Booleans; isSupportH5 only toggles the ScaleLayout here.
                    boolean isSupportH5 = (boolean) detailVO.get("isSupportH5");
                    if (isSupportH5) {
                        mScaleLayout.setVisibility(View.GONE);
                    } else {
                        mScaleLayout.setVisibility(View.VISIBLE);
                    }
                    ArticleHybridDetailComponent articleHybridDetailComponent = (ArticleHybridDetailComponent) baseEntity.getComponent(ComponentTagEntity.TAG_HYBRID_DETAIL);
                    // A link article passes the hybrid component's content as the URL to
                    // WebShowActivity with overridePendingTransition(0, 0) and finishes this
                    // screen; any other article loads the map's content as HTML, with the
                    // component's title passed along.
                    if ((boolean) detailVO.get("isLink")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_url", articleHybridDetailComponent.content);
                        bundle.putString("key_title", articleHybridDetailComponent.title);
                        overridePendingTransition(0, 0);
                        readyGoThenFinish(WebShowActivity.class, bundle);
                    } else {
                        WebUtils.loadDataWithBaseURL(mWebView, String.valueOf(detailVO.get("content")), articleHybridDetailComponent.title);
                    }
                }
            }

            @Override
            public void failure(ApiException e) {
                dismissLoading();
            }
        });
    }

    /**
     * Bean-based counterpart of the branch in success: links go to WebShowActivity; otherwise the
     * content, prefixed by mVideoHtml when isSupportH5 is true, is loaded into the WebView.
     */
    private void setContent(ArticleBean articleBean) {
        if (articleBean.isLink()) {
            Bundle bundle = new Bundle();
            bundle.putString("key_url", articleBean.getContent());
            bundle.putString("key_title", articleBean.getTitle());
            if (articleBean.isLink()) {
                overridePendingTransition(0, 0);
            }
            readyGoThenFinish(WebShowActivity.class, bundle);
        } else {
            String content;
            if (articleBean.isSupportH5()) {
                content = mVideoHtml + articleBean.getContent();
            } else {
                content = articleBean.getContent();
            }
            WebUtils.loadDataWithBaseURL(mWebView, content, articleBean.getTitle());
        }
    }

    private void initAnim() {
        // Runs only at animation level 2 or above. The launching screen's shared view must carry
        // the same "name:" + title transition name for the 300 ms bounds and transform transition
        // to pair with it.
        if (ConfigManager.newInstance().getAnimLevel() >= 2) {
            ViewCompat.setTransitionName(mTvTitle, "name:" + mTitle);
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new ChangeBounds());
            transitionSet.addTransition(new ChangeTransform());
            transitionSet.setDuration(300);
            transitionSet.addTarget(mTvTitle);
            getWindow().setSharedElementEnterTransition(transitionSet);
            getWindow().setSharedElementExitTransition(transitionSet);
            // Source and time fade from 0 to 1 over one second; setListener(null) clears any
            // listener left on each view's reused ViewPropertyAnimator.
            mTvSource.setAlpha(0);
            mTvSource.animate()
                    .alpha(1)
                    .setDuration(1000)
                    .setListener(null);
            mTvTime.setAlpha(0);
            mTvTime.animate()
                    .alpha(1)
                    .setDuration(1000)
                    .setListener(null);
        }
    }

    /**
     * Configures the WebView once, before any load: JavaScript and DOM storage on, wide viewport
     * fitted to the screen, pinch zoom, cached copies preferred over the network, no scroll bars,
     * single-column layout.
     */
    private void initWebView() {
        // Starts the outer scroll view at its top.
        mScrollView.fullScroll(View.FOCUS_UP);
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings mWebSettings = mWebView.getSettings();
        //設置支持js
        mWebSettings.setJavaScriptEnabled(true);
        //使網頁可以自動適應屏幕
        mWebSettings.setUseWideViewPort(true);
        // Keeps the default user agent and appends a space and an app token to it.
        mWebSettings.setUserAgentString(mWebSettings.getUserAgentString() + " XinHuaNet/1.1.3");
        //設置加載進來的頁面自適應手機屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        //設置是否顯示縮放按鈕,已縮放時才有作用
        //設置是否支持變焦
        mWebSettings.setDisplayZoomControls(false);
        // Zoom needs both support and built-in controls; the setDisplayZoomControls(false) call
        // above hides the on-screen buttons while pinch zoom still works.
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebView.setClickable(true);
        //設置緩存模式
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //設置本地存儲
        mWebSettings.setDomStorageEnabled(true);
        //滾動條
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不顯示
        mWebView.setHorizontalScrollbarOverlay(false);//水平不加深顯示
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);

        // Page scripts reach JsImageClick as window.ImageClick.
        mWebView.addJavascriptInterface(new JsImageClick(mContext), "ImageClick");
        // The page's resize call finds "AndroidNative" only if it is in place before the page loads.
        mWebView.addJavascriptInterface(new LocalJavascriptInterface(mContext, mWebView), "AndroidNative");

        // Returning true on every path means the WebView never navigates away from the loaded
        // article. File links go to an ACTION_VIEW intent; .htm or .html links on one of three
        // listed English news hosts are logged and opened in WebShowActivity; any other URL is
        // dropped. For example, a link ending in .pdf opens externally, while one ending in .php
        // does nothing.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.i(TAG, "shouldOverrideUrlLoading : " + url);
                // endsWith is case-sensitive and sees query strings, so "a.PDF" or "a.pdf?x=1"
                // matches neither branch and is dropped.
                if (url.endsWith(".apk") || url.endsWith(".doc")
                        || url.endsWith(".docx") || url.endsWith(".pdf")
                        || url.endsWith(".xls") || url.endsWith(".txt")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if (url.endsWith(".htm") || url.endsWith(".html")) {
                    if (url.contains("www.lorsanex.com/english")
                            || url.contains("www.news.cn/english")
                            || url.contains("english.news.cn")) {
                        // The browse event records the current article entity and the last home
                        // channel, not the linked page.
                        JPrivateEventUtils.onBrowseEvent(mContext, mArticleBean2, HomeActivity.getLastChannelName());
                        Intent intent = new Intent(NewsDetailActivity.this, WebShowActivity.class);
                        intent.putExtra("key_url", url);
                        startActivity(intent);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs after every load, including the first, so each page gets the stored size
                // once its own scripts are in place.
                super.onPageFinished(webView, url);
                setFontSize(mDataStorage.getString("font_size"));
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }
        });
        mWebView.setWebChromeClient(new BaseWebChromeClient(new VideoImpl(this, mWebView)));
        // Downloads leave the app through an ACTION_VIEW intent, or not at all when no app takes it.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ignored) { }
        });
    }

    /**
     * One handler for four buttons, dispatched by view id. Collect and share pick the ECS entity
     * or the plain bean by the ConfigManager flag, which is read fresh on each click.
     */
    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.iv_share, R.id.iv_font_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collection:
                if (ConfigManager.newInstance().getEcsOn()) {
                    //ECS logic
                    CollectSystem.collect(mArticleBean2, mIvCollection);
                } else {
                    CollectHelper.collect(mArticleBean, mIvCollection);
                }
                break;
            case R.id.iv_font_setting:
                // The dialog's callback stores the size under "font_size" before applying it, so
                // later page loads pick up the same value in onPageFinished.
                if (mFontSizeDialog == null) {
                    mFontSizeDialog = new FontSizeDialog(mContext, fontSize -> {
                        mDataStorage.putString("font_size", fontSize);
                        setFontSize(fontSize);
                    });
                }
                mFontSizeDialog.showPopupWindow();
                break;
            case R.id.iv_share:
                share();
                break;
            default:
                break;
        }
    }

    /**
     * Runs two javascript: URLs in order: the page's setFontSize with the size quoted as a string,
     * then AndroidNative.resize with the page's main height. The null check skips both once
     * onDestroy has cleared mWebView.
     */
    private void setFontSize(String fontSize) {
        if (mWebView != null) {
            mWebView.loadUrl("javascript:window.setFontSize" + "('" + fontSize + "');");
            mWebView.loadUrl("javascript:AndroidNative.resize(getMainHeight())");
        }
    }

    /**
     * Returns early if neither bean is set; otherwise asks for storage permission on every call
     * and, if it is granted, opens the share popup for the ECS entity or for the share model built
     * from the plain bean. A denial only shows a toast.
     */
    private void share() {
        if (mArticleBean == null && mArticleBean2 == null) {
            return;
        }
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        if (ConfigManager.newInstance().getEcsOn()) {
                            new NewsShare(mContext, mArticleBean2).showPopupWindow();
                        } else {
                            new NewsShare(mContext, ShareHelper.getShareModel(mArticleBean)).showPopupWindow();
                        }
                    } else {
                        ToastUtils.showToast("not have storage permission");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: drop child views, load an empty page to stop current content, clear
        // history, detach from the parent, then destroy. Nulling the field makes setFontSize skip
        // later calls; the parent cast needs the WebView still attached.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        dismissLoading(true);
        super.onDestroy();
    }

    @Override
    public void initEvent() {
        mScrollView.setOnScrollListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                // Removing any pending message before posting restarts the delay on each downward
                // step instead of keeping the first deadline.
                if (mHandler.hasMessages(ANIMATION_CODE)) {
                    mHandler.removeMessages(ANIMATION_CODE);
                }
                bottomAnimation(false);
                if (!mHandler.hasMessages(ANIMATION_CODE)) {
                    mHandler.sendEmptyMessageDelayed(ANIMATION_CODE, 500);
                }
            }
            if (scrollY < oldScrollY) {
                bottomAnimation(true);
            }
            // The title bar fades in linearly from 600 to 900 px: scrollY 750 gives (750 - 600) /
            // 300 = 0.5.
            if (scrollY < 600) {
                m_layoutAlphaTitle.setAlpha(0);
            } else {
                m_layoutAlphaTitle.setAlpha((scrollY - 600) / 300.0f);
            }
        });
    }

    /**
     * Slides the bottom bar to 0 (shown) or down 50 dp (hidden) over 500 ms. A request is ignored
     * while an animation runs, when the bar is already in the requested state, or when the view
     * has been unbound. The state flips before the animation starts, so a request dropped
     * mid-animation is not replayed.
     */
    private void bottomAnimation(final boolean isShow) {
        if (!isAnimation && mCurrentBottomState != isShow && mIncludeBottom != null) {
            mCurrentBottomState = isShow;
            float translationY = isShow ? 0 : DensityUtils.dp2px(mContext, 50f);
            mIncludeBottom.animate()
                    .translationY(translationY)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isAnimation = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            isAnimation = false;
                        }
                    })
                    .start();
        }
    }


}
