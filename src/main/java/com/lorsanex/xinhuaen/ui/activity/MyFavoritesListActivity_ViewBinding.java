/*
 * Binds MyFavoritesListActivity's refresh layout, list, title bar and reveal stage layout by id
 * into its annotated fields. No listeners are set here, so unbind only nulls those four fields.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foundao.library.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public class MyFavoritesListActivity_ViewBinding implements Unbinder {
  private MyFavoritesListActivity target;

  public MyFavoritesListActivity_ViewBinding(MyFavoritesListActivity target) {
    // Searches the activity's whole window, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public MyFavoritesListActivity_ViewBinding(MyFavoritesListActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvFavorites = Utils.findRequiredViewAsType(source, R.id.rv_favorites, "field 'mRvFavorites'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_title_bar, "field 'mTitleBar'", CustomTitleBar.class);
    target.m_stageLayout = Utils.findRequiredViewAsType(source, R.id.layout_stage, "field 'm_stageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyFavoritesListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvFavorites = null;
    target.mTitleBar = null;
    target.m_stageLayout = null;
  }
}
