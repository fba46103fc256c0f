/*
 * Wraps the search layout in a holder of typed, non-null view references: two RecyclerViews, a
 * SmartRefreshLayout, an EditText, a LinearLayout, a RelativeLayout and five TextViews. Both
 * inflate overloads build the tree from R.layout.activity_search and pass it to bind. bind
 * resolves all eleven child IDs in a fixed order and throws on the first one it cannot find, so it
 * never returns a partly filled holder. The root must be a LinearLayout. Every field is final and
 * set once by the private constructor, so a binding never changes after bind returns.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type is narrowed from View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bRecycler;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvResult;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bRecycler,
      @NonNull LinearLayout lin, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull RelativeLayout rlHint, @NonNull RecyclerView rvHistory, @NonNull EditText searchEt,
      @NonNull TextView tvCancel, @NonNull TextView tvClear, @NonNull TextView tvNo,
      @NonNull TextView tvRecent, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.bRecycler = bRecycler;
    this.lin = lin;
    this.mRefreshLayout = mRefreshLayout;
    this.rlHint = rlHint;
    this.rvHistory = rvHistory;
    this.searchEt = searchEt;
    this.tvCancel = tvCancel;
    this.tvClear = tvClear;
    this.tvNo = tvNo;
    this.tvRecent = tvRecent;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are dropped until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create LayoutParams that suit it. Attaching
    // is always false here and done by the explicit addView below. As a result, the value bound is
    // the inflated layout itself and not the parent, which inflate would return if it attached the
    // view itself.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, which skips the constructor call while id
    // still holds the ID that failed. For example, if R.id.rv_history is absent, the first four
    // lookups succeed, the fifth breaks, and rv_history is the name reported.
    missingId: {
      id = R.id.b_recycler;
      RecyclerView bRecycler = rootView.findViewById(id);
      if (bRecycler == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = rootView.findViewById(id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a LinearLayout. Any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new ActivitySearchBinding((LinearLayout) rootView, bRecycler, lin, mRefreshLayout,
          rlHint, rvHistory, searchEt, tvCancel, tvClear, tvNo, tvRecent, tvResult);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so the
    // message names the exact ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
