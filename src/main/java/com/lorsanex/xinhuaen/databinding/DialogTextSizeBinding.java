/*
 * Binds the R.layout.dialog_text_size layout, a ConstraintLayout root with four TextViews, to
 * typed, non-null fields. The inflate overloads build the tree and pass it to bind. bind resolves
 * the four IDs in order and throws, naming the first absent ID, instead of returning a partly
 * filled holder. getRoot hands back the ConstraintLayout itself.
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

public final class DialogTextSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLarge;

  @NonNull
  public final TextView tvMiddle;

  @NonNull
  public final TextView tvSmall;

  private DialogTextSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvLarge, @NonNull TextView tvMiddle, @NonNull TextView tvSmall) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvLarge = tvLarge;
    this.tvMiddle = tvMiddle;
    this.tvSmall = tvSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape LayoutParams while keeping the returned
    // view as the dialog layout's root. The addView below attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw, with id holding the ID that failed. For example, a
    // missing tv_middle is reported after tv_cancel and tv_large are found, and tv_small is never
    // checked.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_large;
      TextView tvLarge = rootView.findViewById(id);
      if (tvLarge == null) {
        break missingId;
      }

      id = R.id.tv_middle;
      TextView tvMiddle = rootView.findViewById(id);
      if (tvMiddle == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = rootView.findViewById(id);
      if (tvSmall == null) {
        break missingId;
      }

      // Reached only with all four views found. The cast fails with a ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogTextSizeBinding((ConstraintLayout) rootView, tvCancel, tvLarge, tvMiddle,
          tvSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
