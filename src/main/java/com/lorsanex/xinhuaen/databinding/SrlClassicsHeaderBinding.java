/*
 * Binds the srl_classics_header layout, exposing six children found by ID: three ImageViews, two
 * TextViews and a LinearLayout. As with the footer binding, inflate adds the layout into the given
 * parent and binds against that parent, so getRoot yields the container. bind checks the six IDs
 * in declaration order and throws a NullPointerException naming the first absent one; an instance
 * is built only when all six are present.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

import java.util.Objects;

public final class SrlClassicsHeaderBinding implements ViewBinding {
  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final LinearLayout srlClassicsCenter;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final ImageView srlClassicsProgress1;

  @NonNull
  public final TextView srlClassicsTitle;

  @NonNull
  public final TextView srlClassicsUpdate;

  /**
   * This is the view given to bind; after inflate it is the caller's parent. If that parent
   * already holds views with these IDs, for example from an earlier inflate into it, findViewById
   * may return those instead of the new ones.
   */
  @NonNull
  private final View rootView;

  private SrlClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull LinearLayout srlClassicsCenter, @NonNull ImageView srlClassicsProgress,
      @NonNull ImageView srlClassicsProgress1, @NonNull TextView srlClassicsTitle,
      @NonNull TextView srlClassicsUpdate) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsCenter = srlClassicsCenter;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsProgress1 = srlClassicsProgress1;
    this.srlClassicsTitle = srlClassicsTitle;
    this.srlClassicsUpdate = srlClassicsUpdate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SrlClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, with the message parent; without a parent there would be no
    // container to hold the children or to bind against.
    Objects.requireNonNull(parent, "parent");
    // Attaches because parent is non-null, so the layout's contents are added to parent; the
    // return value is ignored because bind starts its lookups from parent.
    inflater.inflate(R.layout.srl_classics_header, parent);
    return bind(parent);
  }

  @NonNull
  public static SrlClassicsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = rootView.findViewById(id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_center;
      LinearLayout srlClassicsCenter = rootView.findViewById(id);
      if (srlClassicsCenter == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = rootView.findViewById(id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress1;
      ImageView srlClassicsProgress1 = rootView.findViewById(id);
      if (srlClassicsProgress1 == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = rootView.findViewById(id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      id = R.id.srl_classics_update;
      TextView srlClassicsUpdate = rootView.findViewById(id);
      if (srlClassicsUpdate == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains all six IDs is accepted as the root.
      return new SrlClassicsHeaderBinding(rootView, srlClassicsArrow, srlClassicsCenter,
          srlClassicsProgress, srlClassicsProgress1, srlClassicsTitle, srlClassicsUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
