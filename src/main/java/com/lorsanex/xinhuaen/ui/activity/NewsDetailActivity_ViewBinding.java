/*
 * Binds NewsDetailActivity's fields to views found by id under a source view, and routes clicks on
 * the back, collect, share and font-setting views to its onClick. Each lookup is required, so a
 * missing id or a wrong type fails at bind time with a message naming the field or method. unbind
 * clears the activity's view fields and the four click listeners, and it may run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.foundao.library.view.ScaleLayout;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.NewsVideoPlayer;
import com.lorsanex.xinhuaen.widget.SimpleScrollView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private NewsDetailActivity target;

    /**
     * Kept only so unbind can remove their click listeners; share and font setting have no field
     * in the activity.
     */
    private View viewIvBack;
    private View viewIvCollection;
    private View viewIvShare;
    private View viewIvFontSetting;

    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        // The view is looked up once and then cast, because the same view also gets a click
        // listener; the description names both the field and the method for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The listener ignores further clicks until a re-enable step it posts to the view has run,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", SimpleScrollView.class);
        target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'", ScaleLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", NewsVideoPlayer.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mRlNoNet = Utils.findRequiredViewAsType(source, R.id.rl_no_net, "field 'mRlNoNet'", RelativeLayout.class);
        target.mIvEmptyImage = Utils.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'mIvEmptyImage'", ImageView.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
        target.mLlBottomRightView = Utils.findRequiredViewAsType(source, R.id.ll_bottom_right_view, "field 'mLlBottomRightView'", LinearLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'mTvTitle'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'mIvCollection' and method 'onClick'");
        target.mIvCollection = Utils.castView(view, R.id.iv_collection, "field 'mIvCollection'", ImageView.class);
        viewIvCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIncludeBottom = Utils.findRequiredViewAsType(source, R.id.include_bottom, "field 'mIncludeBottom'", LinearLayout.class);
        target.m_txtAlphaTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'm_txtAlphaTitle'", TextView.class);
        target.m_layoutAlphaTitle = Utils.findRequiredViewAsType(source, R.id.layout_alpha_title, "field 'm_layoutAlphaTitle'", FrameLayout.class);
        // Bound as a plain View, so no cast is needed.
        target.m_titleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'm_titleLine'");

        // Click-only views: kept in this class's fields just so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_font_setting, "method 'onClick'");
        viewIvFontSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be cleared first, so any repeat call sees null
        // and throws.
        NewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity sees null for these views; bottomAnimation and setFontSize
        // check for null before using theirs.
        target.mIvBack = null;
        target.mScrollView = null;
        target.mScaleLayout = null;
        target.mVideoPlayer = null;
        target.mWebView = null;
        target.mRlNoNet = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mLlBottomRightView = null;
        target.mTvTitle = null;
        target.mTvSource = null;
        target.mTvTime = null;
        target.mIvCollection = null;
        target.mIncludeBottom = null;
        target.m_txtAlphaTitle = null;
        target.m_layoutAlphaTitle = null;
        target.m_titleLine = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvCollection.setOnClickListener(null);
        viewIvCollection = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewIvFontSetting.setOnClickListener(null);
        viewIvFontSetting = null;
    }
}
