/*
 * Holds direct references to the two TextViews of an inflated item_history layout, whose root must
 * be a ConstraintLayout, so callers avoid repeated lookups. Both inflate overloads build the views
 * and pass the root to bind. bind looks up each required child and throws with the resource name
 * of the first one it cannot find. If every lookup succeeds, bind builds the holder through the
 * private constructor, so every instance comes from bind and has non-null fields.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvHistory;

  private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDel,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.tvDel = tvDel;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the inflater give the root layout
    // params suited to parent without attaching it. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      return new ItemHistoryBinding((ConstraintLayout) rootView, tvDel, tvHistory);
    }
    // Reached only by a break. For example, if tv_del is present but tv_history is not, id still
    // holds R.id.tv_history here, so the message names tv_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
