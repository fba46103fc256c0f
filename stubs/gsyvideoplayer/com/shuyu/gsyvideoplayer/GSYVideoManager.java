// Stand-in for GSYVideoPlayer's GSYVideoManager (not served by any registry): hands playback
// control on to the jiaozi player (cn.jzvd.Jzvd) the app plays with, and keeps the list position
// and tag of the video playing, which the app's list player records when it starts.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;

import cn.jzvd.Jzvd;

public class GSYVideoManager {

    // Position and tag while nothing plays
    private static final int NO_PLAY_POSITION = -22;
    private static final String NO_PLAY_TAG = "";

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private int mPlayPosition = NO_PLAY_POSITION;
    private String mPlayTag = NO_PLAY_TAG;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public static boolean isFullState(Activity activity) {
        return Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen == Jzvd.SCREEN_FULLSCREEN;
    }

    public static void releaseAllVideos() {
        Jzvd.releaseAllVideos();
        INSTANCE.mPlayPosition = NO_PLAY_POSITION;
        INSTANCE.mPlayTag = NO_PLAY_TAG;
    }

    public static void onPause() {
        Jzvd.goOnPlayOnPause();
    }

    public static void onResume() {
        Jzvd.goOnPlayOnResume();
    }

    // True when a full-screen video went back to its place (the back press is used up).
    public static boolean backFromWindowFull(Context context) {
        return Jzvd.backPress();
    }
}
