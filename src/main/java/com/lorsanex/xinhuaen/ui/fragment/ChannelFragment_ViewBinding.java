/*
 * Binds ChannelFragment's mRvHome to the rv_home view on construction and clears it on unbind; a
 * missing or mistyped view fails at bind time.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  public ChannelFragment_ViewBinding(ChannelFragment target, View source) {
    this.target = target;

    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of silently passing.
    this.target = null;

    target.mRvHome = null;
  }
}
