// Stand-in for the app maker's library (not served by any registry): the app's feature switches.
// Nothing in the app sets most of them, so each default is the one its callers imply (see below);
// the animation level and nested articles are no constants, so that a test can set them.
package com.foundao.library.manager;

import com.foundao.library.data.DataStorage;
import com.lorsanex.xinhuaen.NewsApplication;

public class ConfigManager {
    private static final String KEY_PICTURE_PREVIEW_NEW = "is_picture_preview_new";
    private static final ConfigManager INSTANCE = new ConfigManager();

    /**
     * On: the list screens (Home, GeneralHome, Watch, MyFavoritesList) feed only the entity
     * adapters (mPageHelper2/mAdapter2), which they build only while this is on.
     */
    private final boolean mEcsOn = true;
    /**
     * 1: none of the extras. The callers test for them (>= 2 shared-element title transitions,
     * > 2 the animated title, >= 3 the circular reveal) and keep a plain path below.
     */
    private int mAnimLevel = 1;
    /**
     * Off: the callers merge nested articles only "when nested articles have been set"
     * (ChannelListActivity's comment).
     */
    private boolean mNestArticleOn = false;
    /**
     * Off: the prefetch of later pages (RepositoryFactory.judgeNeedMore) goes through the older
     * ApiStore path with a page number as the article id; off, each page comes from the request
     * its screen makes.
     */
    private final boolean mRepositoryOn = false;
    /**
     * 0: below 1 no statistics POST is sent; the statistic paths are not served everywhere.
     * Not final: a constant would be compiled into the getter, and the tests raise it.
     */
    private int mStatisticLevel = 0;
    /**
     * On: the other screens report the same analytics events unconditionally (HomeActivity,
     * NewsDetailActivity, SearchActivity, CollectSystem), WebShowActivity behind this switch.
     */
    private final boolean mJPrivate = true;
    /**
     * Off: face marking on covers runs only "when image breathing is switched on".
     */
    private final boolean mImageBreathOn = false;

    private ConfigManager() {
    }

    /**
     * The shared instance.
     */
    public static ConfigManager newInstance() {
        return INSTANCE;
    }

    public boolean getEcsOn() {
        return mEcsOn;
    }

    public int getAnimLevel() {
        return mAnimLevel;
    }

    public boolean getNestArticleOn() {
        return mNestArticleOn;
    }

    public boolean getRepositoryOn() {
        return mRepositoryOn;
    }

    public int getStatisticLevel() {
        return mStatisticLevel;
    }

    public boolean getJPrivate() {
        return mJPrivate;
    }

    public boolean getImageBreathOn() {
        return mImageBreathOn;
    }

    /**
     * Kept in DataStorage, so the preview style chosen last survives a restart; false (the
     * first preview) until one is chosen.
     */
    public boolean getPicturePreviewNew() {
        return DataStorage.defaultDataStorage().getBool(KEY_PICTURE_PREVIEW_NEW);
    }

    public void setPicturePreviewNew(boolean pictureNew) {
        DataStorage.defaultDataStorage().putBoolean(KEY_PICTURE_PREVIEW_NEW, pictureNew);
    }

    /**
     * The server's colorless flag (null counts as false). It goes to the flags the app's
     * ColorlessUtils reads, the way MainActivity sets them from the same server value.
     */
    public void setColorless(Boolean colorless) {
        boolean on = colorless != null && colorless;
        NewsApplication.Companion.setColorless(on);
        if (on) {
            NewsApplication.Companion.setColorlessShown(true);
        }
    }
}
