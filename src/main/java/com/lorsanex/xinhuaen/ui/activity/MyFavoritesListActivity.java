/*
 * Shows a paged list of collected articles with pull-to-refresh and load-more, plus an edit mode
 * for choosing rows and removing them from the collection. Refresh and load-more both call
 * getCollectionList. It turns the network result into entities and hands them to mPageHelper2,
 * whose callbacks fill mArticles2, the list the adapter displays. isEditable is shared state:
 * updateEditState copies it into each entity's CollectComponent before the adapter redraws, and
 * item taps and title bar actions branch on it. Delete sends the chosen entities' uuids through
 * CollectSystem and removes those rows when its success callback runs.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.CustomTitleBar;
import com.foundao.library.view.DuplicateList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.AnimHelper;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.model.api.ApiNewStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ArticleBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.component.ArticleIdComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.CollectComponent;
import com.lorsanex.xinhuaen.model.ecsModel.component.ComponentTagEntity;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.model.event.CollectEvent;
import com.lorsanex.xinhuaen.ui.adapter.MyFavoritesListAdapter;
import com.lorsanex.xinhuaen.ui.adapter.MyFavoritesListAdapter2;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.EcsFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏页面
 */
public class MyFavoritesListActivity extends BaseSwipeBackActivity{


    @BindView(R.id.custom_title_bar)
    CustomTitleBar mTitleBar;
    @BindView(R.id.layout_stage)
    LinearLayout   m_stageLayout;

    @BindView(R.id.rv_favorites)
    RecyclerView   mRvFavorites;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    private MyFavoritesListAdapter  mAdapter;
    /**
     * mAdapter2 is built over mArticles2 in init, so changing mArticles2 and then calling a notify
     * method is how rows change on screen.
     */
    private MyFavoritesListAdapter2 mAdapter2;
    /**
     * Starts false. Only resetEditState and the title bar actions change it.
     */
    private boolean                 isEditable = false;
    private List<ArticleBean>       mArticles  = new DuplicateList<>();
    private List<BaseEntity>       mArticles2  = new DuplicateList<>();


