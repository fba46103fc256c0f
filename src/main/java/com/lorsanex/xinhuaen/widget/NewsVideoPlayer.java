package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.helper.VideoHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.PlaySystem;
import com.lorsanex.xinhuaen.utils.GlideUtils;

import java.util.HashMap;

/**
 * Player at the top of the video channel and in the article page. It carries a collect icon for
 * the article VideoHelper holds (the one playing): the icon shows its state and toggles it. The
 * icon stays hidden until updateCollectIcon finds an article, and in the small window.
 */
public class NewsVideoPlayer extends JzvdStd {
    private static final int COLLECT_SIZE_DP = 40;
    private static final int COLLECT_PADDING_DP = 10;

    // Assigned in init, which runs inside the super constructor: no initializers (see JzvdStd).
    private ImageView mIvCollect;
    private boolean mIsSmallWindow;

    public NewsVideoPlayer(Context context) {
        super(context);
    }

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (COLLECT_SIZE_DP * density);
        int padding = (int) (COLLECT_PADDING_DP * density);
        mIvCollect = new ImageView(context);
        mIvCollect.setPadding(padding, padding, padding, padding);
        mIvCollect.setVisibility(GONE);
        mIvCollect.setOnClickListener(v -> collect());
        addView(mIvCollect, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void loadCoverImage(String url) {
        GlideUtils.setImages(url, posterImageView);
    }

    /**
     * cacheWithPlay has no effect here: the video is streamed.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) {
        setUp(url, title);
    }

    public void startPlayLogic() {
        startVideo();
    }

    public void setIsSmallWindow(boolean isSmallWindow) {
        mIsSmallWindow = isSmallWindow;
        updateCollectIcon();
    }

    /**
     * Shows the entity's video (cover, collect state) and plays it. An entity without a video
     * shows its cover only.
     */
    public void refreshTopVideo(BaseEntity entity) {
        HashMap<String, Object> video = PlaySystem.getTopVideoVO(entity);
        if (video == null) {
            return;
        }
        loadCoverImage((String) video.get("cover"));
        updateCollectIcon();
        String mediaUrl = (String) video.get("mediaUrl");
        if (!TextUtils.isEmpty(mediaUrl)) {
            setUp(mediaUrl, true, "");
            startPlayLogic();
        }
    }

    /**
     * Redraws the collect icon from VideoHelper's article.
     */
    public void updateCollectIcon() {
        Boolean collected = null;
        BaseEntity entity = VideoHelper.getInstance().getEntity();
        ArticleBean article = VideoHelper.getInstance().getArticle();
        if (entity != null && CollectSystem.checkEntity(entity)) {
            collected = CollectSystem.hasCollect(entity);
        } else if (article != null) {
            collected = article.isHasCollected();
        }
        if (collected == null || mIsSmallWindow) {
            mIvCollect.setVisibility(GONE);
            return;
        }
        mIvCollect.setImageResource(collected ? R.mipmap.ic_video_blue_collect : R.mipmap.ic_video_white_collect);
        mIvCollect.setVisibility(VISIBLE);
    }

    /**
     * Toggles VideoHelper's article; the icon changes once the server has answered.
     */
    private void collect() {
        BaseEntity entity = VideoHelper.getInstance().getEntity();
        ArticleBean article = VideoHelper.getInstance().getArticle();
        if (entity != null) {
            CollectSystem.collect(entity, mIvCollect, true);
        } else if (article != null) {
            CollectHelper.collect(article, mIvCollect, true);
        }
    }
}
