/*
 * Connects ChannelListActivity to its layout: four views are looked up by id into the activity's
 * fields, and the iv_left and iv_right icons are wired to its onClick through debouncing
 * listeners. unbind reverses all of this and may run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.foundao.library.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public class ChannelListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChannelListActivity target;

  /**
   * Holds the iv_left view so unbind can detach its click listener; the next field does the same
   * for iv_right.
   */
  private View view7f0900e6;

  private View view7f0900eb;

  @UiThread
  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelListActivity_ViewBinding(final ChannelListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'mRvChannel'", RecyclerView.class);
    target.mCustomTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mCustomTitleBar'", CustomTitleBar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f0900e6 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListActivity target = this.target;
    // A second call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvChannel = null;
    target.mCustomTitleBar = null;
    target.mTvTitle = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
