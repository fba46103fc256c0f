/*
 * Gives the R.layout.dialog_channe layout typed, non-null handles: a RecyclerView, an ImageView
 * and two TextViews under a RelativeLayout root. inflate builds the tree and passes it to bind.
 * bind resolves the four IDs in a fixed order and either returns a complete holder or throws,
 * naming the first ID it could not find. The fields are final, so each binding reflects the tree
 * it was created from.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class DialogChanneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bRecycler;

  @NonNull
  public final ImageView ivChanne;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvSetting;

  private DialogChanneBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView bRecycler,
      @NonNull ImageView ivChanne, @NonNull TextView tvCollect, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.bRecycler = bRecycler;
    this.ivChanne = ivChanne;
    this.tvCollect = tvCollect;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChanneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChanneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to LayoutInflater. The parent only supplies LayoutParams, and
    // addView below attaches the view when asked, so the view bound is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_channe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChanneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block leaves id at the failed lookup and skips the return. For
    // example, a missing iv_channe stops after the first lookup succeeds.
    missingId: {
      id = R.id.b_recycler;
      RecyclerView bRecycler = rootView.findViewById(id);
      if (bRecycler == null) {
        break missingId;
      }

      id = R.id.iv_channe;
      ImageView ivChanne = rootView.findViewById(id);
      if (ivChanne == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of the layout, or it throws a
      // ClassCastException.
      return new DialogChanneBinding((RelativeLayout) rootView, bRecycler, ivChanne, tvCollect,
          tvSetting);
    }
    // Converts the failed ID into its package:type/entry name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
