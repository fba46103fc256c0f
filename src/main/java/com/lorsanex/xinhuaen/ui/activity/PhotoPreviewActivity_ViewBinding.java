/*
 * Connects PhotoPreviewActivity to its layout. The two-argument constructor finds the pager, page
 * indicator and change-style views under source and stores them in the activity. It also sends
 * clicks on change-style, back and save to the activity's onClick. unbind clears those fields,
 * detaches the listeners, and can run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws IllegalStateException.
   */
  private PhotoPreviewActivity target;

  private View btnChangeStyleView;

  /**
   * The back and save views have no field in the activity, so these references are what let unbind
   * remove their listeners.
   */
  private View previewLeftBackView;

  private View ivSavePicView;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // Lookups search under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws an exception naming the field if the id is missing or the view is
    // not of the given class.
    target.mVpPhotoPreview = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpPhotoPreview'", ViewPager.class);
    target.mTvPageIndicator = Utils.findRequiredViewAsType(source, R.id.tv_page_indicator, "field 'mTvPageIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_style, "field 'm_btnChange' and method 'onClick'");
    target.m_btnChange = Utils.castView(view, R.id.btn_change_style, "field 'm_btnChange'", ImageView.class);
    btnChangeStyleView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.preview_left_back, "method 'onClick'");
    previewLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_pic, "method 'onClick'");
    ivSavePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPhotoPreview = null;
    target.mTvPageIndicator = null;
    target.m_btnChange = null;

    btnChangeStyleView.setOnClickListener(null);
    btnChangeStyleView = null;
    previewLeftBackView.setOnClickListener(null);
    previewLeftBackView = null;
    ivSavePicView.setOnClickListener(null);
    ivSavePicView = null;
  }
}
