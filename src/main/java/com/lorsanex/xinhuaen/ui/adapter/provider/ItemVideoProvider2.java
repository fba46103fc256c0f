/*
 * Binds a video item backed by a component-based entity instead of an article bean. The cover and
 * media URL are read from the map that PlaySystem.getTopVideoVO builds, but the cover click
 * decides by the entity's play component. An empty media URL sends the entity to JumpSystem's
 * link-only jump. Otherwise VideoHelper receives the entity, inline playback starts and the play
 * badge hides, and a browse event is logged with HomeActivity's last channel name.
 */
package com.lorsanex.xinhuaen.ui.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.VideoHelper;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePlayComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.JumpSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.PlaySystem;
import com.lorsanex.xinhuaen.ui.activity.HomeActivity;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;
import com.lorsanex.xinhuaen.widget.NewsListVideoPlayer;

import java.util.HashMap;

public class ItemVideoProvider2 extends BaseNewsItemProvider2 {

    public static final String TAG = "ItemVideoProvider";


    @Override
    public int layout() {
        return R.layout.item_video_type_ja;
    }

    @Override
    public void convert(ContainItemHolder helper, BaseEntity data, int position) {
        super.convert(helper, data, position);
        helper.addOnClickListener(R.id.iv_collection);
        helper.addOnClickListener(R.id.iv_share);
        setVideoPlayer(helper, data);
    }

    @Override
    public int viewType() {
        return 2;
    }

    private void setVideoPlayer(final BaseViewHolder helper, final BaseEntity bean){
        final NewsListVideoPlayer videoPlayer = helper.getView(R.id.video_player);
        final ImageView ivLeftBottomPlay = helper.getView(R.id.iv_left_bottom_play);
        ivLeftBottomPlay.setVisibility(View.VISIBLE);
        // String.valueOf turns a missing "cover" or "mediaUrl" entry into the text "null" rather
        // than throwing.
        HashMap<String,Object> map = PlaySystem.getTopVideoVO(bean);
        videoPlayer.loadCoverImage(String.valueOf(map.get("cover")));
        videoPlayer.setUp(
                String.valueOf(map.get("mediaUrl")), true, "");
        videoPlayer.setPlayTag(TAG);
        // The position is read at bind time through getAdapterPosition, so it matches the row just
        // bound.
        videoPlayer.setPlayPosition(helper.getAdapterPosition());
        // Completion releases the player and shows the play badge again, returning the row to its
        // idle look.
        videoPlayer.setOnCompletedListener(() -> {
            videoPlayer.release();
            ivLeftBottomPlay.setVisibility(View.VISIBLE);
        });

        videoPlayer.getCoverImage().setOnClickListener(v -> {
            // 16: article play component
            ArticlePlayComponent component = (ArticlePlayComponent) bean.getComponent(ComponentTagEntity.TAG_PLAY);
            // The entity must carry a play component under TAG_PLAY, or the cast or the mediaUrl
            // read fails.
            if (TextUtils.isEmpty(component.mediaUrl)){
                JumpSystem.articleJumpLinkOnly(mContext,bean);
            }else {
                VideoHelper.getInstance().setEntity(bean);
                videoPlayer.startPlayLogic();
                ivLeftBottomPlay.setVisibility(View.GONE);
                JPrivateEventUtils.onBrowseEvent(mContext,bean, HomeActivity.getLastChannelName());
            }
        });
    }
}
