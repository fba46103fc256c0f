/*
 * Shows a channel's video articles as a paged list under a pinned top player. Picking a row loads
 * that item into the player and its text labels, and the first page selects row 0. Each branch is
 * chosen by ConfigManager's getEcsOn flag, which pairs BaseEntity data with mArticles2, mAdapter2
 * and mPageHelper2, and ArticleBean data with mArticles, mAdapter and mPageHelper. Pull-to-refresh
 * and load-more call getChannelList, whose repository callback hands results to mPageHelper2. A
 * scroll listener shrinks the player to a small window and grows it back, with isAnim and
 * isVideoExpand allowing one resize at a time.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseFragment;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.http.exception.ExceptionHandler;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.foundao.library.view.ScaleLayout;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.helper.ShareHelper;
import com.lorsanex.xinhuaen.helper.VideoHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.PlaySystem;
import com.lorsanex.xinhuaen.model.event.CollectEvent;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;
import com.lorsanex.xinhuaen.share.NewsShare;
import com.lorsanex.xinhuaen.ui.activity.HomeActivity;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter2;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;
import com.lorsanex.xinhuaen.widget.DividerDecoration;
import com.lorsanex.xinhuaen.widget.NewsVideoPlayer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 视听.
 */
public class WatchFragment extends BaseFragment {
    private static final String TAG                  = "WatchFragment";
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout          mSmartRefreshLayout;
    @BindView(R.id.scale_layout)
    ScaleLayout                 mScaleLayout;
    @BindView(R.id.video_player)
    NewsVideoPlayer             mVideoPlayer;
    @BindView(R.id.ll_top_video)
    LinearLayout                mLlTopVideo;
    @BindView(R.id.tv_watch_bottom_desc)
    TextView                    mTvWatchBottomDesc;
    @BindView(R.id.tv_watch_bottom_source)
    TextView                    mTvWatchBottomSource;
    @BindView(R.id.tv_watch_right_desc)
    TextView                    mTvWatchRightDesc;
    @BindView(R.id.tv_watch_right_source)
    TextView                    mTvWatchRightSource;
    @BindView(R.id.rl_watch_bottom_layout)
    RelativeLayout              mRlWatchBottomLayout;
    @BindView(R.id.rl_watch_right_layout)
    RelativeLayout              mRlWatchRightLayout;
    @BindView(R.id.view_video_divider)
    View                        mViewVideoDivider;
    @BindView(R.id.rv_home_watch)
    RecyclerView                mRvHomeWatch;

    private HomeInfoAdapter         mAdapter;
    private HomeInfoAdapter2        mAdapter2;
    private LinearLayoutManager     mLayoutManager;

    /**
     * Small-window width in dp, converted with dp2px before use; at density 3 it becomes 531px,
     * the width the player shrinks to.
     */
    private final static int    SMALL_WINDOW_WIDTH    = 177;
    /**
     * Set while a resize animation runs and cleared 500ms after it ends, so scroll events in
     * between cannot start a second, overlapping resize.
     */
    private boolean             isAnim                = false;
    /**
     * True while the player is at full screen width; only the end of a resize animation changes
     * it, based on that animation's direction.
     */
    private boolean             isVideoExpand         = true;
    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    private int                 mChannelId;
    /**
     * Index of the row shown in the top player; collect callbacks compare against it to decide
     * whether the player's collect icon must be redrawn too.
     */
    private int                 mCurChoosePos         = 0;
    /**
     * Window coordinates of the divider under the player, filled after layout in init; index 1,
     * the y value, is the line the fourth row is measured against while scrolling.
     */
    private int[]               mBaseValue            = new int[2];
    //收藏列表编辑后，恢复页面时需要刷新数据
    private boolean             m_needRefresh         = false;

    /**
     * Both adapters are built around these exact list instances, so the lists are cleared and
     * appended in place and never reassigned.
     */
    private List<ArticleBean>   mArticles             = new DuplicateList<>();
    private List<BaseEntity>    mArticles2             = new DuplicateList<>();

