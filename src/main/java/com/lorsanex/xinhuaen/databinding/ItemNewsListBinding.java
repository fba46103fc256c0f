/*
 * Holds the 17 child views of an inflated item_news_list layout, whose root is a LinearLayout.
 * These include one RoundorAnglImageView and one JzvdStd, which bind obtains by casting the
 * findViewById results. The inflate overloads create the views, optionally add the root to a
 * parent, and delegate to bind. bind checks each id in alphabetical order and throws with the name
 * of the first missing one. If all are found, it constructs the holder, so every public field of
 * an instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.widget.JzvdStd;
import com.lorsanex.xinhuaen.widget.RoundorAnglImageView;

public final class ItemNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * The view under iv_cover1 must be a RoundorAnglImageView or a subclass. bind casts the
   * findViewById result on assignment, so a plain ImageView there throws ClassCastException.
   */
  @NonNull
  public final RoundorAnglImageView ivCover1;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLeftPic;

  @NonNull
  public final ImageView ivLeftPlay;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final RelativeLayout rels;

  @NonNull
  public final RelativeLayout rrel;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvRightTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * The same assignment-cast rule applies as for ivCover1. If the layout switches this id to
   * another class, this field, the constructor parameter and the lookup in bind must change
   * together.
   */
  @NonNull
  public final JzvdStd videoplayer;

  /**
   * Held only as an ImageView, so the layout must place an ImageView or a subclass under
   * videoplayer1.
   */
  @NonNull
  public final ImageView videoplayer1;

  /**
   * Private, so bind is the only way to create an instance. The parameters follow the same order
   * as the lookups and the constructor call in bind.
   */
  private ItemNewsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull RoundorAnglImageView ivCover1, @NonNull ImageView ivImage,
      @NonNull ImageView ivLeftPic, @NonNull ImageView ivLeftPlay, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull LinearLayout llVideo, @NonNull RelativeLayout rel,
      @NonNull RelativeLayout rels, @NonNull RelativeLayout rrel, @NonNull TextView tvCollect,
      @NonNull TextView tvRightTitle, @NonNull TextView tvTitle, @NonNull TextView tvTitle1,
      @NonNull JzvdStd videoplayer, @NonNull ImageView videoplayer1) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivCover1 = ivCover1;
    this.ivImage = ivImage;
    this.ivLeftPic = ivLeftPic;
    this.ivLeftPlay = ivLeftPlay;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.llVideo = llVideo;
    this.rel = rel;
    this.rels = rels;
    this.rrel = rrel;
    this.tvCollect = tvCollect;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.videoplayer = videoplayer;
    this.videoplayer1 = videoplayer1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attach false only shapes the layout params. The explicit addView
    // below attaches the root and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the first missing id is ever reported. For example, if iv_left_pic and tv_title are
    // both absent, the break happens at iv_left_pic, and tv_title is never checked.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover1;
      RoundorAnglImageView ivCover1 = rootView.findViewById(id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_left_pic;
      ImageView ivLeftPic = rootView.findViewById(id);
      if (ivLeftPic == null) {
        break missingId;
      }

      id = R.id.iv_left_play;
      ImageView ivLeftPlay = rootView.findViewById(id);
      if (ivLeftPlay == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = rootView.findViewById(id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rels;
      RelativeLayout rels = rootView.findViewById(id);
      if (rels == null) {
        break missingId;
      }

      id = R.id.rrel;
      RelativeLayout rrel = rootView.findViewById(id);
      if (rrel == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Other layouts also use tv_title, but the lookup searches only rootView's subtree, so it
      // finds this layout's view.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.videoplayer;
      JzvdStd videoplayer = rootView.findViewById(id);
      if (videoplayer == null) {
        break missingId;
      }

      id = R.id.videoplayer1;
      ImageView videoplayer1 = rootView.findViewById(id);
      if (videoplayer1 == null) {
        break missingId;
      }

      // Reached only when all 17 lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and otherwise throws ClassCastException.
      return new ItemNewsListBinding((LinearLayout) rootView, ivCover, ivCover1, ivImage, ivLeftPic,
          ivLeftPlay, lin1, lin2, llVideo, rel, rels, rrel, tvCollect, tvRightTitle, tvTitle,
          tvTitle1, videoplayer, videoplayer1);
    }
    // getResourceName gives the full package:id/entry name of the id held at the break, so the
    // message names the absent view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
