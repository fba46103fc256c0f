/*
 * Holds typed, non-null references into the settings layout: one ImageView, three LinearLayouts, a
 * RelativeLayout and six TextViews. Inflating from R.layout.activity_setting and binding an
 * existing tree both end in bind. bind checks the eleven IDs in declaration order and throws on
 * the first absent one, so it never hands back a holder with missing entries. The root has to be a
 * LinearLayout, and getRoot returns that same instance. All fields are final and assigned once by
 * the private constructor.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCache;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final TextView tvVersion;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llCache, @NonNull LinearLayout llSize, @NonNull LinearLayout llVersion,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCache, @NonNull TextView tvPrivate,
      @NonNull TextView tvSize, @NonNull TextView tvTerms, @NonNull TextView tvTopTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llCache = llCache;
    this.llSize = llSize;
    this.llVersion = llVersion;
    this.rlTitle = rlTitle;
    this.tvCache = tvCache;
    this.tvPrivate = tvPrivate;
    this.tvSize = tvSize;
    this.tvTerms = tvTerms;
    this.tvTopTitle = tvTopTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching. The root's
    // layout_ attributes therefore get no LayoutParams until a container adopts the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never told to attach, even when attachToParent is true. It still uses the
    // parent to build matching LayoutParams, and the addView below does the attaching. This keeps
    // the value bound as the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks straight out of this block to the exception below, and id
    // keeps the last ID tried. For example, if only R.id.tv_size is missing, the first seven
    // lookups pass and tv_size is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_cache;
      LinearLayout llCache = rootView.findViewById(id);
      if (llCache == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = rootView.findViewById(id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws a ClassCastException if the
      // root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, ivBack, llCache, llSize, llVersion,
          rlTitle, tvCache, tvPrivate, tvSize, tvTerms, tvTopTitle, tvVersion);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
