package com.lorsanex.xinhuaen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xinhuaen.utils.GlideUtils;

/**
 * Player of a video row in a list. While it plays, GSYVideoManager holds its row position and tag,
 * so a list can release it once the row scrolls away; they are cleared when it stops.
 */
public class NewsListVideoPlayer extends JzvdStd {
    /**
     * GSYVideoManager's values when no list video plays.
     */
    private static final int NO_PLAY_POSITION = -22;
    private static final String NO_PLAY_TAG = "";

    // Assigned in the constructors, not by initializers (see JzvdStd).
    private String mPlayTag;
    private int mPlayPosition;
    private OnCompletedListener mOnCompletedListener;

    public NewsListVideoPlayer(Context context) {
        super(context);
        mPlayTag = NO_PLAY_TAG;
        mPlayPosition = NO_PLAY_POSITION;
    }

    public NewsListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayTag = NO_PLAY_TAG;
        mPlayPosition = NO_PLAY_POSITION;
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

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setOnCompletedListener(OnCompletedListener listener) {
        mOnCompletedListener = listener;
    }

    public View getCoverImage() {
        return posterImageView;
    }

    public void startPlayLogic() {
        startVideo();
    }

    /**
     * Stops this player if it is the one playing; the cover shows again.
     */
    public void release() {
        if (Jzvd.CURRENT_JZVD == this) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void startVideo() {
        // The previous player is reset (and clears the manager) inside super.startVideo.
        super.startVideo();
        GSYVideoManager.instance().setPlayPosition(mPlayPosition);
        GSYVideoManager.instance().setPlayTag(mPlayTag);
    }

    @Override
    public void reset() {
        if (Jzvd.CURRENT_JZVD == this) {
            GSYVideoManager.instance().setPlayPosition(NO_PLAY_POSITION);
            GSYVideoManager.instance().setPlayTag(NO_PLAY_TAG);
        }
        super.reset();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (mOnCompletedListener != null) {
            // Posted, so a listener that releases the player runs after the library has finished
            // its own completion work.
            post(() -> {
                if (mOnCompletedListener != null) {
                    mOnCompletedListener.onCompleted();
                }
            });
        }
    }

    public interface OnCompletedListener {
        void onCompleted();
    }
}
