/*
 * Connects FontSizeActivity to its layout: the radio group and its three buttons are looked up by
 * id into the activity's fields, and the iv_left icon is wired to its onClick through a debouncing
 * listener. unbind clears the fields and the listener and may run only once.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  /**
   * Holds the iv_left view so unbind can detach its click listener.
   */
  private View view7f0900e6;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(final FontSizeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type.
    target.mRgFontSize = Utils.findRequiredViewAsType(source, R.id.rg_font_size, "field 'mRgFontSize'", RadioGroup.class);
    target.mRbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'mRbSmall'", RadioButton.class);
    target.mRbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'mRbMiddle'", RadioButton.class);
    target.mRbLarge = Utils.findRequiredViewAsType(source, R.id.rb_large, "field 'mRbLarge'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    // A second call throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgFontSize = null;
    target.mRbSmall = null;
    target.mRbMiddle = null;
    target.mRbLarge = null;

    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
