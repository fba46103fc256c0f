/*
 * Holds the main screen's view tree: a RelativeLayout root with fourteen named children, including
 * a RecyclerView, a Banner, a SmartRefreshLayout, a NestedScrollView, a JzvdStd player and several
 * layouts and TextViews. Both inflate overloads end in bind, which resolves each child by id in a
 * fixed order. It stops at the first child it cannot find and throws with that child's resource
 * name. A successful bind therefore fills every public field, and getRoot returns the same root
 * that was searched.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.JzvdStd;
import com.youth.banner.Banner;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bRecycler;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivChanne;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final NestedScrollView nestedSv;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rlNow;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView tvNow;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final JzvdStd videoplayer;

  @NonNull
  public final LinearLayout videos;

  /**
   * Only bind calls this constructor, after confirming each argument was found, so the fields are
   * set once and never reassigned.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bRecycler, @NonNull Banner banner, @NonNull ImageView ivChanne,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull NestedScrollView nestedSv,
      @NonNull RelativeLayout rel, @NonNull RelativeLayout rel1, @NonNull RelativeLayout rlNow,
      @NonNull TextView titles, @NonNull TextView tvNow, @NonNull TextView tvSearch,
      @NonNull TextView tvTitleName, @NonNull JzvdStd videoplayer, @NonNull LinearLayout videos) {
    this.rootView = rootView;
    this.bRecycler = bRecycler;
    this.banner = banner;
    this.ivChanne = ivChanne;
    this.mRefreshLayout = mRefreshLayout;
    this.nestedSv = nestedSv;
    this.rel = rel;
    this.rel1 = rel1;
    this.rlNow = rlNow;
    this.titles = titles;
    this.tvNow = tvNow;
    this.tvSearch = tvSearch;
    this.tvTitleName = tvTitleName;
    this.videoplayer = videoplayer;
    this.videos = videos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout parameters from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false regardless of the flag, so the returned view is the layout
    // root itself, which bind expects to be a RelativeLayout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so a match on rootView itself would
      // also be accepted.
      id = R.id.b_recycler;
      RecyclerView bRecycler = rootView.findViewById(id);
      if (bRecycler == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, which lets the code after the block report the
      // right view.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_channe;
      ImageView ivChanne = rootView.findViewById(id);
      if (ivChanne == null) {
        break missingId;
      }

      id = R.id.mRefreshLayout;
      SmartRefreshLayout mRefreshLayout = rootView.findViewById(id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      id = R.id.nested_sv;
      NestedScrollView nestedSv = rootView.findViewById(id);
      if (nestedSv == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = rootView.findViewById(id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.rl_now;
      RelativeLayout rlNow = rootView.findViewById(id);
      if (rlNow == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = rootView.findViewById(id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = rootView.findViewById(id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Example: with every view present except videoplayer and videos, twelve lookups pass and
      // the block is left here with id set to R.id.videoplayer. The message then names
      // videoplayer, not videos.
      id = R.id.videoplayer;
      JzvdStd videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      id = R.id.videos;
      LinearLayout videos = rootView.findViewById(id);
      if (videos == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, bRecycler, banner, ivChanne,
          mRefreshLayout, nestedSv, rel, rel1, rlNow, titles, tvNow, tvSearch, tvTitleName,
          videoplayer, videos);
    }
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
