/*
 * Ties the news detail layout's fifteen child views, under a ConstraintLayout root, to public
 * final fields. The children are a CardView, two RelativeLayouts, a ScrollView, a NoScrollWebView,
 * a plain View, three ImageViews and six TextViews. inflate creates the tree and passes its root
 * to bind, which looks the children up by id in declaration order. The first lookup that returns
 * null ends the search and an exception naming that id is thrown, so a returned instance has no
 * null field.
 */
package com.lorsanex.xinhuaen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.NoScrollWebView;

public final class ActivityNewsDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RelativeLayout rlBlackBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as ImageView, unlike the TextView fields that follow it.
   */
  @NonNull
  public final ImageView tvBlackBack;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final NoScrollWebView wbNews;

  /**
   * Private; bind supplies every argument after its null checks, so instances always carry found
   * views.
   */
  private ActivityNewsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivCollect,
      @NonNull RelativeLayout rlBlackBack, @NonNull RelativeLayout rlTitle,
      @NonNull ScrollView scrollView, @NonNull ImageView tvBlackBack, @NonNull TextView tvSource,
      @NonNull TextView tvTextSize, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1, @NonNull TextView tvTopTitle, @NonNull View viewLine,
      @NonNull NoScrollWebView wbNews) {
    this.rootView = rootView;
    this.cdTitle = cdTitle;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.rlBlackBack = rlBlackBack;
    this.rlTitle = rlTitle;
    this.scrollView = scrollView;
    this.tvBlackBack = tvBlackBack;
    this.tvSource = tvSource;
    this.tvTextSize = tvTextSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTopTitle = tvTopTitle;
    this.viewLine = viewLine;
    this.wbNews = wbNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching is left to the addView below, so the root
    // passed to bind is the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks start here and follow the field order; id always holds the id of the lookup
      // currently being tested.
      id = R.id.cd_title;
      CardView cdTitle = rootView.findViewById(id);
      if (cdTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.rl_black_back;
      RelativeLayout rlBlackBack = rootView.findViewById(id);
      if (rlBlackBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // An ImageView is requested here, so a view of another class with this id causes
      // ClassCastException rather than a null break.
      id = R.id.tv_black_back;
      ImageView tvBlackBack = rootView.findViewById(id);
      if (tvBlackBack == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      TextView tvTextSize = rootView.findViewById(id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Example: if only view_line and wb_news are absent, thirteen lookups pass, the break
      // happens here, and the message names view_line.
      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.wb_news;
      NoScrollWebView wbNews = rootView.findViewById(id);
      if (wbNews == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind receives a root of another
      // type.
      return new ActivityNewsDetailBinding((ConstraintLayout) rootView, cdTitle, ivBack, ivCollect,
          rlBlackBack, rlTitle, scrollView, tvBlackBack, tvSource, tvTextSize, tvTime, tvTitle,
          tvTitle1, tvTopTitle, viewLine, wbNews);
    }
    // Converts the remaining id to its resource name, so the exception text identifies the layout
    // entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
