/*
 * Binds the web-page screen layout, R.layout.activity_webshow, to typed, non-null fields for a
 * back ImageView, a title bar, a title TextView and a FrameLayout container. The two inflate
 * overloads build the tree and defer to bind, which looks up four child IDs in order and throws on
 * the first one missing. The root is a RelativeLayout, and it serves twice: as getRoot and as
 * rlWebShow.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class ActivityWebshowBinding implements ViewBinding {
  /**
   * Stays private and is returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWebShow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  private ActivityWebshowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlWebShow,
      @NonNull TextView tvTitle, @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlTitle = rlTitle;
    this.rlWebShow = rlWebShow;
    this.tvTitle = tvTitle;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only shapes the LayoutParams and the
    // bound view is the layout root.
    View root = inflater.inflate(R.layout.activity_webshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebshowBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id set to the ID that failed, skipping the
    // constructor.
    missingId: {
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

      // The root itself is taken as rlWebShow with no lookup, so this field and getRoot always
      // refer to the same view. The cast runs before tv_title is checked, so a non-RelativeLayout
      // root fails here with a ClassCastException.
      RelativeLayout rlWebShow = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = rootView.findViewById(id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new ActivityWebshowBinding((RelativeLayout) rootView, ivBack, rlTitle, rlWebShow,
          tvTitle, webViewContainer);
    }
    // Reports the first ID that was not found, in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
