/*
 * Binds WebShowActivity's views and click handlers. The constructor finds each required view by id
 * under the source view (the window's decor view by default) and assigns it to the activity's
 * fields. It also sets debouncing listeners on the back-top image and the left icon, and both call
 * target.onClick. It keeps those two views so that unbind can detach their listeners; unbind
 * clears every field and can run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.foundao.library.view.CustomTitleBar;
import com.lorsanex.xinhuaen.R;

public class WebShowActivity_ViewBinding implements Unbinder {
  private WebShowActivity target;

  private View view7f0900db;

  private View view7f0900e6;

  public WebShowActivity_ViewBinding(WebShowActivity target) {
    // Searches the whole window, so the content view must already be set, since every required
    // lookup fails when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
    this.target = target;

    View view;
    target.mWebViewContainer = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'mWebViewContainer'", FrameLayout.class);
    // iv_back_top is both a field and a click target, so it is found once, cast, and kept in
    // view7f0900db for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back_top, "field 'mIvBack'", ImageView.class);
    view7f0900db = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlNoNetwork = Utils.findRequiredViewAsType(source, R.id.rl_no_network, "field 'mRlNoNetwork'", RelativeLayout.class);
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    // iv_left is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebShowActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewContainer = null;
    target.mIvBack = null;
    target.mRlNoNetwork = null;
    target.mCustomTitleBar = null;

    // Removing the listeners stops the views from still calling into the activity.
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
