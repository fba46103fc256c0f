/*
 * Holds the 29 child views of an inflated item_new_std layout, whose root must be a
 * RelativeLayout, so callers can reach them without their own lookups. The inflate overloads
 * create the view tree, optionally attach it to a parent, and then call bind. bind looks up each
 * required id in a fixed order and stops at the first one that returns null, reporting that id by
 * resource name. If every lookup succeeds, bind passes all the views to the private constructor.
 * The fields, constructor parameters, lookups and constructor call must stay in step whenever the
 * layout gains or loses a view.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;

public final class ItemNewStdBinding implements ViewBinding {
  /**
   * bind casts the passed view to RelativeLayout, so a root of another class fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and the other public view fields are final and set once by the private constructor. bind
   * builds an instance only after every lookup has found a view, so callers may use these fields
   * without null checks.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final LinearLayout batteryTimeLayout;

  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * Typed as SeekBar, so the view under bottom_seek_progress must be a SeekBar or a subclass; the
   * generic findViewById result is cast when bind assigns it.
   */
  @NonNull
  public final SeekBar bottomSeekProgress;

  @NonNull
  public final TextView clarity;

  @NonNull
  public final TextView current;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView replayText;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final RelativeLayout rlGray;

  @NonNull
  public final RelativeLayout rlGray1;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final ImageView start;

  @NonNull
  public final LinearLayout startLayout;

  /**
   * Typed as FrameLayout, so the layout must place a FrameLayout or a subclass under
   * surface_container.
   */
  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvGray1;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvVideoHint;

  @NonNull
  public final TextView videoCurrentTime;

  /**
   * The parameters come in the same alphabetical id order that bind uses for its lookups. Adding a
   * view means adding a field, a parameter, an assignment here, and a lookup plus an argument in
   * bind.
   */
  private ItemNewStdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ImageView batteryLevel,
      @NonNull LinearLayout batteryTimeLayout, @NonNull ProgressBar bottomProgress,
      @NonNull SeekBar bottomSeekProgress, @NonNull TextView clarity, @NonNull TextView current,
      @NonNull ImageView fullscreen, @NonNull ImageView ivPlay, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout layoutTop, @NonNull ProgressBar loading, @NonNull ImageView poster,
      @NonNull TextView replayText, @NonNull TextView retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull RelativeLayout rlGray, @NonNull RelativeLayout rlGray1,
      @NonNull RelativeLayout rlPlay, @NonNull ImageView start, @NonNull LinearLayout startLayout,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView title, @NonNull TextView total,
      @NonNull TextView tvGray1, @NonNull TextView tvSize, @NonNull TextView tvVideoHint,
      @NonNull TextView videoCurrentTime) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.batteryLevel = batteryLevel;
    this.batteryTimeLayout = batteryTimeLayout;
    this.bottomProgress = bottomProgress;
    this.bottomSeekProgress = bottomSeekProgress;
    this.clarity = clarity;
    this.current = current;
    this.fullscreen = fullscreen;
    this.ivPlay = ivPlay;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.poster = poster;
    this.replayText = replayText;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rlGray = rlGray;
    this.rlGray1 = rlGray1;
    this.rlPlay = rlPlay;
    this.start = start;
    this.startLayout = startLayout;
    this.surfaceContainer = surfaceContainer;
    this.title = title;
    this.total = total;
    this.tvGray1 = tvGray1;
    this.tvSize = tvSize;
    this.tvVideoHint = tvVideoHint;
    this.videoCurrentTime = videoCurrentTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewStdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no container-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewStdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent only shapes the layout params. The explicit
    // addView below then attaches the root with those params, and it needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_std, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView must be the item_new_std root.
   * Ids such as title that other layouts also define are resolved only inside this subtree.
   */
  @NonNull
  public static ItemNewStdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The label and the String declared after the block share a name without clashing, because
    // Java keeps labels and local variables in separate namespaces.
    missingId: {
      // The checks run in alphabetical id order, from back to video_current_time. For example, if
      // both retry_btn and title are absent, the break happens while id is R.id.retry_btn, so only
      // retry_btn is reported.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_tiny;
      ImageView backTiny = rootView.findViewById(id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.battery_level;
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.battery_time_layout;
      LinearLayout batteryTimeLayout = rootView.findViewById(id);
      if (batteryTimeLayout == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressBar bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.bottom_seek_progress;
      // The generic result is cast on assignment. A non-SeekBar view under this id throws
      // ClassCastException here instead of breaking out of the block.
      SeekBar bottomSeekProgress = rootView.findViewById(id);
      if (bottomSeekProgress == null) {
        break missingId;
      }

      id = R.id.clarity;
      TextView clarity = rootView.findViewById(id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = rootView.findViewById(id);
      if (current == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.replay_text;
      TextView replayText = rootView.findViewById(id);
      if (replayText == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.rl_gray;
      RelativeLayout rlGray = rootView.findViewById(id);
      if (rlGray == null) {
        break missingId;
      }

      id = R.id.rl_gray1;
      RelativeLayout rlGray1 = rootView.findViewById(id);
      if (rlGray1 == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = rootView.findViewById(id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_layout;
      LinearLayout startLayout = rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_gray1;
      TextView tvGray1 = rootView.findViewById(id);
      if (tvGray1 == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_video_hint;
      TextView tvVideoHint = rootView.findViewById(id);
      if (tvVideoHint == null) {
        break missingId;
      }

      id = R.id.video_current_time;
      TextView videoCurrentTime = rootView.findViewById(id);
      if (videoCurrentTime == null) {
        break missingId;
      }

      // Reached only after all 29 lookups returned views. The cast to RelativeLayout still depends
      // on the layout's root type.
      return new ItemNewStdBinding((RelativeLayout) rootView, back, backTiny, batteryLevel,
          batteryTimeLayout, bottomProgress, bottomSeekProgress, clarity, current, fullscreen,
          ivPlay, layoutBottom, layoutTop, loading, poster, replayText, retryBtn, retryLayout,
          rlGray, rlGray1, rlPlay, start, startLayout, surfaceContainer, title, total, tvGray1,
          tvSize, tvVideoHint, videoCurrentTime);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // reads like "...:id/retry_btn" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that wants to
    // handle a layout without a required view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
