/*
 * Shows one channel's articles as a paged list with pull-to-refresh and load-more, taking the
 * channel id from the fragment arguments. The ECS flag from ConfigManager, read once in init,
 * picks one of two sets of adapter, backing list and PageHelper; later callbacks read the flag
 * again to pick the same set. A refresh or load-more sets the page number and calls
 * getChannelList, whose repository callback passes the result to a PageHelper. That helper's
 * listener then clears or appends the adapter list. CollectEvents from EventBus update one row in
 * place or mark the list stale for onResume, and GSYVideoManager playback is paused, resumed and
 * released with the lifecycle.
 */
package com.lorsanex.xinhuaen.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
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

public class GeneralHomeFragment extends BaseFragment {

    /**
     * Set from the "channel_id" argument in init; stays 0 when the fragment has no arguments
     * bundle.
     */
    private int mChannelId;

    private DataStorage mDataStorage;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;

    private HomeInfoAdapter mAdapter;
    /**
     * Backing list handed to mAdapter, so clearing it in the page listener also empties the
     * adapter's data.
     */
    private List<ArticleBean> mArticles = new DuplicateList<>();

    private HomeInfoAdapter2 mAdapter2;
    /**
     * ECS-mode backing list handed to mAdapter2; click handlers index it with the adapter
     * position.
     */
    private List<BaseEntity> mArticles2 = new DuplicateList<>();

    /*是否需要刷新*/
    private boolean m_needRefresh = false;

    /**
     * Putting the id in the arguments Bundle lets it survive the platform re-creating the
     * fragment, which a constructor parameter would not.
     */
    public static GeneralHomeFragment newInstance(int channelId) {
        GeneralHomeFragment fragment = new GeneralHomeFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Builds only the adapter the ECS flag selects, so the other adapter stays null for the
     * fragment's lifetime; only the non-ECS list gets an 8dp divider.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelId = bundle.getInt("channel_id");
        }

