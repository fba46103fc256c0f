/*
 * Finds the web view, the title text and the views tv_cacle and tv_sure in the dialog's view by id
 * and assigns them to PrivacyPolicyDialogs' fields. Each lookup fails with a message naming the
 * field if the view is missing or of another type. unbind first clears the target reference, so a
 * second call throws IllegalStateException, and then nulls all four fields.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsanex.xinhuaen.R;

public class PrivacyPolicyDialogs_ViewBinding implements Unbinder {
  private PrivacyPolicyDialogs target;

  @UiThread
  public PrivacyPolicyDialogs_ViewBinding(PrivacyPolicyDialogs target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tv_policy_title = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tv_policy_title'", TextView.class);
    target.tv_cacle = Utils.findRequiredViewAsType(source, R.id.tv_cacle, "field 'tv_cacle'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyPolicyDialogs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_policy_title = null;
    target.tv_cacle = null;
    target.tv_sure = null;
  }
}
