/*
 * Connects SearchActivity's fields to views in its layout by id, and sends clicks on the cancel
 * text to the activity's onClick through ButterKnife's debouncing listener. Each required lookup
 * fails with an error naming the field if the view is missing or of the wrong type. unbind nulls
 * every bound field and detaches the cancel listener, and it may run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener it set on this view.
   */
  private View mCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
    mCancelView = view;
    // The debouncing listener drops extra taps made in quick succession, so one rapid double tap
    // closes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", EditText.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvSearch'", RecyclerView.class);
    target.mHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mHistoryView'", SearchHistoryView.class);
    target.mSearchResultLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mSearchResultLayout'", LinearLayout.class);
    target.mTvSearchResultNum = Utils.findRequiredViewAsType(source, R.id.tv_search_result_num, "field 'mTvSearchResultNum'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.m_layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'm_layoutSearch'", RelativeLayout.class);
    target.m_stageLayout = Utils.findRequiredViewAsType(source, R.id.layout_stage, "field 'm_stageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mIvClear = null;
    target.mSearchInput = null;
    target.mRvSearch = null;
    target.mHistoryView = null;
    target.mSearchResultLayout = null;
    target.mTvSearchResultNum = null;
    target.mSmartRefreshLayout = null;
    target.m_layoutSearch = null;
    target.m_stageLayout = null;

    // Detaching the listener drops its reference to the activity held by the view.
    mCancelView.setOnClickListener(null);
    mCancelView = null;
  }
}
