/*
 * Looks up twelve views under the fragment's root view by id and stores each in a field of the
 * target fragment, then clears those fields again on unbind. The constructor runs once the layout
 * exists, and unbind may run only once per binding; the target reference is the state that links
 * the two calls.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foundao.library.view.ScaleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.NewsVideoPlayer;

public class WatchFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind; null here marks the bindings as cleared.
   */
  private WatchFragment target;

  public WatchFragment_ViewBinding(WatchFragment target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class makes
    // findRequiredViewAsType throw, and the quoted field name appears in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvHomeWatch = Utils.findRequiredViewAsType(source, R.id.rv_home_watch, "field 'mRvHomeWatch'", RecyclerView.class);
    target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'", ScaleLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", NewsVideoPlayer.class);
    target.mTvWatchBottomDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_bottom_desc, "field 'mTvWatchBottomDesc'", TextView.class);
    target.mTvWatchRightDesc = Utils.findRequiredViewAsType(source, R.id.tv_watch_right_desc, "field 'mTvWatchRightDesc'", TextView.class);
    target.mTvWatchBottomSource = Utils.findRequiredViewAsType(source, R.id.tv_watch_bottom_source, "field 'mTvWatchBottomSource'", TextView.class);
    target.mTvWatchRightSource = Utils.findRequiredViewAsType(source, R.id.tv_watch_right_source, "field 'mTvWatchRightSource'", TextView.class);
    target.mLlTopVideo = Utils.findRequiredViewAsType(source, R.id.ll_top_video, "field 'mLlTopVideo'", LinearLayout.class);
    target.mRlWatchRightLayout = Utils.findRequiredViewAsType(source, R.id.rl_watch_right_layout, "field 'mRlWatchRightLayout'", RelativeLayout.class);
    // The divider is looked up with no type check, so any View subclass under that id is accepted.
    target.mViewVideoDivider = Utils.findRequiredView(source, R.id.view_video_divider, "field 'mViewVideoDivider'");
    target.mRlWatchBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_watch_bottom_layout, "field 'mRlWatchBottomLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    // Dropping these references lets the fragment outlive its views without keeping them in
    // memory.
    target.mSmartRefreshLayout = null;
    target.mRvHomeWatch = null;
    target.mScaleLayout = null;
    target.mVideoPlayer = null;
    target.mTvWatchBottomDesc = null;
    target.mTvWatchRightDesc = null;
    target.mTvWatchBottomSource = null;
    target.mTvWatchRightSource = null;
    target.mLlTopVideo = null;
    target.mRlWatchRightLayout = null;
    target.mViewVideoDivider = null;
    target.mRlWatchBottomLayout = null;
  }
}
