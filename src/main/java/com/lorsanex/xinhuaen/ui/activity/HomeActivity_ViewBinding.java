/*
 * Binds HomeActivity's views by id and sends taps on six of them to the activity's single onClick,
 * passing the tapped view so onClick can tell them apart. The constructor looks up each view in
 * the given root and stores eight of them in the activity's fields. It keeps its own references to
 * the six clickable views so that unbind can later detach their listeners. unbind must come after
 * construction and may run only once; it clears the activity's fields and the listeners in one
 * pass.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.htextview.HTextView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeActivity target;

  private View mIvHomeLogoView;

  private View mViewBackgroundView;

  private View mIvLeftView;

  private View mIvCollectionView;

  private View mIvSettingsView;

  private View mBtnBackTopView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * window and the layout must already be inflated.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id, so the error says what
    // was missing. findRequiredView fails rather than returning null when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_home_logo, "field 'mIvHomeLogo' and method 'onClick'");
    target.mIvHomeLogo = Utils.castView(view, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
    mIvHomeLogoView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding. Through target, the
    // listener keeps the activity reachable from the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mHomeBottomLayout = Utils.findRequiredViewAsType(source, R.id.home_bottom_layout, "field 'mHomeBottomLayout'", RelativeLayout.class);
    target.mBottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mBottomTabLayout'", LinearLayout.class);
    target.mRvHomeTab = Utils.findRequiredViewAsType(source, R.id.rv_home_tab, "field 'mRvHomeTab'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_background, "field 'mViewBackground' and method 'onClick'");
    target.mViewBackground = view;
    mViewBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlBottomSetting = Utils.findRequiredViewAsType(source, R.id.rl_bottom_setting, "field 'mRlBottomSetting'", RelativeLayout.class);
    target.m_hText = Utils.findRequiredViewAsType(source, R.id.htext, "field 'm_hText'", HTextView.class);
    // These views are only click sources: no activity field receives them, only the binding's own
    // reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    mIvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
    mIvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_settings, "method 'onClick'");
    mIvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_top, "method 'onClick'");
    mBtnBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is cleared before anything else, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHomeLogo = null;
    target.mHomeBottomLayout = null;
    target.mBottomTabLayout = null;
    target.mRvHomeTab = null;
    target.mViewBackground = null;
    target.mTvTitle = null;
    target.mRlBottomSetting = null;
    target.m_hText = null;

    // Removing each listener drops the view's link back to the activity through the anonymous
    // listener, and the private reference is nulled after it.
    mIvHomeLogoView.setOnClickListener(null);
    mIvHomeLogoView = null;
    mViewBackgroundView.setOnClickListener(null);
    mViewBackgroundView = null;
    mIvLeftView.setOnClickListener(null);
    mIvLeftView = null;
    mIvCollectionView.setOnClickListener(null);
    mIvCollectionView = null;
    mIvSettingsView.setOnClickListener(null);
    mIvSettingsView = null;
    mBtnBackTopView.setOnClickListener(null);
    mBtnBackTopView = null;
  }
}
