/*
 * Finds the PhotoView with id preview_image in the given view and assigns it to the fragment,
 * failing with a message naming the field if it is absent. unbind nulls the field and the target
 * and throws IllegalStateException if called twice.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewFragment_ViewBinding implements Unbinder {
  private PhotoPreviewFragment target;

  @UiThread
  public PhotoPreviewFragment_ViewBinding(PhotoPreviewFragment target, View source) {
    this.target = target;

    target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview_image = null;
  }
}
