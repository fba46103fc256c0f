/*
 * Connects PhotoPreview2Activity to its layout. The two-argument constructor looks up the back,
 * change-style, page-indicator and save views under source and stores them in the activity's
 * fields. It also routes clicks on the three buttons to the activity's onClick. unbind reverses
 * this and can run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class PhotoPreview2Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, and a second unbind then throws.
   */
  private PhotoPreview2Activity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. The save view has no field
   * in the activity, so this is its only reference.
   */
  private View btnBackView;

  private View btnChangeStyleView;

  private View ivSavePicView;

  public PhotoPreview2Activity_ViewBinding(PhotoPreview2Activity target) {
    // The window's decor view is the root that all lookups search under.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreview2Activity_ViewBinding(final PhotoPreview2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'm_btnback' and method 'onClick'");
    target.m_btnback = Utils.castView(view, R.id.btn_back, "field 'm_btnback'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_style, "field 'm_btnChange' and method 'onClick'");
    target.m_btnChange = Utils.castView(view, R.id.btn_change_style, "field 'm_btnChange'", ImageView.class);
    btnChangeStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The page indicator is looked up and cast in one step, since it takes no click listener.
    target.m_txtPage = Utils.findRequiredViewAsType(source, R.id.tv_page_indicator, "field 'm_txtPage'", TextView.class);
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
    PhotoPreview2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_btnback = null;
    target.m_btnChange = null;
    target.m_txtPage = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnChangeStyleView.setOnClickListener(null);
    btnChangeStyleView = null;
    ivSavePicView.setOnClickListener(null);
    ivSavePicView = null;
  }
}
