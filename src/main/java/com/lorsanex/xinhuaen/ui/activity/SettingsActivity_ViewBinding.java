/*
 * Connects SettingsActivity's bound fields and its click handler to the views in its layout. The
 * constructor looks up each required view, casts it to the field's type and stores it. Clickable
 * rows also get a listener that forwards to the activity's single onClick. Those views are kept
 * here so unbind can detach their listeners and drop every reference; unbind must run exactly
 * once, after the activity is done with its views.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.lorsanex.xinhuaen.R;

/**
 * 设置页
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the bindings as already cleared.
     */
    private SettingsActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove them.
     */
    private View switchNewAlertView;
    private View ivLeftView;
    private View rlFontSizeView;
    private View rlClearCacheView;
    private View rlPrivatePolicyView;
    private View rlTermsOfServiceView;
    private View websiteView;




    public SettingsActivity_ViewBinding(SettingsActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View view) {
        this.target = target;

        // Required lookups throw if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.mEditionSwitch = Utils.findRequiredViewAsType(view, R.id.switch_edition, "field 'mEditionSwitch'", SwitchView.class);
        View viewNews = Utils.findRequiredView(view, R.id.switch_new_alert, "field 'mSwitchNewAlert' and method 'onClick'");
        target.mSwitchNewAlert = Utils.castView(viewNews, R.id.switch_new_alert, "field 'mSwitchNewAlert'", SwitchView.class);
        this.switchNewAlertView = viewNews;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, then routes to onClick, which tells rows apart by view id.
        viewNews.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.mLlMyEditionTips = Utils.findRequiredViewAsType(view, R.id.ll_my_edition_tips, "field 'mLlMyEditionTips'", LinearLayout.class);
        target.mRvMyEdition = Utils.findRequiredViewAsType(view, R.id.rv_my_edition, "field 'mRvMyEdition'", RecyclerView.class);
        target.mTvCacheSize = Utils.findRequiredViewAsType(view, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
        View viewWebsite = Utils.findRequiredView(view, R.id.rl_website, "field 'mWebsite' and method 'onClick'");
        target.mWebsite = Utils.castView(viewWebsite, R.id.rl_website, "field 'mWebsite'", RelativeLayout.class);
        this.websiteView = viewWebsite;
        viewWebsite.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.m_stageLayout = Utils.findRequiredViewAsType(view, R.id.layout_stage, "field 'm_stageLayout'", LinearLayout.class);
        // iv_left and the rows below are bound for clicks only and have no field in the activity.
        this.ivLeftView = Utils.findRequiredView(view, R.id.iv_left, "method 'onClick'");
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        this.rlFontSizeView = Utils.findRequiredView(view, R.id.rl_font_size, "method 'onClick'");
        rlFontSizeView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        this.rlClearCacheView = Utils.findRequiredView(view, R.id.rl_clear_cache, "method 'onClick'");
        rlClearCacheView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        this.rlPrivatePolicyView = Utils.findRequiredView(view, R.id.rl_private_policy, "method 'onClick'");
        rlPrivatePolicyView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        this.rlTermsOfServiceView = Utils.findRequiredView(view, R.id.rl_terms_of_service, "method 'onClick'");
        rlTermsOfServiceView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

    }

    /**
     * A second call throws. The first call nulls the activity's view fields, then detaches each
     * click listener.
     */
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mEditionSwitch = null;
            target.mSwitchNewAlert = null;
            target.mLlMyEditionTips = null;
            target.mRvMyEdition = null;
            target.mTvCacheSize = null;
            target.mWebsite = null;
            target.m_stageLayout = null;

            // Clearing the listeners stops these views from holding the activity through them.
            this.switchNewAlertView.setOnClickListener(null);
            this.switchNewAlertView = null;
            this.websiteView.setOnClickListener(null);
            this.websiteView = null;
            this.ivLeftView.setOnClickListener(null);
            this.ivLeftView = null;
            this.rlFontSizeView.setOnClickListener(null);
            this.rlFontSizeView = null;
            this.rlClearCacheView.setOnClickListener(null);
            this.rlClearCacheView = null;
            this.rlPrivatePolicyView.setOnClickListener(null);
            this.rlPrivatePolicyView = null;
            this.rlTermsOfServiceView.setOnClickListener(null);
            this.rlTermsOfServiceView = null;
        }
    }
}
