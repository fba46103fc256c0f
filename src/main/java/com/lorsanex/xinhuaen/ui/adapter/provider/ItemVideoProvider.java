/*
 * Binds a video news item in the article-bean feed. The base provider fills the shared fields, the
 * collection and share icons are registered as child clicks, and setVideoPlayer wires an inline
 * list player. Tapping the cover does one of two things. If the bean is a link, its content opens
 * in WebShowActivity. Otherwise inline playback starts and the bottom-left play badge hides; the
 * completion listener releases the player and shows the badge again.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.VideoHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.ui.activity.WebShowActivity;
import com.lorsanex.xinhuaen.widget.NewsListVideoPlayer;

public class ItemVideoProvider extends BaseNewsItemProvider {
    /**
     * Handed to the player as its play tag on every bind, together with the row's adapter
     * position.
     */
    public static final String TAG = "ItemVideoProvider";


    @Override
    public int layout() {
        return R.layout.item_video_type;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleBean data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
        setVideoPlayer(helper, data);
    }

    @Override
    public int viewType() {
        return 2;
    }

    private void setVideoPlayer(final BaseViewHolder helper, final ArticleBean bean){
        final NewsListVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        final ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        // Reset to visible on every bind because the holder may be reused from a row whose badge a
        // cover click hid.
        ivLeftBottomPlay.setVisibility(View.VISIBLE);
        videoPlayer.loadCoverImage(bean.getCover());
        videoPlayer.setUp(
                bean.getMediaUrl(), true, "");
        videoPlayer.setPlayTag(TAG);
        videoPlayer.setPlayPosition(helper.getAdapterPosition());
        videoPlayer.setOnCompletedListener(() -> {
            videoPlayer.release();
            ivLeftBottomPlay.setVisibility(View.VISIBLE);
        });

        videoPlayer.getCoverImage().setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if (bean.isLink()) {
                // A link with empty content does nothing, so no activity starts with an empty URL.
                if (TextUtils.isEmpty(bean.getContent()))
                    return;
                Intent intent = new Intent(mContext, WebShowActivity.class);
                bundle.putString("key_url", bean.getContent());
                bundle.putString("key_title", bean.getTitle());
                bundle.putString("key_id", bean.getArticleUuid());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }else {
                VideoHelper.getInstance().setArticle(bean);
                videoPlayer.startPlayLogic();
                ivLeftBottomPlay.setVisibility(View.GONE);
            }
        });
    }
}
