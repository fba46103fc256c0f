/*
 * Binds the policy_dialog layout, a LinearLayout root holding three TextViews and a WebView, each
 * found by ID and exposed as a final field. It follows the same path as the player layout binding:
 * inflate creates the tree detached and optionally adds it to parent, then bind checks each child
 * in order and throws a NullPointerException naming the first one missing.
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

public final class PolicyDialogBinding implements ViewBinding {
  @NonNull
  public final TextView tvCacle;

  @NonNull
  public final TextView tvPolicyTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WebView webView;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind calls this, after it has found every argument to be non-null.
   */
  private PolicyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCacle,
      @NonNull TextView tvPolicyTitle, @NonNull TextView tvSure, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tvCacle = tvCacle;
    this.tvPolicyTitle = tvPolicyTitle;
    this.tvSure = tvSure;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's own root, which bind then casts
    // to LinearLayout; parent only supplies layout params at this step.
    View root = inflater.inflate(R.layout.policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.tv_cacle;
      TextView tvCacle = rootView.findViewById(id);
      if (tvCacle == null) {
        break missingId;
      }

      id = R.id.tv_policy_title;
      TextView tvPolicyTitle = rootView.findViewById(id);
      if (tvPolicyTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the passed root to be a LinearLayout itself, not just any container of
      // these four views, or a ClassCastException is thrown here.
      return new PolicyDialogBinding((LinearLayout) rootView, tvCacle, tvPolicyTitle, tvSure,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