        mDataStorage = DataStorage.defaultDataStorage();
        if (ConfigManager.newInstance().getEcsOn()) {
            mAdapter2 = new HomeInfoAdapter2(mArticles2);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mRvHome.setLayoutManager(layoutManager);
            mRvHome.setAdapter(mAdapter2);
        } else {
            mAdapter = new HomeInfoAdapter(mArticles);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            /**
             * 分割线
             */
            DividerDecoration divider = new DividerDecoration(mContext, DividerItemDecoration.VERTICAL, DensityUtils.dp2px(mContext, 8), getResources().getColor(R.color.color_F2F2F2));
            //自定义的分割线
            mRvHome.addItemDecoration(divider);
            mRvHome.setLayoutManager(layoutManager);
            mRvHome.setAdapter(mAdapter);
        }
        // 设置不刷新notifyItem
        RecyclerView.ItemAnimator itemAnimator = mRvHome.getItemAnimator();
        // Turning off change animations makes the notifyItemChanged calls in onCollectEvent rebind
        // the row in place instead of cross-fading it.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Must run after the adapter is attached, because it ends with autoRefresh, which loads
        // the first page into that adapter.
        refreshData();
    }

    /**
     * Registers the refresh and load-more listeners, then starts the first load.
     */
    private void refreshData() {
        /**
         * 实现下拉刷新回调
         */
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (ConfigManager.newInstance().getEcsOn()) {
                mPageHelper2.setCurrentPage(1);
            } else {
                mPageHelper.setCurrentPage(1);
            }
            // Clears any no-more-data state left by onNextEmptyData, so load-more works again
            // after a refresh.
            refreshLayout.resetNoMoreData();
            getChannelList();
        });

        /**
         * 实现上拉加载
         */
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (ConfigManager.newInstance().getEcsOn()) {
                // The page number is advanced before the request, so getChannelList fetches the
                // next page.
                mPageHelper2.nextPage();
            } else {
                mPageHelper.nextPage();
            }
            getChannelList();
        });
        // Shows the refresh header and fires the refresh listener above, which loads page 1.
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void initEvent() {
        if (ConfigManager.newInstance().getEcsOn()) {
            mAdapter2.setOnItemClickListener((adapter, view, position) -> {
                // Drops repeated quick taps so one click does not open the detail screen twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                TextView textView = view.findViewById(R.id.tv_title);
                // The shared-element transition runs only when the row has a title view and the
                // animation level is at least 2; for example, level 1 opens the detail screen
                // without it.
                if (textView == null || ConfigManager.newInstance().getAnimLevel() < 2) {
                    BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position));
                } else {
                    // The transition name is "name:" followed by the title text, so the detail
                    // screen can find the same element by name.
                    ViewCompat.setTransitionName(textView, "name:" + textView.getText());
                    BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position), getActivity(), textView);
                }
            });

            mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_collection:
                        // CollectSystem gets the adapter and position so it can refresh that row
                        // after toggling the collected state.
                        CollectSystem.listCollect(mArticles2.get(position), mAdapter2, position);
                        break;
                    case R.id.iv_share:
                        if (ConfigManager.newInstance().getEcsOn()) {
                            share(mArticles2.get(position));
                        } else {
                            share(mArticles.get(position));
                        }
                        break;
                }
            });
        } else {
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (ViewUtils.isFastClick()) {
                    return;
                }
                BaseNewsItemProvider.readyDetail(mContext, mArticles.get(position));
            });

            mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.iv_collection:
                        CollectHelper.listCollect(mArticles.get(position), mAdapter, position);
                        break;
                    case R.id.iv_share:
                        if (ConfigManager.newInstance().getEcsOn()) {
                            share(mArticles2.get(position));
                        } else {
                            share(mArticles.get(position));
                        }
                        break;
                }
            });
        }

        // Releases an inline video once its row scrolls out of view, unless it is playing full
        // screen.
        mRvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because init always installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvHome.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();

                int position = GSYVideoManager.instance().getPlayPosition();
                // A negative play position means no video is playing, so nothing is checked.
                if (position >= 0) {
                    // Only players tagged "ItemVideoProvider" are affected; with rows 3 to 7
                    // visible, a video at position 2 is released and one at 5 keeps playing.
                    if ((GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")) &&
                            (position < first || position > last)) {
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            //释放掉视频
                            GSYVideoManager.releaseAllVideos();
                            if (ConfigManager.newInstance().getEcsOn()) {
                                // Rebinds every row after the release so the released item is
                                // drawn again.
                                mAdapter2.notifyDataSetChanged();
                            } else {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 当状态改变的时候，可以从此方法中获得改变之后的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        // Events can arrive before the views are bound or the adapter is built; the adapter
        // checked is the one the current mode uses.
        if (mSmartRefreshLayout == null || (ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter) == null) {
            return;
        }
        // A collect-list edit only marks the list stale, and only in ECS mode with loaded items;
        // onResume then reloads it.
        if (event.isCollectListEdit()) {
            if (mAdapter2 != null &&
                    mArticles2 != null && mArticles2.size() > 0) {
                m_needRefresh = true;
            }
        } else {
            if (ConfigManager.newInstance().getEcsOn()) {
                BaseEntity entity = event.getEntity();
                if (entity != null) {
                    // An entity not in this channel's list gives -1 and is ignored.
                    int position = mArticles2.indexOf(event.getEntity());
                    if (position >= 0) {
                        mAdapter2.notifyItemChanged(position);
                    }
                }
            } else {
                ArticleBean article = event.getArticle();
                if (article != null) {
                    int position = mArticles.indexOf(event.getArticle());
                    if (position >= 0) {
                        // The collected state is copied onto the list's own element, because the
                        // event's article may be a different object that indexOf matched as equal.
                        mArticles.get(position).setHasCollected(event.getArticle().isHasCollected());
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    /**
     * Asks for storage permission through RxPermissions, then opens a share popup built from
     * ShareHelper's model, or shows a toast if permission is denied.
     */
    private void share(ArticleBean articleBean) {
        if (mArticles == null) return;
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new NewsShare(mContext, ShareHelper.getShareModel(articleBean)).showPopupWindow();
                    } else {
                        ToastUtils.showToast("not have storage permission");
                    }
                });
    }

    private void share(BaseEntity entity) {
        // With a null entity nothing happens; otherwise the entity goes straight to NewsShare
        // after the same permission request.
        if (entity == null) return;
        new RxPermissions(mActivity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        new NewsShare(mContext, entity).showPopupWindow();
                    } else {
                        ToastUtils.showToast(R.string.no_storage_permission);
                    }
                });
    }

    @Override
    public void onPause() {
        // Pauses inline playback while the fragment is not in the foreground.
        GSYVideoManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        GSYVideoManager.onResume();
        // Reloads only when a collect-list edit marked the list stale and items are loaded.
        if (mAdapter2 != null &&
                mArticles2 != null && mArticles2.size() > 0 && m_needRefresh) {
            mSmartRefreshLayout.autoRefresh();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Releasing players here stops playback once the view hierarchy goes away.
        GSYVideoManager.releaseAllVideos();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts the fragment into event-bus registration, which onCollectEvent needs to receive
        // CollectEvents.
        return true;
    }

    /**
     * 获取频道列表
     */
    private void getChannelList() {
        // When offline, the spinner is stopped for the current page and a no-network empty view is
        // shown; tapping it calls autoRefresh to retry.
        if (!NetworkUtils.isConnected(mContext)) {
            CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout,
                    ConfigManager.newInstance().getEcsOn() ?
                            mPageHelper2.getCurrentPage() : mPageHelper.getCurrentPage());
            CommonUtils.showEmpty(mContext, ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter,
                    R.mipmap.ic_no_network, getString(R.string.no_network), 0, view -> {
                        mSmartRefreshLayout.autoRefresh();
                    });
            return;
        }
        // Cleared before the request so onResume does not start another reload for the same stale
        // mark.
        m_needRefresh = false;
        // On success the result goes to the page helper's handleResult, which calls one of the
        // listener methods below; both paths stop the spinner and dismiss loading, and a failure
        // is also reported through ExceptionHandler.
        RepositoryFactory.get().getArticleList(mChannelId, mPageHelper2, new IDataCallback<List<BaseEntity>>() {
            @Override
            public void success(List<BaseEntity> result) {
                mPageHelper2.handleResult(result);
                CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout,
                        mPageHelper2.getCurrentPage());
                dismissLoading();
            }

            @Override
            public void failure(ApiException e) {
                CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout,
                        mPageHelper2.getCurrentPage());
                dismissLoading();
                ExceptionHandler.handleException(e);
            }
        });
    }

    /**
     * Non-ECS paging: the first page replaces the list, later pages append, an empty first page
     * shows the no-data view, and an empty later page ends load-more.
     */
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> list) {
            // Clearing before addData makes a refresh replace the rows instead of appending to
            // them.
            mArticles.clear();
            // Article types are reset on each page before display, in both first and later pages.
            CommonUtils.resetArticleType(list);
            mAdapter.addData(list);
        }

        @Override
        public void onNextPage(List<ArticleBean> list) {
            CommonUtils.resetArticleType(list);
            mAdapter.addData(list);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * ECS counterpart of mPageHelper, adding entities to mAdapter2 without the type reset.
     */
    private PageHelper<BaseEntity> mPageHelper2 = new PageHelper<>(new PageHelper.PageListener<BaseEntity>() {
        @Override
        public void onFirstPage(List<BaseEntity> list) {
            mArticles2.clear();
            mAdapter2.addData(list);
        }

        @Override
        public void onNextPage(List<BaseEntity> list) {
            mAdapter2.addData(list);
        }

        @Override
        public void onEmptyData() {
            CommonUtils.showEmpty(mContext, mAdapter2, R.mipmap.wushuju_icon, getString(R.string.no_data));
        }

        @Override
        public void onNextEmptyData() {
            // Marks the footer as finished so further load-more gestures stop until a refresh
            // resets it.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });
}
