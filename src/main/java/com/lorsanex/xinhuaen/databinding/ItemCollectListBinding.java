/*
 * Holds typed, non-null references for one item of the R.layout.item_collect_list layout: a
 * CheckBox, two ImageViews, a TextView and a JzvdStd video player under a LinearLayout root.
 * inflate creates the item tree and bind resolves the five IDs in a fixed order. bind throws on
 * the first one missing, so any returned binding has every field set. Fields are final and set
 * once.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.lorsanex.xinhuaen.R;

public final class ItemCollectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  /**
   * JzvdStd is a View subclass from the cn.jzvd library, which is why findViewById can return it
   * typed.
   */
  @NonNull
  public final JzvdStd videoplayer;

  private ItemCollectListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView ivCover, @NonNull ImageView ivImage, @NonNull TextView tvTitle,
      @NonNull JzvdStd videoplayer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivCover = ivCover;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.videoplayer = videoplayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // In a list, the parent lets the item keep LayoutParams that suit it, while attaching stays
    // with addView below and is skipped when attachToParent is false.
    View root = inflater.inflate(R.layout.item_collect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id left on the failed ID, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      // The call site's type decides what findViewById returns. If a view with this ID exists but
      // is not a JzvdStd, the assignment fails with a ClassCastException rather than the
      // missing-view error.
      JzvdStd videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new ItemCollectListBinding((LinearLayout) rootView, checkbox, ivCover, ivImage, tvTitle,
          videoplayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
