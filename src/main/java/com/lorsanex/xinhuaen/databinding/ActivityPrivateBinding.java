/*
 * Maps the activity_private layout to final fields: a LinearLayout root with a back ImageView, a
 * title RelativeLayout, two TextViews and a WebView. inflate builds the views and calls bind,
 * which finds each child by id and throws on the first missing one. Callers therefore get either
 * every view or an exception.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class ActivityPrivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvYy;

  @NonNull
  public final WebView wvContent;

  private ActivityPrivateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvTopTitle, @NonNull TextView tvYy,
      @NonNull WebView wvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.tvTopTitle = tvTopTitle;
    this.tvYy = tvYy;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the flag is applied by the addView that follows, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_private, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Five lookups run in field order. For example, if tv_yy is missing, the block exits after
      // three succeed, with id left as R.id.tv_yy.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_yy;
      TextView tvYy = rootView.findViewById(id);
      if (tvYy == null) {
        break missingId;
      }

      id = R.id.wv_content;
      WebView wvContent = rootView.findViewById(id);
      if (wvContent == null) {
        break missingId;
      }

      // Runs only after all five views were found. The cast fails with ClassCastException unless
      // the root is a LinearLayout.
      return new ActivityPrivateBinding((LinearLayout) rootView, ivBack, rlTitle, tvTopTitle, tvYy,
          wvContent);
    }
    // Reports the failing child by resource name, built from the id set just before the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
