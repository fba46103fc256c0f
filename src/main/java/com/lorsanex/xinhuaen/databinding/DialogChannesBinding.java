/*
 * Binds the R.layout.dialog_channes layout, whose LinearLayout root holds four TextViews and a
 * WebView, to typed, non-null fields. Both inflate forms funnel into bind. bind checks the five
 * IDs in order and throws on the first absent one, so a returned binding has every field set.
 * getRoot returns the root LinearLayout.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class DialogChannesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCacle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvYy;

  @NonNull
  public final WebView webView;

  private DialogChannesBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCacle,
      @NonNull TextView tvSure, @NonNull TextView tvTopTitle, @NonNull TextView tvYy,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvCacle = tvCacle;
    this.tvSure = tvSure;
    this.tvTopTitle = tvTopTitle;
    this.tvYy = tvYy;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChannesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChannesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. Attaching happens in the addView below, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_channes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChannesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the constructor to the throw, with id still set to the ID that
    // was not found. For example, if the layout lacked R.id.webView, the four TextView lookups
    // would pass and webView would be named.
    missingId: {
      id = R.id.tv_cacle;
      TextView tvCacle = rootView.findViewById(id);
      if (tvCacle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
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

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws a ClassCastException here.
      return new DialogChannesBinding((LinearLayout) rootView, tvCacle, tvSure, tvTopTitle, tvYy,
          webView);
    }
    // getResourceName yields package:type/entry, which identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