    /**
     * Listener for ArticleBean pages, whose callbacks PageHelper triggers. The first page clears
     * the list before appending, so a refresh replaces old rows instead of adding to them.
     */
    private PageHelper<ArticleBean> mPageHelper   = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> data) {
            mArticles.clear();
            onDataHandle(data);
        }

        @Override
        public void onNextPage(List<ArticleBean> data) {
            onDataHandle(data);
        }

        @Override
        public void onEmptyData() {
            // Shows the no-data placeholder inside the adapter.
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            // An empty later page ends load-more and marks the refresh layout as having nothing
            // further to fetch.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * Same flow as mPageHelper for BaseEntity pages; getChannelList passes this helper to the
     * repository and hands it every result.
     */
    private PageHelper<BaseEntity> mPageHelper2   = new PageHelper<>(new PageHelper.PageListener<BaseEntity>() {
        @Override
        public void onFirstPage(List<BaseEntity> data) {
            mArticles2.clear();
            onDataHandle2(data);
        }

        @Override
        public void onNextPage(List<BaseEntity> data) {
            onDataHandle2(data);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter2, R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * 监听收藏变化
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Keeps rows in step with collect changes made elsewhere, on the main thread. It returns
        // early until the views are bound and the adapter for the current mode exists, because
        // events can arrive before init has built them.
        if (mSmartRefreshLayout == null || (ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter) == null) {
            return;
        }

        // An edit of the collect list is not applied row by row; onResume refreshes the whole page
        // instead, but only when BaseEntity rows are loaded.
        if (event.isCollectListEdit()) {
            //编辑收藏列表后标记需要刷新
            if (mAdapter2 != null && null != mArticles2 && mArticles2.size() > 0) {
                m_needRefresh = true;
            }
            return;
        }

        if(ConfigManager.newInstance().getEcsOn()){
            if(event.getEntity() != null){
                // Nothing is copied onto the entity here; only the matching row is redrawn, and an
                // entity not in the list (index -1) is ignored.
                int index = mArticles2.indexOf(event.getEntity());
                if (index >= 0) {
                    mAdapter2.notifyItemChanged(index);
                }
            }
        } else{
            if (event.getArticle() != null) {
                // The event's article may be a different object from the list's, so its collected
                // flag is copied onto the list item before the row is redrawn.
                int index = mArticles.indexOf(event.getArticle());
                if (index >= 0) {
                    mArticles.get(index).setHasCollected(event.getArticle().isHasCollected());
                    mAdapter.notifyItemChanged(index);
                }
            }
        }
    }

    /**
     * 新建WatchFragment
     *
     * @param channelId 频道id
     * @return fragment
     */
    public static WatchFragment newInstance(int channelId) {
        // The channel id travels in the arguments bundle under "channel_id", where init reads it
        // back.
        WatchFragment fragment = new WatchFragment();
        Bundle bundle          = new Bundle();
        bundle.putInt("channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChannelId = arguments.getInt("channel_id");
        }

        // Only the adapter for the active mode is created, so the other stays null; that is why
        // other methods check the flag before touching an adapter. The ArticleBean list also gets
        // an 8dp gap coloured color_F2F2F2 between rows.
        if(ConfigManager.newInstance().getEcsOn()){
            mAdapter2 = new HomeInfoAdapter2(mArticles2);
            mLayoutManager = new LinearLayoutManager(mContext);
            mRvHomeWatch.setLayoutManager(mLayoutManager);
            mRvHomeWatch.setAdapter(mAdapter2);
        }else{
            mAdapter = new HomeInfoAdapter(mArticles);
            mLayoutManager = new LinearLayoutManager(mContext);
            DividerDecoration itemDecoration = new DividerDecoration(
                    mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 8), getResources().getColor(R.color.color_F2F2F2));
            mRvHomeWatch.addItemDecoration(itemDecoration);
            mRvHomeWatch.setLayoutManager(mLayoutManager);
            mRvHomeWatch.setAdapter(mAdapter);
        }

        // Change animations are turned off so that notifyItemChanged and notifyDataSetChanged,
        // after a collect or a new selection, redraw rows in place without a cross-fade flicker.
        RecyclerView.ItemAnimator itemAnimator = mRvHomeWatch.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Posted so the divider is laid out before its window position is read; read directly at
        // this point, the scroll comparison would use an unplaced view.
        mViewVideoDivider.post(() -> mViewVideoDivider.getLocationInWindow(mBaseValue));
        // Starts a refresh, which runs the refresh listener registered in initEvent and so loads
        // the first page.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void initEvent() {
        // Both branches wire the same actions to the mode's own helper and adapter: refresh resets
        // paging, load-more advances it, and each then calls getChannelList.
        if(ConfigManager.newInstance().getEcsOn()){
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                mPageHelper2.resetPage();
                getChannelList();
            });

            mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                mPageHelper2.nextPage();
                getChannelList();
            });

            // Tapping a row makes it the playing item in the top player.
            mAdapter2.setOnItemClickListener((adapter, view, position) -> updateTopVideoInfo(position));

            mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    // In this branch collect calls CollectSystem.listCollect directly, without the
                    // listener that videoListCollect passes.
                    case R.id.iv_collection:
                        //收藏
                        CollectSystem.listCollect(mArticles2.get(position), mAdapter2, position);

                        break;
                    case R.id.iv_share:
                        // Picks the list by the same flag, so the row's BaseEntity or ArticleBean
                        // goes to the matching share overload.
                        if(ConfigManager.newInstance().getEcsOn()){
                            share(mArticles2.get(position));
                        }else{
                            share(mArticles.get(position));
                        }
                        break;
                    default:
                        break;
                }
            });
        }else{
            mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
                mPageHelper.resetPage();
                getChannelList();
            });

            mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                mPageHelper.nextPage();
                getChannelList();
            });

            mAdapter.setOnItemClickListener((adapter, view, position) -> updateTopVideoInfo(position));

            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    // Here collect goes through videoListCollect, which on success also updates
                    // the row's flag and, for the playing row, the player icon.
                    case R.id.iv_collection:
                        //收藏
                        videoListCollect(position);

                        break;
                    case R.id.iv_share:
                        if(ConfigManager.newInstance().getEcsOn()){
                            share(mArticles2.get(position));
                        }else{
                            share(mArticles.get(position));
                        }
                        break;
                    default:
                        break;
                }
            });
        }

        mRvHomeWatch.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Needs at least four rows because the row at position 3 is the marker compared
                // against the divider.
                if((ConfigManager.newInstance().getEcsOn() ? mArticles2 : mArticles).size() < 4 ){
                    return;
                }

                if (0 != dy) {
                    // findViewByPosition returns null when row 3 is not laid out, and the event is
                    // then ignored.
                    View childAt = mLayoutManager.findViewByPosition(3);
                    if(childAt == null){
                        return;
                    }
                    int[] targetValue = new int[2];
                    childAt.getLocationInWindow(targetValue);

                    if(!isAnim){
                        // Scrolling up (dy > 0) until the fourth row's top y is at or above the
                        // divider's y, with the player expanded, hides the bottom text block and
                        // animates from screen width to 177dp. Going back needs dy < 0, the row
                        // below the divider and the player small. Each change therefore fires once
                        // per crossing.
                        if (dy > 0 && targetValue[1] <= mBaseValue[1] && isVideoExpand) {
                            isAnim = true;
                            ViewUtils.hide(mRlWatchBottomLayout);
                            videoScaleAnim(ScreenUtils.getScreenWidth(mContext), DensityUtils.dp2px(mContext, SMALL_WINDOW_WIDTH));
                            // Switches the player into small-window mode; the scroll-down branch
                            // switches it back.
                            mVideoPlayer.setIsSmallWindow(true);
                        } else if (dy < 0 && targetValue[1] > mBaseValue[1] && !isVideoExpand) {
                            isAnim = true;
                            ViewUtils.show(mRlWatchBottomLayout);
                            videoScaleAnim(DensityUtils.dp2px(mContext, SMALL_WINDOW_WIDTH), ScreenUtils.getScreenWidth(mContext));
                            mVideoPlayer.setIsSmallWindow(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads one page for mChannelId. Whichever helper the caller paged, the request and the result
     * both go through mPageHelper2.
     */
    private void getChannelList() {
        // Any fetch satisfies a pending collect-edit refresh, so onResume will not refresh again.
        m_needRefresh = false;
        RepositoryFactory.get().getArticleList(mChannelId, mPageHelper2, new IDataCallback<List<BaseEntity>>() {
            @Override
            public void success(List<BaseEntity> data) {
                // Shows the top video block again in case an earlier no-network failure hid it.
                ViewUtils.show(mLlTopVideo);
                mPageHelper2.handleResult(data);
                CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
            }

            @Override
            public void failure(ApiException e) {
                if (e.getCode() == 2005) { //无网络
                    // The top video is hidden only when the current mode's list is empty, so
                    // loaded rows keep their player; the empty view's retry action starts a new
                    // refresh.
                    if ((CommonUtils.isEmpty(ConfigManager.newInstance().getEcsOn() ? mArticles2 :mArticles))){
                        ViewUtils.hide(mLlTopVideo);
                    }
                    CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, ConfigManager.newInstance().getEcsOn() ? mPageHelper2.getCurrentPage() : mPageHelper.getCurrentPage());
                    CommonUtils.showEmpty(mContext, ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter, R.mipmap.ic_no_network,
                            getString(R.string.no_network), 0, v -> {
                                if (mSmartRefreshLayout != null) {
                                    mSmartRefreshLayout.autoRefresh(); //触发自动刷新
                                }
                            });
                } else { //其他错误
                    // Other errors end the refresh indicator, dismiss any loading dialog and pass
                    // the exception to the shared handler.
                    CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
                    dismissLoading();
                    ExceptionHandler.handleException(e);
                }
            }
        });
    }

    /**
     * Normalises item types, appends the page, then selects row 0 only on page 1, so loading later
     * pages never changes the playing video.
     */
    private void onDataHandle(List<ArticleBean> data) {
        CommonUtils.resetArticleType(data);
        mAdapter.addData(data);
        if (mPageHelper.getCurrentPage() == 1) {
            updateTopVideoInfo(0);
        }
    }

    /**
     * Same as onDataHandle for BaseEntity pages, checked against mPageHelper2's page number.
     */
    private void onDataHandle2(List<BaseEntity> data) {
        CommonUtils.resetArticleType2(data);
        mAdapter2.addData(data);
        if (mPageHelper2.getCurrentPage() == 1) {
            updateTopVideoInfo(0);
        }
    }

    /**
     * Makes the row at position the top video; position must be a valid index into the active
     * mode's list.
     */
    private void updateTopVideoInfo(int position) {
        if(ConfigManager.newInstance().getEcsOn()){
            BaseEntity item = mArticles2.get(position);
            // Records a browse event for the item under the current channel name.
            JPrivateEventUtils.onBrowseEvent(mContext, item, HomeActivity.getLastChannelName());
            mCurChoosePos = position;
            // Redraws the whole list after the selected index moves.
            mAdapter2.notifyDataSetChanged();
            //设置好文章 base，供播放和收藏使用
            VideoHelper.getInstance().setEntity(item);

            // PlaySystem supplies the text as a map; String.valueOf and %s turn a missing "desc"
            // or "sourceName" into the text "null".
            HashMap hashMapVO = PlaySystem.getTopVideoVO(item);
            mVideoPlayer.refreshTopVideo(item);
            mTvWatchBottomDesc.setText(String.valueOf(hashMapVO.get("desc")));
            mTvWatchRightDesc.setText(String.valueOf(hashMapVO.get("desc")));
            mTvWatchBottomSource.setText(String.format("By %s", hashMapVO.get("sourceName")));
            mTvWatchRightSource.setText(String.format("By %s", hashMapVO.get("sourceName")));
            PlaySystem.setPlaying(item, true);
        } else{
            ArticleBean item = mArticles.get(position);
            // The old index is kept so its choose flag can be cleared; it is checked against the
            // size because the list may have shrunk since.
            int preChoosePos = mCurChoosePos;
            mCurChoosePos = position;
            // A refresh may have left fewer items than the old index.
            if (preChoosePos < mArticles.size()) {
                mArticles.get(preChoosePos).setChoose(false);
            }
            item.setChoose(true);
            mAdapter.notifyDataSetChanged();

            //设置好文章 base，供播放和收藏使用
            VideoHelper.getInstance().setArticle(item);

            // The collect icon is redrawn after VideoHelper holds the new article, which the
            // existing comment says the player uses for collecting.
            mVideoPlayer.updateCollectIcon();
            mVideoPlayer.loadCoverImage(item.getCover());
            // Sets the URL with caching during playback and an empty title, then starts playing at
            // once.
            mVideoPlayer.setUp(item.getMediaUrl(), true, "");
            mVideoPlayer.startPlayLogic();

            mTvWatchBottomDesc.setText(item.getDesc());
            mTvWatchRightDesc.setText(item.getDesc());
            mTvWatchBottomSource.setText(String.format("By %s", item.getSourceName()));
            mTvWatchRightSource.setText(String.format("By %s", item.getSourceName()));
        }
    }

    /**
     * Animates the ScaleLayout width between two pixel values over 500ms, writing each frame into
     * its layout params and requesting a new layout.
     */
    private void videoScaleAnim(int startWidth, int endWidth) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startWidth, endWidth);
        valueAnimator.addUpdateListener(animation -> {
            int animatedValue = (int)animation.getAnimatedValue();
            mScaleLayout.getLayoutParams().width = animatedValue;
            mScaleLayout.requestLayout();
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Direction sets the final state: growing (end above start, for example 531 to
                // 1080) marks the player expanded, and shrinking marks it small.
                if (endWidth - startWidth > 0) {
                    isVideoExpand = true;
                } else {
                    isVideoExpand = false;
                }

                // isAnim stays set for another 500ms so scroll events right after a resize cannot
                // start the opposite one.
                mScaleLayout.postDelayed(() -> isAnim = false, 500);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    /**
     * 视频文章列表页收藏
     *
     * @param position 点击位置
     */
    private void videoListCollect(final int position) {
        // Collects or uncollects the row through the active mode's system. Each success shows a
        // toast, writes the new state onto the row, redraws it, and redraws the player icon only
        // if that row is playing. A failure only shows a toast and leaves the state unchanged.
        if (ConfigManager.newInstance().getEcsOn()) {
            CollectSystem.listCollect(mArticles2.get(position), mAdapter2, position, new CollectSystem.OnCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    ((CollectComponent) mArticles2.get(position).getComponent(ComponentTagEntity.TAG_COLLECT)).hasCollected = true;//记录收藏状态
                    mAdapter2.notifyItemChanged(position);
                    if (mCurChoosePos == position) {
                        mVideoPlayer.updateCollectIcon();
                    }
                }

                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    ((CollectComponent) mArticles2.get(position).getComponent(ComponentTagEntity.TAG_COLLECT)).hasCollected = false;
                    mAdapter2.notifyItemChanged(position);
                    if (mCurChoosePos == position) {
                        mVideoPlayer.updateCollectIcon();
                    }
                }

                @Override
                public void onCollectFail(String errorMsg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });

        } else {
            // The ArticleBean path uses CollectHelper, with the same listener type and the same
            // steps.
            CollectHelper.listCollect(mArticles.get(position), mAdapter, position, new CollectSystem.OnCollectListener() {
                @Override
                public void onAddCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    mArticles.get(position).setHasCollected(true);
                    mAdapter.notifyItemChanged(position);
                    if (mCurChoosePos == position) {
                        mVideoPlayer.updateCollectIcon();
                    }
                }

                @Override
                public void onCancelCollectSuccess() {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.success));
                    mArticles.get(position).setHasCollected(false);
                    mAdapter.notifyItemChanged(position);
                    if (mCurChoosePos == position) {
                        mVideoPlayer.updateCollectIcon();
                    }
                }

                @Override
                public void onCollectFail(String errorMsg) {
                    ToastUtils.toastMessage(ResourceUtils.getString(R.string.fail));
                }
            });
        }

    }

    /**
     * Sharing waits for storage permission; if granted, it opens the share popup built from
     * ShareHelper's model of the article, and otherwise it shows a toast. A null item does
     * nothing.
     */
    private void share(ArticleBean item) {
        if (item != null) {
            new RxPermissions(mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            new NewsShare(mContext, ShareHelper.getShareModel(item))
                                    .showPopupWindow();
                        } else {
                            ToastUtils.showToast(R.string.no_storage_permission);
                        }
                    });
        }
    }

    /**
     * Same as the ArticleBean overload, except the popup takes the entity directly.
     */
    private void share(BaseEntity item) {
        if (item != null) {
            new RxPermissions(mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            new NewsShare(mContext, item)
                                    .showPopupWindow();
                        } else {
                            ToastUtils.showToast(R.string.no_storage_permission);
                        }
                    });
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to EventBus so onCollectEvent receives collect events.
        return true;
    }

    @Override
    public void onPause() {
        // Playback follows the fragment: paused here, resumed in onResume, and all players
        // released when the view is destroyed.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        GSYVideoManager.onResume();
        // A pending refresh runs only while BaseEntity rows exist, the same condition under which
        // onCollectEvent sets the flag.
        if (mAdapter2 != null && null != mArticles2 && mArticles2.size() > 0 && m_needRefresh) {
            mSmartRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releases every player before the view goes away, so none keeps playing into a destroyed
        // layout.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }
}
