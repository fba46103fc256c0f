/*
 * Builds and shows a share popup whose buttons send an article to Facebook, Twitter, YouTube,
 * WeChat, WeChat Moments or Sina Weibo, or copy its link. Subclasses supply the layout, an
 * optional animation style and extra view wiring. showPopupWindow builds the popup on its first
 * call, attaches the shared click listener and then calls handleLogic. Each click logs a share
 * event, then takes the entity-based path (share2, facebookShare2) when ConfigManager's ecs flag
 * is on or the ShareModel path when it is off, and closes the popup. Share callbacks post toasts
 * to the UI thread and report completed shares through CommonRequest.statisticsShare.
 */
package com.lorsanex.xinhuaen.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.youtube.Youtube;

import com.example.zhouwei.library.CustomPopWindow;
import com.foundao.library.manager.ConfigManager;
import com.lorsanex.xinhuaen.utils.ColorlessUtils;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.model.ShareModel;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.ShareSystem;
import com.lorsanex.xinhuaen.utils.CommonRequest;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;

import java.util.HashMap;

/**
 * Each instance holds either a ShareModel or a BaseEntity, depending on which constructor built
 * it; the other field stays null.
 */
public abstract class BaseShare {
    protected Context mContext;
    protected Activity mActivity;
    protected ShareModel mShareModel;
    /**
     * Created lazily by initPopWindow and then reused by every later showPopupWindow call on the
     * same instance.
     */
    protected CustomPopWindow mCustomPopWindow;
    protected BaseEntity mEntity;

