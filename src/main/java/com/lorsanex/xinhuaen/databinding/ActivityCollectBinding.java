/*
 * Binds the activity_collect layout to public fields: a RelativeLayout root holding a
 * RecyclerView, a SmartRefreshLayout, a nested RelativeLayout and six TextViews. inflate builds
 * the tree and passes it to bind. bind checks the nine children in a fixed order and either
 * returns a fully populated instance or throws, naming the first child it could not find, so no
 * field of a returned instance is null.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bRecycler;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private, so bind is the only way to create an instance and every field holds a view that bind
   * found.
   */
  private ActivityCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bRecycler, @NonNull SmartRefreshLayout mRefreshLayout,
      @NonNull RelativeLayout rel, @NonNull TextView tvBack, @NonNull TextView tvCancel,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit, @NonNull TextView tvNo,
      @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.bRecycler = bRecycler;
    this.mRefreshLayout = mRefreshLayout;
    this.rel = rel;
    this.tvBack = tvBack;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNo = tvNo;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and handled by the addView below, so inflation uses
    // parent only to build layout parameters.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is reassigned before each one, so it always holds
      // the id of the lookup that just failed.
      id = R.id.b_recycler;
      RecyclerView bRecycler = rootView.findViewById(id);
      if (bRecycler == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      // Example: if tv_back and tv_delete are both missing, the break happens here and the message
      // names only tv_back.
      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException when bind is handed a view of another
      // type.
      return new ActivityCollectBinding((RelativeLayout) rootView, bRecycler, mRefreshLayout, rel,
          tvBack, tvCancel, tvDelete, tvEdit, tvNo, tvTitleName);
    }
    // Resolves the failing id to its package:type/entry resource name, so the message shows the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