    private PageHelper<ArticleBean> mPageHelper = new PageHelper(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> data) {
            resetEditState();
            mArticles.clear();
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onNextPage(List<ArticleBean> data) {
            Observable.fromIterable(data)
                    .forEach(articleBean -> {
                        articleBean.setEditable(isEditable);
                    }).dispose();
            CommonUtils.resetArticleType(data);
            mAdapter.addData(data);
        }

        @Override
        public void onEmptyData() {
            setEmptyState();
        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    /**
     * Receives each parsed page from handleResult in the success path of getCollectionList.
     */
    private PageHelper<BaseEntity> mPageHelper2 = new PageHelper(new PageHelper.PageListener<BaseEntity>() {
        @Override
        public void onFirstPage(List<BaseEntity> data) {
            // Edit mode is left before the rows are replaced, so no edit flag from the old rows
            // carries into the new first page.
            resetEditState();
            mArticles2.clear();
            mArticles2.addAll(data);
            mAdapter2.notifyDataSetChanged();
        }

        @Override
        public void onNextPage(List<BaseEntity> data) {
            // Appended rows take the current edit mode so they match the rows already shown.
            // forEach over an in-memory iterable runs synchronously, so every item is set before
            // dispose.
            Observable.fromIterable(data)
                    .forEach(article -> {
                        CollectComponent component = (CollectComponent) article.getComponent(ComponentTagEntity.TAG_COLLECT);
                        component.isEditable = isEditable;
                    }).dispose();
            mAdapter2.addData(data);
        }

        @Override
        public void onEmptyData() {
            // An empty first page replaces the rows shown before too.
            mArticles2.clear();
            setEmptyState();
        }

        @Override
        public void onNextEmptyData() {
            // Marks the end of the list so load-more stops until the next refresh calls
            // resetNoMoreData.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter2 = new MyFavoritesListAdapter2(mArticles2);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRvFavorites.setLayoutManager(manager);
        mRvFavorites.setAdapter(mAdapter2);
        // 禁止刷新动画
        RecyclerView.ItemAnimator itemAnimator = mRvFavorites.getItemAnimator();
        // Without this, the notifyItemChanged from a choose toggle would animate the row's change.
        if(itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // refreshData installs the listeners and starts the first load, so the adapter must be
        // attached before it.
        refreshData();

        // When the caller asks for a circular reveal, the animation waits for a layout pass,
        // because before that the stage layout has no size to reveal.
        if (getIntent().getBooleanExtra("circular_reveal_in", false)) {
            m_stageLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself so the reveal runs once. Below API 16
                            // the older method name is the one available.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                m_stageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                m_stageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }

                            // The caller's location array and the screen radius are passed on as
                            // the reveal's location and end radius, starting from radius 0.
                            int[] location = getIntent().getIntArrayExtra("location");
                            AnimHelper.addCircularReveal(m_stageLayout, location, 0, ScreenUtils.getScreenRadiu(mContext), null);

                        }
                    });
        }

    }

    @Override
    public void initEvent() {
        // Taps are ignored if they come too fast after another or while editing. In edit mode,
        // choosing is handled by the child listener instead.
        mAdapter2.setOnItemClickListener((adapter, view, position) -> {
            if (ViewUtils.isFastClick()) {
                return;
            }
            if (isEditable) {
                return;
            }
            BaseNewsItemProvider2.readyDetail(mContext,mArticles2.get(position));
        });

        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            // Toggles only the tapped row's choice and redraws just that row. A row without a
            // CollectComponent is redrawn unchanged.
            if (view.getId() == R.id.rl_choose) {
                CollectComponent component = (CollectComponent) mArticles2.get(position).getComponent(ComponentTagEntity.TAG_COLLECT);
                if(component != null) {
                    component.isChoose = !component.isChoose;
                }
                adapter.notifyItemChanged(position);
            }
        });

        mTitleBar.setAction(v -> {
            switch (v.getId()) {
                case R.id.iv_left:
                    onBackPressed();
                    break;
                case R.id.tv_left:
                    // In edit mode tv_left reads Cancel, so tapping it flips back out of edit
                    // mode.
                    isEditable = !isEditable;
                    updateEditState();
                    break;
                case R.id.tv_right:
                    // In edit mode tv_right reads Delete: with nothing chosen it only leaves edit
                    // mode, otherwise it deletes. Outside edit mode it reads Edit and enters edit
                    // mode only if rows exist.
                    if (isEditable) {
                        if (CommonUtils.isEmpty(getChooseArticles())) {
                            isEditable = false;
                            updateEditState();
                        } else {
                            cancelCollection();
                        }
                    } else {
                        if (CommonUtils.isEmpty(mArticles2)) {
                            return;
                        }
                        isEditable = true;
                        updateEditState();
                    }
                    break;
                default:
                    System.out.println("bp");
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records an entry into this page each time it comes to the front, including a return from
        // an opened article.
        StatisticHelper.getInstance().addWholeTrack("CollectActivity","null","in");
    }

    private void setEmptyState() {
        // Shows the empty view only when the adapter holds no rows, and then also leaves edit
        // mode, since nothing is left to edit.
        if (mAdapter2 != null && CommonUtils.isEmpty(mAdapter2.getData())) {
            CommonUtils.showEmpty(mContext, mAdapter2, R.mipmap.ic_no_collect, getString(R.string.no_favorite));
            resetEditState();
        }
    }

    private void resetEditState() {
        isEditable = false;
        updateEditState();
    }

    /**
     * 更新编辑状态
     */
    private void updateEditState() {
        if (isEditable) {
            mTitleBar.setLeftIcon(0);
            mTitleBar.setTvLeft("Cancel");
            mTitleBar.setTvLeftTextColor(ResourceUtils.getColor(R.color.color_EA273F));
            mTitleBar.setTvRight("Delete");
            mTitleBar.setTvRightTextColor(ResourceUtils.getColor(R.color.color_EA273F));
            // While editing, pull-to-refresh is off, so a refresh cannot replace the rows being
            // chosen.
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableRefresh(false);
            }
        } else {
            mTitleBar.setLeftIcon(R.mipmap.ic_black_back);
            mTitleBar.setTvLeft("");
            mTitleBar.setTvRight("Edit");
            mTitleBar.setTvRightTextColor(ResourceUtils.getColor(R.color.color_1788D7));
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.setEnableRefresh(true);
            }
        }
        // Every loaded entity gets the new flag and then the whole list redraws. Each entity in
        // mArticles2 is expected to carry a CollectComponent.
        Observable.fromIterable(mArticles2)
                .forEach(entity -> {
                    CollectComponent component = (CollectComponent) entity.getComponent(ComponentTagEntity.TAG_COLLECT);
                    component.isEditable = isEditable;
                }).dispose();
        mAdapter2.notifyDataSetChanged();
    }

    private void refreshData() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1 and clears the no-more-data flag that onNextEmptyData may
            // have set.
            mPageHelper2.setCurrentPage(1);
            refreshLayout.resetNoMoreData();
            getCollectionList();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more advances the page before fetching. getCollectionList steps it back if it
            // is offline or the fetch fails.
            mPageHelper2.nextPage();
            getCollectionList();
        });
        // autoRefresh runs after both listeners are set, so the first load goes through the
        // refresh listener.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectEvent(CollectEvent event) {
        if (mSmartRefreshLayout != null && mAdapter2 != null && event.getArticle() != null) {
            // indexOf matches by equals. The row is removed from mArticles2 and announced at the
            // same position. An article not in the list changes nothing.
            int pos = mArticles2.indexOf(event.getArticle());
            if (pos >= 0) {
                mArticles2.remove(pos);
                mAdapter2.notifyItemRemoved(pos);
            }
        }
    }

    private void getCollectionList() {
        // Offline, no request is made. For example, a load-more that moved the page from 2 to 3 is
        // stepped back to 2, and a tap on the no-network view starts a full refresh.
        if (!NetworkUtils.isConnected(mContext)) {
            CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
            // The page not fetched is asked for again by the next load-more.
            mPageHelper2.setCurrentPage(Math.max(1, mPageHelper2.getCurrentPage() - 1));
            CommonUtils.showEmpty(mContext, mAdapter2, R.mipmap.ic_no_network, getString(R.string.no_network), 0, v -> {
                mSmartRefreshLayout.autoRefresh();
            });
            return;
        }
        // Asks for the English list at the current page with the helper's maximum page size.
        HttpManager
                .getInstance()
                .createReq(ApiNewStore.class)
                .getCollectionList("en", mPageHelper2.getCurrentPage(), mPageHelper2.getMaxPageSize())
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<List<ArticleBeanNew>>() {
                    // Set by onFailure, which runs before hideLoadingProgress.
                    private boolean mFailed;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<ArticleBeanNew> list) {
                        List<BaseEntity> entities = new ArrayList<>();
                        // Articles the factory cannot turn into an entity are dropped, so a page
                        // may hold fewer rows than the server returned.
                        for(ArticleBeanNew bean : list){
                            BaseEntity entity = EcsFactory.listArticleBeanNewToEntity(bean);
                            if(entity != null)
                                entities.add(entity);
                        }
                        CommonUtils.resetArticleType2(entities);
                        // handleResult passes the entities to one of mPageHelper2's callbacks,
                        // which updates mArticles2 and the adapter.
                        mPageHelper2.handleResult(entities);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // 隐藏加载提示
                        dismissLoading();
                        mFailed = true;
                    }

                    @Override
                    public void hideLoadingProgress() {
                        super.hideLoadingProgress();
                        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
                        // A failed page is asked for again by the next load-more.
                        if (mFailed) {
                            // For example, a failed load-more at page 3 goes back to 2, while a
                            // failed refresh at page 1 stays at 1 because of the max.
                            mPageHelper2.setCurrentPage(Math.max(1, mPageHelper2.getCurrentPage() - 1));
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelCollection() {

        // Sends the chosen uuids in one call. On success the rows chosen at this point are removed
        // locally and a CollectEvent is posted.
        final List<BaseEntity> chosen = getChooseArticles();
        // getChooseArticleUuid reads the selection at call time, the same moment chosen was
        // captured.
        CollectSystem.cancelCollection(getChooseArticleUuid(), new CollectSystem.OnCollectListener() {
            @Override
            public void onAddCollectSuccess() {

            }

            @Override
            public void onCancelCollectSuccess() {
                ToastUtils.showToast(getString(R.string.delete_success));
                getChooseArticles();
                // The rows sent, not the selection as it is now that the server replied.
                mArticles2.removeAll(chosen);
                mAdapter2.notifyDataSetChanged();
                // If the last rows were deleted, setEmptyState also shows the empty view and
                // leaves edit mode.
                setEmptyState();
                EventBus.getDefault().post(new CollectEvent(true));
                dismissLoading();
            }

            @Override
            public void onCollectFail(String msg) {
                // On failure the rows and the selection stay as they were, so Delete can be tapped
                // again.
                ToastUtils.showToast(getString(R.string.delete_failure));
                dismissLoading();
            }
        });
    }

    private List<BaseEntity> getChooseArticles() {
        // fromIterable over a list is synchronous, so blockingGet returns at once with the chosen
        // entities in list order, or an empty list when none are chosen.
        return Observable.fromIterable(mArticles2)
                .filter(entity -> {
                    CollectComponent component = (CollectComponent) entity.getComponent(ComponentTagEntity.TAG_COLLECT);
                    return component.isChoose;
                })
                .toList().blockingGet();
    }

    /**
     * 获取收藏新闻的id
     */
    private String getChooseArticleUuid() {
        List<BaseEntity> data = getChooseArticles();
        StringBuilder articleUuids = new StringBuilder();
        for (BaseEntity entity : data) {
            ArticleIdComponent component = (ArticleIdComponent) entity.getComponent(ComponentTagEntity.TAG_ID);
            // Each uuid is followed by a comma, so chosen uuids a and b give a,b, as the request
            // value.
            articleUuids.append(component.articleUuid);
            articleUuids.append(",");
        }
        return articleUuids.toString();
    }
}
