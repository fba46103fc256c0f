/*
 * Shows a paged, pull-to-refresh news list for one channel in one of two modes, chosen by
 * ConfigManager's ECS flag: bean mode (mArticles, mAdapter, mPageHelper) or entity mode
 * (mArticles2, mAdapter2, mPageHelper2). init reads the channel id, builds the adapter for the
 * active mode and calls refreshData, which wires the refresh and load-more listeners and starts
 * the first refresh. Both listeners move the page helper and call getChannelList, whose repository
 * callback passes results to mPageHelper2's listener to fill the list. initEvent wires row clicks,
 * the share and collect buttons, and a scroll listener that stops off-screen videos. Collect
 * events either redraw one row or set m_needRefresh so that onResume refreshes.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseFragment;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.http.exception.ExceptionHandler;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.helper.ShareHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticlePersistenceComponent;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.EntityStorage;
import com.lorsanex.xinhuaen.model.ecsModel.system.ArticleListSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.ecsModel.system.PersistenceArticleSystem;
import com.lorsanex.xinhuaen.model.event.CollectEvent;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;
import com.lorsanex.xinhuaen.share.NewsShare;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter2;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    /**
     * Filled by HomeFragment_ViewBinding from R.id.srl_refresh and set back to null by its unbind.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    /**
     * init creates only one of the two adapters, depending on the ECS flag, so the other stays
     * null; onCollectEvent checks for that.
     */
    private HomeInfoAdapter mAdapter;
    private HomeInfoAdapter2 mAdapter2;
    /**
     * mArticles backs the bean-mode adapter and mArticles2 the entity-mode adapter; click handlers
     * index into them by adapter position.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();
    private List<BaseEntity> mArticles2 = new DuplicateList<>();
    private int mChannelId;
    /**
     * Counts only the entity-mode list, not mArticles.
     */
    public int getDataSizes(){return mArticles2.size();}

    /**
     * Set by onCollectEvent when the collect list was edited while entity rows are shown; onResume
     * then auto-refreshes, and getChannelList clears it when a fetch starts.
     */
    private boolean m_needRefresh = false;
    private DataStorage mDataStorage;

    /**
     * Stores the channel id under "channel_id" for init to read back; without arguments mChannelId
     * stays 0.
     */
    public static HomeFragment newInstance(int channelId) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void init(Bundle bundle) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChannelId = arguments.getInt("channel_id");
        }
        mDataStorage = DataStorage.defaultDataStorage();

        // The adapter built here decides which adapter field is non-null; later branches re-read
        // the same flag and use that adapter directly.
        if (ConfigManager.newInstance().getEcsOn()) {
            mAdapter2 = new HomeInfoAdapter2(mArticles2);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            mRvHome.setLayoutManager(linearLayoutManager);
            mRvHome.setAdapter(mAdapter2);
        } else {
            mAdapter = new HomeInfoAdapter(mArticles);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            // Bean mode only: an 8 dp divider, converted to pixels for the device; the entity list
            // gets no item decoration.
            DividerDecoration itemDecoration = new DividerDecoration(mContext,
                    LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 8)
                    , getResources().getColor(R.color.color_F2F2F2));
            mRvHome.addItemDecoration(itemDecoration);
            mRvHome.setLayoutManager(linearLayoutManager);
            mRvHome.setAdapter(mAdapter);
        }

        // Turning off change animations makes notifyItemChanged, used on collect toggles, redraw a
        // row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = mRvHome.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Must run after the adapter is set, because refreshData ends with autoRefresh, which
        // starts the first load.
        refreshData();
    }

    /**
     * Bean-mode page callbacks: the first page replaces the list, and later pages append to it.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> data) {
            // Cleared first so that a refresh replaces the old rows instead of appending after
            // them.
            mArticles.clear();
            ArticleBean topArticle = mDataStorage.getParcelable("top_banner", ArticleBean.class);
            // A stored top banner is shown only when its showStatus is 1; it is given type -1 and
            // put at index 0, so a 10-item page becomes 11 rows with the banner first.
            if (topArticle != null && topArticle.getShowStatus() == 1) {
                topArticle.setType(-1);
                data.add(0, topArticle);
            }
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onNextPage(List<ArticleBean> data) {
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onEmptyData() {
            // Shows the no-data icon and text in the adapter's empty view.
            CommonUtils.showEmpty(mContext, mAdapter,
                    R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            // Stops load-more until a refresh calls resetNoMoreData.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    private PageHelper<BaseEntity> mPageHelper2 = new PageHelper<>(new PageHelper.PageListener<BaseEntity>() {
        @Override
        public void onFirstPage(List<BaseEntity> data) {
            mArticles2.clear();
            // Reads a separately stored banner under "top_banner2", looks up its entity by
            // articleUuid and re-initialises that entity from the stored component.
            ArticlePersistenceComponent topArticle = mDataStorage.getParcelable("top_banner2", ArticlePersistenceComponent.class);
            BaseEntity baseEntity = null;
            if (topArticle != null) {
                baseEntity = EntityStorage.getEntity(topArticle.articleUuid);
                PersistenceArticleSystem.reinitEntity(baseEntity, topArticle);
            }
            if (baseEntity != null) {
                int articleShowType = ArticleListSystem.getArticleShowType(baseEntity);
                // The banner entity goes to index 0 only when its show type is -1, matching the -1
                // type that bean mode gives its banner.
                if (articleShowType == -1) {
                    data.add(0, baseEntity);
                }
            }
            mAdapter2.addData(data);
        }

        @Override
        public void onNextPage(List<BaseEntity> data) {
            CommonUtils.resetArticleType2(data);
            mAdapter2.addData(data);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter2,
                    R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    private void refreshData() {
        // Refresh resets the active helper to page 1 and clears the no-more-data state set by
        // onNextEmptyData, so load-more works again afterwards.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (ConfigManager.newInstance().getEcsOn()) {
                mPageHelper2.setCurrentPage(1);
            } else {
                mPageHelper.setCurrentPage(1);
            }
            refreshLayout.resetNoMoreData();
            getChannelList();
        });

        // Load-more advances the active helper's page before fetching, so the request asks for the
        // following page.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (ConfigManager.newInstance().getEcsOn()) {
                mPageHelper2.nextPage();
            } else {
                mPageHelper.nextPage();
            }
            getChannelList();
        });
        // Fires the refresh listener above, which makes the first request.
        mSmartRefreshLayout.autoRefresh();
    }

    private void getChannelList() {
        // When offline, no request is made: the refresh or load-more indicator is finished for the
        // current page, and an empty view is shown whose click calls autoRefresh to retry.
        if (!NetworkUtils.isConnected(mContext)) {
            if (ConfigManager.newInstance().getEcsOn()) {
                CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
            } else {
                CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper.getCurrentPage());
            }

            CommonUtils.showEmpty(mContext, ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter, R.mipmap.ic_no_network,
                    getString(R.string.no_network), 0, view -> mSmartRefreshLayout.autoRefresh());
            return;
        }
        // Cleared before each fetch, so a pending refresh from a collect-list edit runs only once.
        m_needRefresh = false;
        //资讯流
        RepositoryFactory.get().getArticleList(mChannelId,
                mPageHelper2, new IDataCallback<List<BaseEntity>>() {
                    @Override
                    public void success(List<BaseEntity> baseEntities) {
                        // handleResult passes the list on to mPageHelper2's listener, which
                        // updates the list through its first-page, next-page or empty callbacks.
                        mPageHelper2.handleResult(baseEntities);
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
                        dismissLoading();
                    }

                    @Override
                    public void failure(ApiException e) {
                        // Indicators and the loading view are stopped before ExceptionHandler
                        // handles the error, so a failure does not leave the spinner running.
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
                        dismissLoading();
                        ExceptionHandler.handleException(e);
                    }
                });
    }

    @Override
    public void initEvent() {
        if (ConfigManager.newInstance().getEcsOn()) {
            mAdapter2.setOnItemClickListener((adapter, view, position) -> {
                // 防止双击
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //动画对接统一处理
                TextView title = view.findViewById(R.id.tv_title);
                // The shared-element transition is used only when the row has a title view and the
                // animation level is 2 or more; the transition name is "name:" followed by the
                // title text.
                if (title != null && ConfigManager.newInstance().getAnimLevel() >= 2) {
                    ViewCompat.setTransitionName(title, "name:" + title.getText());
                    BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position),getActivity(),title);
                } else {
                    BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position));
                }
            });
            mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_share:
                        if (ConfigManager.newInstance().getEcsOn()) {
                            share(mArticles2.get(position));
                        } else {
                            share(mArticles.get(position));
                        }
                        break;
                    case R.id.iv_collection:
                        // Collecting passes the position so that CollectSystem can update that row
                        // in mAdapter2.
                        CollectSystem.listCollect(mArticles2.get(position), mAdapter2, position);
                        break;
                }
            });
        } else {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                // 防止双击
                if (ViewUtils.isFastClick()) {
                    return;
                }
                //点击跳转到详情
                BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
            });

            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_share:
                        if (ConfigManager.newInstance().getEcsOn()) {
                            share(mArticles2.get(position));
                        } else {
                            share(mArticles.get(position));
                        }
                        break;
                    case R.id.iv_collection:
                        CollectHelper.listCollect(mArticles.get(position), mAdapter, position);
                        break;
                }
            });
        }

        // Stops a list video once its row scrolls out of view.
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both modes install a LinearLayoutManager in init, so this cast holds.
                LinearLayoutManager manager = (LinearLayoutManager) mRvHome.getLayoutManager();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")
                            && (position < firstVisibleItemPosition || position > lastVisibleItemPosition)) {
                        // A full-screen video is left playing. Otherwise, with first=3, last=8 and
                        // a play position of 1, all videos are released and the whole list is
                        // redrawn so the row's player resets.
                        if (GSYVideoManager.isFullState(getActivity())) {
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        if (ConfigManager.newInstance().getEcsOn()) {
                            mAdapter2.notifyDataSetChanged();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Events that arrive before the views are bound, or while the active adapter is missing,
        // are ignored.
        if (mSmartRefreshLayout == null || (ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter) == null) {
            return;
        }

        // An edit to the collect list only marks the page for a later refresh, and only in entity
        // mode with rows present; onResume does the refresh.
        if (event.isCollectListEdit()) {
            if (mAdapter2 != null && mArticles2 != null && mArticles2.size() > 0) {
                m_needRefresh = true;
            }
        } else {
            if (ConfigManager.newInstance().getEcsOn()) {
                if (event.getEntity() != null) {
                    // The row is found with indexOf, which uses equals; a result of -1 means the
                    // entity is not shown, so nothing is redrawn.
                    int indexOf = mArticles2.indexOf(event.getEntity());
                    if (indexOf >= 0) {
                        mAdapter2.notifyItemChanged(indexOf);
                    }
                }
            } else {
                if (event.getArticle() != null) {
                    int indexOf = mArticles.indexOf(event.getArticle());
                    if (indexOf >= 0) {
                        // Copies the collected flag onto the list's own instance, because the
                        // event's article only has to be equal to it, not the same object.
                        mArticles.get(indexOf).setHasCollected(event.getArticle().isHasCollected());
                        mAdapter.notifyItemChanged(indexOf);
                    }
                }
            }
        }
    }

    /**
     * Asks for storage permission, then shows a share popup built from ShareHelper's model; if
     * permission is refused, a toast is shown instead.
     */
    private void share(ArticleBean article) {
        if (mArticles == null) {
            return;
        }
        RxPermissions permissions = new RxPermissions(mActivity);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        NewsShare newsShare = new NewsShare(mContext,
                                ShareHelper.getShareModel(article));
                        newsShare.showPopupWindow();
                    } else {
                        ToastUtils.showToast("not have storage permission");
                    }
                });
    }

    /**
     * A null entity is ignored. Otherwise it works like the bean version, but passes the entity
     * directly to NewsShare and uses a string resource for the refusal toast.
     */
    private void share(BaseEntity entity) {
        if (entity == null) {
            return;
        }
        RxPermissions permissions = new RxPermissions(mActivity);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        NewsShare newsShare = new NewsShare(mContext, entity);
                        newsShare.showPopupWindow();
                    } else {
                        ToastUtils.showToast(R.string.no_storage_permission);
                    }
                });
    }
    @Override
    public void onPause() {
        // Pauses video playback before the fragment itself pauses.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        GSYVideoManager.onResume();
        //收藏列表变动后重新刷新页面
        if (mAdapter2 != null && mArticles2 != null && mArticles2.size() > 0 && m_needRefresh) {
            mSmartRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Videos are released when the view is torn down and again in onDestroy.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
