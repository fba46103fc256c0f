/*
 * Wraps the activity_banner layout, a LinearLayout root holding a back ImageView, a ScrollView and
 * a NoScrollWebView. Callers get an instance through inflate, which builds the view tree and hands
 * it to bind, or they call bind directly on an existing tree. bind looks each child up by id and
 * throws if any is absent.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.NoScrollWebView;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final NoScrollWebView wbNews;

  private ActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ScrollView scrollView, @NonNull NoScrollWebView wbNews) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.scrollView = scrollView;
    this.wbNews = wbNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout's own root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.wb_news;
      NoScrollWebView wbNews = rootView.findViewById(id);
      if (wbNews == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityBannerBinding((LinearLayout) rootView, ivBack, scrollView, wbNews);
    }
    // Turns the id left by the failed lookup into its resource name for the message; for example,
    // if only wb_news is absent, the message names the wb_news entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
