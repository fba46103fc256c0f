/*
 * Main news screen: it shows one channel at a time in a fragment container and lets the user pick
 * channels from a two-column grid that slides open at the bottom by animating its height. The
 * channel list comes from local storage, or from six built-in entries when storage is empty, and
 * list indexes double as adapter positions and as mLastPosition. Choosing a channel by grid tap,
 * push event or startup goes through switchFragmentByChannelId, which swaps the fragment, updates
 * the title, closes the grid and records the choice in the static lastChannelName. On startup it
 * also registers a connectivity receiver, checks for an app update and shows the privacy dialog
 * until the stored first-run flag is true.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.privates.analysis.api.JAnalysisPrivatesApi;

import com.appsflyer.AppsFlyerLib;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.download.DownloadHelper;
import com.foundao.library.download.DownloadListener;
import com.foundao.library.manager.ConfigManager;
import com.lorsanex.xinhuaen.utils.ColorlessUtils;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xinhuaen.NewsApplication;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.ChannelMenuHelper;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xinhuaen.model.event.ChannelMenuEvent;
import com.lorsanex.xinhuaen.model.event.PushChannelEvent;
import com.lorsanex.xinhuaen.model.event.XiBannerEvent;
import com.lorsanex.xinhuaen.receiver.NetworkConnectChangedReceiver;
import com.lorsanex.xinhuaen.ui.adapter.HomeBottomTabAdapter;
import com.lorsanex.xinhuaen.ui.dialog.ProgressDialog;
import com.lorsanex.xinhuaen.ui.fragment.GeneralHomeFragment;
import com.lorsanex.xinhuaen.ui.fragment.HomeFragment;
import com.lorsanex.xinhuaen.ui.fragment.PrivacyPolicyDialogs;
import com.lorsanex.xinhuaen.ui.fragment.WatchFragment;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.SpUtils;
import com.lorsanex.xinhuaen.utils.VersionHelper;
import com.lorsanex.xinhuaen.widget.DividerDecoration;
import com.lorsanex.xinhuaen.widget.htextview.HTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseSwipeBackActivity implements PrivacyPolicyDialogs.DismissDialogs {

    /**
     * Channel id shown when no menu is loaded; it also selects the cached HomeFragment branch in
     * switchFragmentByChannelId.
     */
    private final static int DEFAULT_CHANNEL_ID = 1;
    /**
     * Read once when the class is initialised, so the application instance must already exist by
     * then.
     */
    private final static String DEFAULT_TITLE = NewsApplication.instance.getString(R.string.app_name);

    @BindView(R.id.iv_home_logo)
    ImageView mIvHomeLogo;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.htext)
    HTextView m_hText;

    @BindView(R.id.home_bottom_layout)
    RelativeLayout mHomeBottomLayout;
    @BindView(R.id.bottom_tab_layout)
    LinearLayout mBottomTabLayout;
    @BindView(R.id.rv_home_tab)
    RecyclerView mRvHomeTab;
    @BindView(R.id.rl_bottom_setting)
    RelativeLayout mRlBottomSetting;

    @BindView(R.id.view_background)
    View mViewBackground;
    /**
     * Adapter positions and mLastPosition both index into this list, so it must not be reordered
     * behind the adapter.
     */
    private List<ButtonChannelMenuBean> mChannelMenu;
    private HomeFragment mHomeFragment;
    private WatchFragment mWatchFragment;
    private ObjectAnimator mTopAnimator;
    /**
     * Latest bottom-grid height animator, kept so a newer animation or onDestroy can cancel it.
     */
    private ValueAnimator m_bottomAnimator;
    /**
     * Incremented at each start of the title animation; its parity picks which of the two titles
     * is shown.
     */
    private int mTopTitleAnimatorCount = 0;
    /**
     * Makes the title swap happen only once per fade cycle, even though the update listener fires
     * on many frames.
     */
    private boolean mIsTopTitleChange;
    /**
     * Current open state of the bottom grid; setBottomShowOrHidden skips calls that would not
     * change it.
     */
    private boolean mIsShowBottomTab;
    private boolean mIsInitTab = false;
    /**
     * Open height of the grid: tab rows plus 46dp, set in initHomeTabs.
     */
    private int mBottomTabHeight;
    /**
     * Static, so it is shared by every instance and read through getLastChannelName.
     */
    private static String lastChannelName = "";
    private NetworkConnectChangedReceiver mNetworkReceiver;
    /**
     * Index in mChannelMenu of the channel on screen.
     */
    private int mLastPosition = 0;

    private PrivacyPolicyDialogs m_privacyPolicyDialog;

    public HomeActivity() {
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    public static String getLastChannelName() {
        // A null or empty name falls back to "Search".
        if (lastChannelName == null || lastChannelName.length() == 0) {
            return "Search";
        }
        return lastChannelName;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mSwipeBackHelper.setSwipeBackEnable(false);
        registerNetworkReceiver();
        // Runs before the menu is loaded, so mChannelMenu is still null and this shows the default
        // channel 1 as "Top News".
        switchFragmentByPos(0);
        ChannelMenuHelper.getHomeInfo();
        VersionHelper.checkVersionUpdate(this, new VersionHelper.OnVersionListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onUpdateVersion(String downloadUrl, String versionName, boolean force) {
                // The version dialog follows the new package's download into the app's folder.
                final ProgressDialog dialog = new ProgressDialog(mContext);
                dialog.show();
                // The target path is split into folder and file name because the download helper
                // takes them separately.
                File apk = new File(VersionHelper.getApkDownloadPath(downloadUrl));
                DownloadHelper.download(apk.getParent(), apk.getName(), downloadUrl, new DownloadListener() {
                    @Override
                    public void onCompleted(String path) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onProgress(long progress, long max) {
                        // Both values are narrowed from long to int for the dialog.
                        dialog.setMax((int) max);
                        dialog.setProgress((int) progress);
                    }

                    @Override
                    public void onError() {
                        dialog.dismiss();
                        ToastUtils.toastMessage(getString(R.string.fail));
                    }
                });
            }

            @Override
            public void onHasLatestVersion() {
            }

            @Override
            public void onComplete() {
                ColorlessUtils.changeColorless(getWindow().getDecorView());
            }
        });
        // An event handler may already have built the tabs before this point; the flag stops a
        // second build here.
        if (!mIsInitTab) {
            initHomeTabs();
        }
        // Above animation level 2 the animated HTextView shows the title; otherwise the plain
        // TextView is used with the looping fade.
        if (ConfigManager.newInstance().getAnimLevel() > 2) {
            m_hText.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            m_hText.setVisibility(View.GONE);
            topTitleAnimator();
        }

        JAnalysisPrivatesApi.exposure(this, "HomeActivity", getWindow().getDecorView());
        // The flag defaults to false, so the privacy dialog appears on every start until
        // "is_first" is stored as true.
        m_isFirst = SpUtils.INSTANCE.getBoolean("is_first", false);
        if (!m_isFirst) {
            showPolicyDialog();
        }
    }

    private void statisticTest() {

        StatisticHelper statisticHelper = StatisticHelper.getInstance();

        statisticHelper.addTrack("b", "201");
        statisticHelper.addTrack("c", "f597e8eac5780dd144eae822eef44cb3");
        statisticHelper.addTrack("d", "in");


        statisticHelper.addTrack("d", "share_0");
        statisticHelper.addTrack("d", "share_1");

        statisticHelper.addTrack("c", "e822eef44cb3f597e8eac5780dd144ea");
        statisticHelper.addTrack("d", "in");
        statisticHelper.addTrack("c", "0dd144eae822eef44cb3f597e8eac578");
        statisticHelper.addTrack("d", "in");
        statisticHelper.addTrack("d", "collect");
        statisticHelper.addTrack("b", "204");

        statisticHelper.getTravels();

        System.out.println("bp");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (null != mTopAnimator) {
            mTopAnimator.resume();
        }
        // The bounds check guards the read; it puts back the channel name after search, favourites
        // or settings replaced lastChannelName with their own label.
        if (mChannelMenu != null && mChannelMenu.size() > 0 && mLastPosition >= 0 && mLastPosition < mChannelMenu.size()) {
            lastChannelName = mChannelMenu.get(mLastPosition).getName();
        }
        StatisticHelper.getInstance().addWholeTrack("1", "null", "in");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the grid, so it is never open on return.
        setBottomShowOrHidden(false);
        if (null != mTopAnimator) {
            mTopAnimator.pause();
        }
    }

    /**
     * 广播监听网络
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mNetworkReceiver = new NetworkConnectChangedReceiver();
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        // Guarded so onDestroy does not unregister a receiver that was never created.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelMenuEvent(ChannelMenuEvent event) {
        /*
         * 获取频道列表后，初始化频道列表导航栏
         *
         */
        if (CommonUtils.isEmpty(mChannelMenu) && !mIsInitTab) {
            initHomeTabs();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXiBannerEvent(XiBannerEvent event) {
        // Only rebuilds a grid that has already been built once; the stored menu list is read
        // again.
        if (mIsInitTab) {
            initHomeTabs();
        }
    }

    /**
     * 允许跳转指定频道
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushChannelEvent(PushChannelEvent event) {

        // Builds the menu first so the pushed id can be matched to a position in the list.
        if (CommonUtils.isEmpty(mChannelMenu) && !mIsInitTab) {
            initHomeTabs();
        }

        // Being sticky, the event is delivered even if it was posted before this activity
        // subscribed; a non-numeric id is logged and ignored.
        if (!TextUtils.isEmpty(event.getChannelId())) {
            try {
                switchFragmentByChannelId(Integer.valueOf(event.getChannelId()), event.getChannelName());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({2131296485, 2131296486, 2131296478, 2131296494, 2131296854, 2131296347})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_logo:
                // The logo toggles the grid open or closed.
                setBottomShowOrHidden(!mIsShowBottomTab);
                break;
            case R.id.iv_left:
                // Rapid repeat taps are ignored so one tap cannot open the page twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // Labels the open page so getLastChannelName reports it until onResume restores
                // the channel name.
                lastChannelName = "Search";
                // At animation level 3 or above the tapped view's screen position is passed on for
                // a circular reveal, and the same enter animation is used for both halves of the
                // transition.
                if (ConfigManager.newInstance().getAnimLevel() >= 3) {
                    int[] location = ViewUtils.getGlobalPosition(v);
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("circular_reveal_in", true);
                    intent.putExtra("location", location);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter,
                            R.anim.bga_sbl_activity_swipeback_enter);
                } else {
                    forceReadyGo(SearchActivity.class);
                }
                break;
            case R.id.iv_collection:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                lastChannelName = "收藏";
                if (ConfigManager.newInstance().getAnimLevel() >= 3) {
                    int[] location = ViewUtils.getGlobalPosition(v);
                    Intent intent = new Intent(this, MyFavoritesListActivity.class);
                    intent.putExtra("circular_reveal_in", true);
                    intent.putExtra("location", location);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter,
                            R.anim.bga_sbl_activity_swipeback_enter);
                } else {
                    forceReadyGo(MyFavoritesListActivity.class);
                }
                break;
            case R.id.iv_settings:
                if (ViewUtils.isFastClick()) {
                    return;
                }
                lastChannelName = "设置";
                if (ConfigManager.newInstance().getAnimLevel() >= 3) {
                    int[] location = ViewUtils.getGlobalPosition(v);
                    Intent intent = new Intent(this, SettingsActivity.class);
                    intent.putExtra("circular_reveal_in", true);
                    intent.putExtra("location", location);
                    startActivity(intent);
                    overridePendingTransition(R.anim.bga_sbl_activity_swipeback_enter,
                            R.anim.bga_sbl_activity_swipeback_enter);
                } else {
                    forceReadyGo(SettingsActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 控制底部栏的显示和隐藏
     *
     * @param isShow true 显示，false 隐藏
     */
    private void setBottomShowOrHidden(boolean isShow) {

        // Calls that match the current state return early, so an open or close animation is not
        // restarted.
        if (mIsShowBottomTab == isShow) {
            return;
        }
        mIsShowBottomTab = isShow;
        if (isShow) {
            mViewBackground.setClickable(true);
            ViewUtils.show(mViewBackground);
            // Opening animates the height from 0 to the tab height plus 10dp; closing runs the
            // same range in reverse.
            bottomHomeTabAnimator(0, mBottomTabHeight + DensityUtils.dp2px(mContext, 10));
        } else {
            mViewBackground.setClickable(false);
            ViewUtils.hide(mViewBackground);
            bottomHomeTabAnimator(mBottomTabHeight + DensityUtils.dp2px(mContext, 10), 0);
        }
    }

    private void initHomeTabs() {
        // Stored menu; when it is null or empty, the six built-in channels below are used instead.
        mChannelMenu = DataStorage.defaultDataStorage().getList("channel_menu", ButtonChannelMenuBean.class);
        if (null == mChannelMenu || mChannelMenu.size() == 0) {
            mChannelMenu = new ArrayList<>();
            ButtonChannelMenuBean tab1 = new ButtonChannelMenuBean();
            tab1.setId(1);
            tab1.setName("Top News");
            tab1.setEnName("TOPNEWS");
            tab1.setChecked(false);
            tab1.setShowStatus(true);
            tab1.setChannelDesc("");

            ButtonChannelMenuBean tab2 = new ButtonChannelMenuBean();
            tab2.setId(6);
            tab2.setName("Video");
            tab2.setEnName("VIDEO");
            tab2.setChecked(false);
            tab2.setShowStatus(true);
            tab2.setChannelDesc("");

            ButtonChannelMenuBean tab3 = new ButtonChannelMenuBean();
            tab3.setId(2);
            tab3.setName("China");
            tab3.setEnName("CHIN");
            tab3.setChecked(false);
            tab3.setShowStatus(true);
            tab3.setChannelDesc("");

            ButtonChannelMenuBean tab4 = new ButtonChannelMenuBean();
            tab4.setId(3);
            tab4.setName("World");
            tab4.setEnName("WORLD");
            tab4.setChecked(false);
            tab4.setShowStatus(true);
            tab4.setChannelDesc("");

            ButtonChannelMenuBean tab5 = new ButtonChannelMenuBean();
            tab5.setId(4);
            tab5.setName("Photos");
            tab5.setEnName("PHOTOS");
            tab5.setChecked(false);
            tab5.setShowStatus(true);
            tab5.setChannelDesc("");

            ButtonChannelMenuBean tab6 = new ButtonChannelMenuBean();
            tab6.setId(5);
            tab6.setName("Ecomony");
            tab6.setEnName("ECONOMY");
            tab6.setChecked(false);
            tab6.setShowStatus(true);
            tab6.setChannelDesc("");

            mChannelMenu.add(tab1);
            mChannelMenu.add(tab2);
            mChannelMenu.add(tab3);
            mChannelMenu.add(tab4);
            mChannelMenu.add(tab5);
            mChannelMenu.add(tab6);
        }

        /*每行显示的个数*/
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvHomeTab.setLayoutManager(gridLayoutManager);

        DividerDecoration dividerDecoration = new DividerDecoration(mContext, DividerItemDecoration.HORIZONTAL, DensityUtils.dp2px(mContext, 1), getResources().getColor(R.color.color_F2F2F2));
        DividerDecoration dividerDecoration2 = new DividerDecoration(mContext, DividerItemDecoration.VERTICAL, DensityUtils.dp2px(mContext, 1), getResources().getColor(R.color.color_F2F2F2));
        // A rebuild replaces the dividers of the last build rather than adding to them.
        while (mRvHomeTab.getItemDecorationCount() > 0) {
            mRvHomeTab.removeItemDecorationAt(0);
        }
        mRvHomeTab.addItemDecoration(dividerDecoration);
        mRvHomeTab.addItemDecoration(dividerDecoration2);

        HomeBottomTabAdapter homeTabAdapter = new HomeBottomTabAdapter(mChannelMenu);
        mRvHomeTab.setAdapter(homeTabAdapter);
        // Adapter positions index mChannelMenu directly, so a tap at position 1 switches to the
        // second entry.
        homeTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            switchFragmentByPos(position);
        });

        if (!CommonUtils.isEmpty(mChannelMenu)) {
            // With six tabs: 3 rows × 44dp + 46dp = 178dp.
            mBottomTabHeight = getHomeTabsHeight(mChannelMenu.size()) + DensityUtils.dp2px(mContext, 46);
        }

        // Shows the first channel again when no HomeFragment exists yet or it holds no data.
        if (null == mHomeFragment || mHomeFragment.getDataSizes() == 0) {
            switchFragmentByPos(0);
        }

        mIsInitTab = true;
    }

    private void switchFragmentByPos(int position) {
        // Defaults used when no menu is loaded; otherwise position must be inside the list.
        int channelId = DEFAULT_CHANNEL_ID;
        String channelName = "Top News";
        if (!CommonUtils.isEmpty(mChannelMenu)) {
            channelId = mChannelMenu.get(position).getId();
            channelName = mChannelMenu.get(position).getName();
        }
        switchFragmentByChannelId(channelId, channelName);
    }

    private void switchFragmentByChannelId(int channelId, String channelName) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Stays 0 when no menu entry carries the requested id.
        int currentPosition = 0;

        // the last menu entry with a matching id wins
        if (mChannelMenu != null && mChannelMenu.size() > 0) {
            for (int i = 0; i < mChannelMenu.size(); i++) {
                if (channelId == mChannelMenu.get(i).getId()) {
                    currentPosition = i;
                }
            }
        }

        sel_menu:
        {
            // Ids 1 and 201 share one cached HomeFragment, and 6 and 206 share one WatchFragment,
            // each created with the first id that reached it; any other id gets a new
            // GeneralHomeFragment every time.
            switch (channelId) {
                case 201:
                case DEFAULT_CHANNEL_ID:
                    if (null == mHomeFragment) {
                        mHomeFragment = HomeFragment.newInstance(channelId);
                    }
                    transaction.replace(R.id.fl_home_container, mHomeFragment);
                    // Must be set before resumeTopTitleAnimator, which reads the title from this
                    // position.
                    mLastPosition = currentPosition;
                    resumeTopTitleAnimator();
                    break sel_menu;

                case 6:
                case 206:
                    if (null == mWatchFragment) {
                        mWatchFragment = WatchFragment.newInstance(channelId);
                    }
                    transaction.replace(R.id.fl_home_container, mWatchFragment);
                    mLastPosition = currentPosition;
                    resumeTopTitleAnimator();
                    break sel_menu;

                default:
                    transaction.replace(R.id.fl_home_container, GeneralHomeFragment.newInstance(channelId));
                    mLastPosition = currentPosition;
                    resumeTopTitleAnimator();
                    break sel_menu;
            }
        }
        // Picking a channel always closes the grid.
        setBottomShowOrHidden(false);
        // The event name joins a prefix and the channel name, for example "column_event_Video".
        AppsFlyerLib.getInstance().trackEvent(this, "column_event_" + channelName, null);
        transaction.commit();
        // Records the channel id as a string under the "b" track key.
        StatisticHelper.getInstance().addTrack("b",channelId+"");
        lastChannelName = channelName;
    }

    /**
     * 顶部标题切换动画
     */
    private void topTitleAnimator() {
        // Fades from opaque to clear and back over 1000ms, starting after a 3000ms pause.
        mTopAnimator = ObjectAnimator.ofFloat(mTvTitle, "alpha", 1f, 0f, 1f);
        mTopAnimator.setDuration(1000);
        mTopAnimator.setStartDelay(3000);
        mTopAnimator.addUpdateListener((animation) -> {
            float value = (float) animation.getAnimatedValue();
            // The text is swapped while the title is almost invisible, below 0.1 alpha, so the
            // change is hidden.
            if (value < 0.1f && !mIsTopTitleChange) {
                // The count is raised at start before any frame, so the first cycle sees 1 and
                // shows watch_china in red; the second sees 2 and shows china_watch in blue.
                if (mTopTitleAnimatorCount % 2 == 0) {
                    mTvTitle.setText(getString(R.string.china_watch));
                    mTvTitle.setTextColor(ResourceUtils.getColor(R.color.color_1788D7));
                } else {
                    mTvTitle.setText(getString(R.string.watch_china));
                    mTvTitle.setTextColor(ResourceUtils.getColor(R.color.color_BF2020));
                }
                mIsTopTitleChange = true;
            }
        });
        mTopAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTopTitleAnimatorCount++;
                mIsTopTitleChange = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restarting on end makes the fade loop forever, with a 3000ms gap each time;
                // onPause and onResume pause and resume it.
                animation.setStartDelay(3000);
                animation.start();
            }
        });
        mTopAnimator.start();
    }

    /**
     * Sets the title to the channel at mLastPosition, or to the app name when no menu is loaded;
     * it does not restart the fade loop.
     */
    private void resumeTopTitleAnimator() {
        if (mChannelMenu == null) {
            mTvTitle.setText(DEFAULT_TITLE);
            if (ConfigManager.newInstance().getAnimLevel() > 2) {
                m_hText.setTextColor(ResourceUtils.getColor(R.color.color_1788D7));
                m_hText.setText(DEFAULT_TITLE);
            }
        } else {
            int channelId = mChannelMenu.get(mLastPosition).getId();
            mTvTitle.setTextColor(ResourceUtils.getColor(R.color.color_1788D7));

            mTvTitle.setText(mChannelMenu.get(mLastPosition).getName());
            if (ConfigManager.newInstance().getAnimLevel() > 2) {
                m_hText.animateText(mChannelMenu.get(mLastPosition).getName());
                m_hText.setTextColor(ResourceUtils.getColor(R.color.color_1788D7));
            }
        }
    }

    /**
     * 底部布局动画
     */
    private void bottomHomeTabAnimator(int start, int end) {
        // Animates the grid's layout height over 300ms, requesting a layout on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener((animation) -> {
            int value = (int) animation.getAnimatedValue();
            if (mBottomTabLayout != null) {
                ViewGroup.LayoutParams layoutParams = mBottomTabLayout.getLayoutParams();
                layoutParams.height = value;
                mBottomTabLayout.requestLayout();
            }

        });
        valueAnimator.setDuration(300);
        valueAnimator.start();

        // The older animator is cancelled so two animations do not set the height at once.
        if (m_bottomAnimator != null) {
            m_bottomAnimator.cancel();
            m_bottomAnimator = null;
        }
        m_bottomAnimator = valueAnimator;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the grid is open, a touch outside the bottom layout closes it and is consumed, so
        // the touch does not reach the content below.
        if (mIsShowBottomTab && !ViewUtils.inRangeOfView(mHomeBottomLayout, ev)) {
            setBottomShowOrHidden(false);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取底部栏高度
     */
    private int getHomeTabsHeight(int tabSize) {
        // Rows are the tab count divided by two, rounded up: 5 tabs gives 2 + 1 = 3 rows, or
        // 132dp.
        int remainder = tabSize % 2;
        int rows = tabSize / 2 + remainder;
        return rows * DensityUtils.dp2px(mContext, 44);
    }


    /**
     * 处理全屏播放视频的返回键
     */
    @Override
    public void onBackPressed() {
        // When a video is full screen, Back leaves full screen instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 销毁视频
     */
    @Override
    protected void onDestroy() {
        unregisterNetworkReceiver();
        GSYVideoManager.releaseAllVideos();
        // Stops any running height animation so it no longer updates the layout after destruction.
        if (null != m_bottomAnimator) {
            m_bottomAnimator.cancel();
        }
        super.onDestroy();
    }


    /**
     * Set from storage in init; false means the privacy dialog is shown.
     */
    boolean m_isFirst = false;

    private void showPolicyDialog() {
        // The same dialog instance is reused, and this activity is set as its dismiss callback
        // before each show.
        if (m_privacyPolicyDialog == null) {
            m_privacyPolicyDialog = new PrivacyPolicyDialogs();
        }
        m_privacyPolicyDialog.setDismissDialogs(this);
        m_privacyPolicyDialog.show(this.getSupportFragmentManager());
    }


    @Override
    public void finishPage() {
        // Called by the privacy dialog through DismissDialogs, and closes this screen.
        finish();
    }
}