    /**
     * The context must be an Activity, because it is cast here for window access and UI-thread
     * posting; any other Context makes the cast throw ClassCastException. The model feeds the
     * paths taken while the ecs flag is off.
     */
    BaseShare(Context context, ShareModel shareModel) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mShareModel = shareModel;
    }

     /**
      * The entity feeds the paths taken while the ecs flag is on, which turn it into a ShareModel
      * through ShareSystem.getShareModel on every share. mShareModel is left null.
      */
     BaseShare(Context context, BaseEntity entity) {
        this.mContext = context;
        this.mActivity = (Activity) context;
        this.mEntity = entity;
    }

    /**
     * Inflates the subclass layout, sizes the popup, dims the background to 30% alpha and lets an
     * outside touch dismiss it. After that it attaches the platform listeners and the subclass
     * logic to the same view.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        // Uses the shorter screen side, so the popup width stays the same in both orientations;
        // for example, 1080x2340 and 2340x1080 both give 1080.
        int width = screenWidth >= screenHeight ? screenHeight : screenWidth;
        ColorlessUtils.changeColorless(contentView);
        CustomPopWindow.PopupWindowBuilder popupBuilder = new CustomPopWindow
                .PopupWindowBuilder(mContext)
                .size(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.30f)
                .enableOutsideTouchableDissmiss(true);
        // -1 is the sentinel for "no animation", so the builder keeps its default unless a
        // subclass overrides getAnimationStyle.
        if (getAnimationStyle() != -1) {
            popupBuilder.setAnimationStyle(getAnimationStyle());
        }
        mCustomPopWindow = popupBuilder.create();
        // mCustomPopWindow is assigned before the listeners and handleLogic are attached, so their
        // click handlers can dismiss it.
        sharePlatformClick(contentView);
        handleLogic(contentView);
    }
    /**
     * location is a Gravity constant applied against the activity's decor view with zero x and y
     * offsets.
     */
    public void showPopupWindow(int location) {
        // The first call builds the popup; later calls show the same popup, view and listeners
        // again.
        if(mCustomPopWindow ==null) initPopWindow();
        mCustomPopWindow.showAtLocation(mActivity.getWindow().getDecorView(), location, 0, 0);
    }

    /**
     * Called once, right after the popup is created, with the inflated layout so that subclasses
     * can wire their own views.
     */
    protected abstract void handleLogic(View contentView);
    /**
     * The layout must contain all seven share and copy ids that sharePlatformClick looks up.
     */
    protected abstract int getLayoutId();
    /**
     * Returning -1 means no animation style is set on the popup.
     */
    protected int getAnimationStyle() {return -1;}


    private void sharePlatformClick(View contentView) {
        // One listener serves all seven buttons and dispatches on the view id.
        View.OnClickListener clickListener = v -> {//埋点
            // The tracking event is sent before the share starts, on every click, whether or not
            // the share later succeeds. The ecs flag is read again on each click rather than once
            // at construction.
            if (ConfigManager.newInstance().getEcsOn()){
                JPrivateEventUtils.onShareEventEcs(mContext, mEntity);    //ecs使用的
            }else {
                JPrivateEventUtils.onShareEvent(mContext, mShareModel.getArticleUuid(), mShareModel.getTitle());
            }
            switch (v.getId()) {
                case R.id.tv_share_facebook:
                    if (ConfigManager.newInstance().getEcsOn()){
                        facebookShare2();
                    }else {
                        facebookShare();
                    }
                    break;
                case R.id.tv_share_twitter:
                    if (ConfigManager.newInstance().getEcsOn()){
                        share2(Twitter.NAME);
                    }else {
                        share(Twitter.NAME);
                    }
                    break;
                case R.id.tv_share_youTube:
                    if (ConfigManager.newInstance().getEcsOn()){
                        share2(Youtube.NAME);
                    }else {
                        share(Youtube.NAME);
                    }
                    break;
                case R.id.tv_share_wechat:
                    if (ConfigManager.newInstance().getEcsOn()){
                        share2(Wechat.NAME);
                    }else {
                        share(Wechat.NAME);
                    }
                    break;
                case R.id.tv_share_moment:
                    if (ConfigManager.newInstance().getEcsOn()){
                        share2(WechatMoments.NAME);
                    }else {
                        share(WechatMoments.NAME);
                    }
                    break;
                case R.id.tv_share_sina:
                    if (ConfigManager.newInstance().getEcsOn()){
                        share2(SinaWeibo.NAME);
                    }else {
                        share(SinaWeibo.NAME);
                    }
                    break;
                // With the ecs flag on, the link comes from the entity-derived ShareModel;
                // otherwise it comes from mShareModel. A toast confirms the copy in both cases.
                case R.id.tv_copy_link:
                    if (ConfigManager.newInstance().getEcsOn()){
                        CommonUtils.copyContent(mContext, ShareSystem.getShareModel(mEntity).getUrl());
                    } else {
                        CommonUtils.copyContent(mContext, mShareModel.getUrl());
                    }
                    ToastUtils.toastMessage("Link copied");
                    break;
                default:
                    break;
            }
            // Runs after every branch, including default, so any click closes the popup.
            mCustomPopWindow.dissmiss();
        };

        // If the layout lacks any of these ids, findViewById returns null and the
        // setOnClickListener call throws NullPointerException.
        contentView.findViewById(R.id.tv_share_facebook).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_share_twitter).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_share_youTube).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_share_moment).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_share_sina).setOnClickListener(clickListener);
        contentView.findViewById(R.id.tv_copy_link).setOnClickListener(clickListener);
    }

    /**
     * Shares mShareModel to the named platform. WeChat and WeChat Moments are shared straight
     * through the platform API; every other name opens the one-key share GUI.
     */
    private void share(String platFormName) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platFormName);

        //sinaWeibo文本和图片都需要设置
        if(SinaWeibo.NAME.equals(platFormName)){
            oks.setText("【" + mShareModel.getTitle() + "】" + mShareModel.getUrl());
            oks.setImageUrl(mShareModel.getImage());
        }

        // The WeChat targets skip the GUI: a ShareParams is filled in and sent through ShareSDK's
        // platform object.
        if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)){
            Platform platform = ShareSDK.getPlatform(platFormName);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(mShareModel.getTitle() + mShareModel.getUrl());
            sp.setText(mShareModel.getTitle());
            sp.setImageUrl(mShareModel.getImage());
            sp.setUrl(mShareModel.getUrl());
            // SHARE_WEBPAGE sends a link card, so the URL, title, text and image together make up
            // the card.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // Every callback checks mActivity and posts its toast through runOnUiThread before
            // touching the UI. Only onComplete reports the share statistic.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    // The article uuid is reported only on completion; error and cancel just show
                    // a toast.
                    CommonRequest.statisticsShare(mShareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            // The listener is set on the platform before share is called, so it receives the
            // result of this share.
            platform.share(sp);
        }else {
            //title share text共用
            oks.setTitle(mShareModel.getTitle() + mShareModel.getUrl());
            oks.setText(mShareModel.getTitle());

            oks.setImageUrl(mShareModel.getImage());//网络图片rul
            oks.setUrl(mShareModel.getUrl());

            // The callback must be set before show, because show starts the share GUI that reports
            // through it.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    CommonRequest.statisticsShare(mShareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            //启动分享GUI
            oks.show(mContext);
        }


    }

    /**
     * Same flow as share, but the ShareModel is derived from mEntity on each call, and Twitter
     * gets its own text and image handling.
     */
    private void share2(String platFormName) {
        ShareModel shareModel = ShareSystem.getShareModel(mEntity);

        // The bundled logo is decoded on every call, and is used only as Twitter's image when the
        // model has no image URL.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_icon);

        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platFormName);

        //sinaWeibo文本和图片都需要设置
        if(SinaWeibo.NAME.equals(platFormName)){
            oks.setText("【" + shareModel.getTitle() + "】" + shareModel.getUrl());
            oks.setImageUrl(shareModel.getImage());
        }

        // The WeChat branch matches share exactly, except that the listener reports this call's
        // derived shareModel.
        if (Wechat.NAME.equals(platFormName) || WechatMoments.NAME.equals(platFormName)){
            Platform platform = ShareSDK.getPlatform(platFormName);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(shareModel.getTitle() + shareModel.getUrl());
            sp.setText(shareModel.getTitle());
            sp.setImageUrl(shareModel.getImage());
            sp.setUrl(shareModel.getUrl());
            sp.setShareType(Platform.SHARE_WEBPAGE);
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    CommonRequest.statisticsShare(shareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            platform.share(sp);
        }else {
            // For Twitter, the title and URL go into the text only, with no title field. With no
            // image URL, the logo bitmap is attached and no URL is set; otherwise the image URL
            // and the page URL are both set.
            if (Twitter.NAME.equals(platFormName)){
                oks.setText(shareModel.getTitle() + shareModel.getUrl());//twitter去掉title后空格
                if (shareModel.getImage() == null) {
                    oks.setImageData(bitmap);
                }else {
                    oks.setImageUrl(shareModel.getImage());//网络图片rul
                    oks.setUrl(shareModel.getUrl());
                }
            }else{
                //title share text共用
                oks.setTitle(shareModel.getTitle() + shareModel.getUrl());
                // Twitter and WeChat aside, every other platform in this branch gets the same
                // title, text, image and URL layout as in share.
                oks.setText(shareModel.getTitle());
                oks.setImageUrl(shareModel.getImage());//网络图片rul
                oks.setUrl(shareModel.getUrl());
            }

            // The callbacks capture the local shareModel, so the statistic reports the uuid of the
            // entity that was shared.
            oks.setCallback(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                    }
                    CommonRequest.statisticsShare(shareModel.getArticleUuid());
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                    }
                }
            });
            //启动分享GUI
            oks.show(mContext);
        }


    }


    /**
     * facebook share
     */
    private void facebookShare() {
        // Shares straight through ShareSDK's Facebook platform without the GUI. It sends a webpage
        // share whose URL comes from mShareModel, with the title as the quote.
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(mShareModel.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The title travels as the quote on the link post, not as a title field.
        sp.setQuote(mShareModel.getTitle());
        facebook.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   final HashMap<String, Object> hashMap) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                }
                CommonRequest.statisticsShare(mShareModel.getArticleUuid());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                }
            }

        });
        // The listener is set just above, so the outcome of this share triggers the same toasts
        // and the same statistic as the other paths.
        facebook.share(sp);
    }

    /**
     * Entity counterpart of facebookShare, used while the ecs flag is on.
     */
    private void facebookShare2() {
        // Derived once per call; the listener's onComplete reports this model's article uuid.
        ShareModel shareModel = ShareSystem.getShareModel(mEntity);
        Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setUrl(shareModel.getUrl());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setQuote(shareModel.getTitle());
        facebook.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   final HashMap<String, Object> hashMap) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage("", true));
                }
                CommonRequest.statisticsShare(shareModel.getArticleUuid());
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail), false));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> ToastUtils.toastMessage(ResourceUtils.getString(R.string.cancel), false));
                }
            }

        });
        facebook.share(sp);
    }
}
