/*
 * Binds SearchHistoryView's four view fields by id inside its inflated layout, with each required
 * lookup failing with an error naming the field if the view is missing. unbind clears those
 * fields, and a second call throws.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class SearchHistoryView_ViewBinding implements Unbinder {
  private SearchHistoryView target;

  public SearchHistoryView_ViewBinding(SearchHistoryView target) {
    // The view itself is the root of the lookups, since it inflated its layout into itself.
    this(target, target);
  }

  public SearchHistoryView_ViewBinding(SearchHistoryView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlClearAll = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'mRlClearAll'", RelativeLayout.class);
    target.mLlClearAll = Utils.findRequiredViewAsType(source, R.id.ll_clear_all, "field 'mLlClearAll'", LinearLayout.class);
    // mClearAll is typed as plain View, so it is looked up without a type cast.
    target.mClearAll = Utils.findRequiredView(source, R.id.ll_clear, "field 'mClearAll'");
  }

  @Override
  public void unbind() {
    SearchHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRlClearAll = null;
    target.mLlClearAll = null;
    target.mClearAll = null;
  }
}
