/*
 * Finds the refresh layout and the list view by id in the inflated layout and stores them in the
 * fragment's fields. Unbind clears those fields.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public class GeneralHomeFragment_ViewBinding implements Unbinder {
  private GeneralHomeFragment target;

  public GeneralHomeFragment_ViewBinding(GeneralHomeFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'mRvHome'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeneralHomeFragment target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvHome = null;
  }
}
