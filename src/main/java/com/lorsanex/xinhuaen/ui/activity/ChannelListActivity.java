/*
 * Shows the paged article list of one channel, whose id and title come from the launching Intent.
 * A config flag (getEcsOn) chooses one of two parallel pipelines: HomeInfoAdapter with ArticleBean
 * items and mPageHelper, or HomeInfoAdapter2 with BaseEntity items and mPageHelper2. Only the
 * chosen adapter is created, and every later step reads the flag again to pick the same pair, so
 * the flag is expected to keep its value while the activity lives. Pull-to-refresh sets page 1 and
 * load-more advances the page, then getChannelList fetches that page and hands it to the active
 * helper, whose listener fills the adapter. When there is no network or the request fails, the
 * page number is stepped back; a scroll listener releases an inline video scrolled off screen, and
 * item clicks open details, collect or share.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.manager.ConfigManager;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.foundao.library.view.CustomTitleBar;
import com.foundao.library.view.DuplicateList;
import com.luck.picture.lib.permissions.RxPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.CollectHelper;
import com.lorsanex.xinhuaen.helper.ShareHelper;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.model.api.ApiStore;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.ChannelListBean;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.ecsModel.system.CollectSystem;
import com.lorsanex.xinhuaen.share.NewsShare;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter;
import com.lorsanex.xinhuaen.ui.adapter.HomeInfoAdapter2;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.utils.ArticlePageUtils;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题列表
 */

public class ChannelListActivity extends BaseSwipeBackActivity {

	@BindView(R.id.srl_refresh)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.rv_channel)
	RecyclerView mRvChannel;
	@BindView(R.id.custom_title_bar)
	CustomTitleBar mCustomTitleBar;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	/**
	 * Only one of these two adapters is built in init; the other stays null, which is why each use
	 * is guarded by the same getEcsOn check.
	 */
	private HomeInfoAdapter mAdapter;
	private HomeInfoAdapter2 mAdapter2;
	/**
	 * Click handlers fetch items from these lists by adapter position, so they rely on the
	 * adapters holding these same list objects.
	 */
	private List<ArticleBean> mArticles = new DuplicateList<>();
	private List<BaseEntity> mArticles2 = new DuplicateList<>();
	/**
	 * Listener for the non-ECS pipeline: the first page replaces the list, later pages are
	 * appended, and an empty later page marks the end for load-more.
	 */
	private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
		@Override
		public void onFirstPage(List<ArticleBean> data) {
			// The list is cleared only when the new first page arrives, so a refresh keeps the old
			// items on screen until its data is in.
			mArticles.clear();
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
			CommonUtils.showEmpty(mContext, mAdapter, R.mipmap.wushuju_icon, getString(R.string.no_data));
		}

		@Override
		public void onNextEmptyData() {
			mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
		}
	});
	/**
	 * Listener for the ECS pipeline; the first page is copied into a fresh list so the optional
	 * merges work on the copy and not on the list the helper passed in.
	 */
	private PageHelper<BaseEntity> mPageHelper2 = new PageHelper<>(new PageHelper.PageListener<BaseEntity>() {
		@Override
		public void onFirstPage(List<BaseEntity> data) {
			mArticles2.clear();
			CommonUtils.resetArticleType2(data);
			List<BaseEntity> list = new ArrayList<>();
			list.addAll(data);
			// 设置过嵌套文章且文章数大于4
			if (ConfigManager.newInstance().getNestArticleOn() && data.size() > 4) {
				list = ArticlePageUtils.mergeArticlesByType(list);
			}
			// 设置过嵌套文章且文章数大于4
			if (ConfigManager.newInstance().getNestArticleOn() && data.size() > 4) {
				list = ArticlePageUtils.mergeArticlesByType2(list);
			}
			mAdapter2.addData(list);
		}

		@Override
		public void onNextPage(List<BaseEntity> data) {
			CommonUtils.resetArticleType2(data);
			mAdapter2.addData(data);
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
	private String mChannelTitle;
	/**
	 * Defaults to 0 when the Intent has no id; the id is sent with every page request and with the
	 * tracking call in onResume.
	 */
	private int mChannelId;
	/**
	 * Intent extra keys that callers use to pass the channel title and id.
	 */
	public static final String CHANNEL_TITLE = "channel_title";
	public static final String CHANNEL_ID = "channel_id";

	@Override
	public void init(Bundle savedInstanceState) {
		mChannelTitle = getIntent().getStringExtra(CHANNEL_TITLE);
		mChannelId = getIntent().getIntExtra(CHANNEL_ID, 0);
		mCustomTitleBar.setTitle(mChannelTitle);
		// One layout manager and one 8 dp light-grey divider serve whichever adapter is chosen
		// below.
		LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
		DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(mContext, 8), getResources().getColor(R.color.color_F2F2F2));
		if (ConfigManager.newInstance().getEcsOn()) {
			mAdapter2 = new HomeInfoAdapter2(mArticles2);
			mRvChannel.addItemDecoration(dividerDecoration);
			mRvChannel.setLayoutManager(layoutManager);
			mRvChannel.setAdapter(mAdapter2);
		} else {
			mAdapter = new HomeInfoAdapter(mArticles);
			mRvChannel.addItemDecoration(dividerDecoration);
			mRvChannel.setLayoutManager(layoutManager);
			mRvChannel.setAdapter(mAdapter);
		}
		// Change animations are turned off so that changed items are redrawn in place, without the
		// default cross-fade.
		RecyclerView.ItemAnimator itemAnimator = mRvChannel.getItemAnimator();
		if (itemAnimator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
		// The scroll listener is attached first; refreshData ends by starting the first load.
		listScrollLister();
		refreshData();
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticHelper.getInstance().addWholeTrack(mChannelId + "", "null", "in");
	}

	private void listScrollLister() {
		mRvChannel.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The cast holds because init always installs a LinearLayoutManager.
				LinearLayoutManager manager = (LinearLayoutManager) mRvChannel.getLayoutManager();
				int firstItemPosition = manager.findFirstVisibleItemPosition();
				int lastItemPosition = manager.findLastVisibleItemPosition();
				// A negative play position is treated as nothing playing; only a video tagged
				// "ItemVideoProvider" is checked, e.g. with rows 3 to 7 visible, a video playing
				// at row 2 is released.
				if (GSYVideoManager.instance().getPlayPosition() >= 0) {
					//当前播放的位置
					int position = GSYVideoManager.instance().getPlayPosition();
					//对应的播放列表TAG
					if (GSYVideoManager.instance().getPlayTag().equals("ItemVideoProvider")
						&& (position < firstItemPosition || position > lastItemPosition)) {

						//滑出屏幕且非全屏时释放视频
						if (!GSYVideoManager.isFullState(ChannelListActivity.this)) {
							// After the release, the whole list is rebound so the row that held
							// the player is redrawn.
							GSYVideoManager.releaseAllVideos();
							if (ConfigManager.newInstance().getEcsOn()) {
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

	private void refreshData() {
		// Refresh goes back to page 1 and clears the no-more-data state, so load-more works again
		// after an earlier end of list.
		mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
			if (ConfigManager.newInstance().getEcsOn()) {
				mPageHelper2.setCurrentPage(1);
			} else {
				mPageHelper.setCurrentPage(1);
			}
			refreshLayout.resetNoMoreData();
			getChannelList();
		});
		// The page is advanced before the request; if the request cannot run or fails,
		// backToLastPage undoes the step.
		mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			if (ConfigManager.newInstance().getEcsOn()) {
				mPageHelper2.nextPage();
			} else {
				mPageHelper.nextPage();
			}
			getChannelList();
		});
		// autoRefresh fires the refresh listener above, so the first load takes the same path as a
		// manual pull.
		mSmartRefreshLayout.autoRefresh();
	}

	private void getChannelList() {
		// When offline, the indicator is stopped, the page step is undone and a no-network empty
		// view is shown whose click retries via autoRefresh.
		if (!NetworkUtils.isConnected(mContext)) {
			CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, ConfigManager.newInstance().getEcsOn() ? mPageHelper2.getCurrentPage() : mPageHelper.getCurrentPage());
			backToLastPage();
			CommonUtils.showEmpty(mContext, ConfigManager.newInstance().getEcsOn() ? mAdapter2 : mAdapter, R.mipmap.ic_no_network, getString(R.string.no_network), 0, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mSmartRefreshLayout.autoRefresh();
				}
			});
			return;
		}
		// Page number and page size come from whichever helper the flag selects, matching the
		// helper that receives the result.
		HttpManager.getInstance().createReq(ApiStore.class).getArticlesOfSpecialChannel(mChannelId, ConfigManager.newInstance().getEcsOn() ? mPageHelper2.getCurrentPage() : mPageHelper.getCurrentPage(), ConfigManager.newInstance().getEcsOn() ? mPageHelper2.getMaxPageSize() : mPageHelper.getMaxPageSize()).compose(RxSchedulersHelper.io_main()).subscribe(new BaseObserver<ChannelListBean>() {
			// Set by onFailure, which runs before hideLoadingProgress.
			private boolean mFailed;

			@Override
			public void onSuccess(ChannelListBean channelListBean) {
				// The ECS result is passed through initChannelDetails2 before its details are
				// read; the other path reads getChannelDetails directly.
				if (ConfigManager.newInstance().getEcsOn()) {
					channelListBean.initChannelDetails2();
					mPageHelper2.handleResult(channelListBean.getChannelDetails2());
				} else {
					mPageHelper.handleResult(channelListBean.getChannelDetails());
				}
			}

			@Override
			public void onFailure(ApiException e) {
				super.onFailure(e);
				mFailed = true;
			}

			@Override
			public void hideLoadingProgress() {
				super.hideLoadingProgress();
				// The refresh or load-more indicator is finished here for success and failure
				// alike, then the page step is undone only after a failure.
				CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, ConfigManager.newInstance().getEcsOn() ? mPageHelper2.getCurrentPage() : mPageHelper.getCurrentPage());
				if (mFailed) {
					backToLastPage();
				}
				dismissLoading();
			}

			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
		});
	}

	/**
	 * A later page that did not come is asked for again by the next load-more.
	 */
	private void backToLastPage() {
		PageHelper<?> pageHelper = ConfigManager.newInstance().getEcsOn() ? mPageHelper2 : mPageHelper;
		// Steps back one page but never below 1: a failed page 3 goes back to 2, and a failed
		// refresh stays on page 1.
		pageHelper.setCurrentPage(Math.max(1, pageHelper.getCurrentPage() - 1));
	}

	@Override
	public void initEvent() {
		if (ConfigManager.newInstance().getEcsOn()) {
			// Repeated fast clicks are ignored; with a title view present and animation level 2 or
			// more, the title gets the transition name "name:" plus its text for a shared-element
			// open.
			mAdapter2.setOnItemClickListener((adapter, view, position) -> {
				if (ViewUtils.isFastClick()) {
					return;
				}
				TextView tvTitle = view.findViewById(R.id.tv_title);
				if (tvTitle != null && ConfigManager.newInstance().getAnimLevel() >= 2) {
					ViewCompat.setTransitionName(tvTitle, "name:" + tvTitle.getText());
					BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position), this, tvTitle);
				} else {
					BaseNewsItemProvider2.readyDetail(mContext, mArticles2.get(position));
				}
			});
			// Collect goes through CollectSystem with the adapter and position; share picks the
			// list by the flag.
			mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
				switch (view.getId()) {
					case R.id.iv_collection:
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
			// The non-ECS path opens details without a shared-element transition.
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
	}

	/**
	 * 分享
	 */
	private void share(ArticleBean articleBean) {
		// Storage permission is requested before the share popup is built; a refusal only shows a
		// toast.
		if (mArticles != null) {
			RxPermissions rxPermissions = new RxPermissions(this);
			rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
				if (granted) {
					NewsShare share = new NewsShare(mContext, ShareHelper.getShareModel(articleBean));
					share.showPopupWindow();
				} else {
					ToastUtils.showToast("not have storage permission");
				}
			});
		}
	}

	/**
	 * 分享
	 */
	private void share(BaseEntity entity) {
		// A null entity shows nothing; otherwise storage permission is requested first, and a
		// refusal shows a toast.
		if (entity != null) {
			RxPermissions rxPermissions = new RxPermissions(this);
			rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
				if (granted) {
					NewsShare share = new NewsShare(mContext, entity);
					share.showPopupWindow();
				} else {
					ToastUtils.showToast(R.string.no_storage_permission);
				}
			});
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_channel;
	}

	/**
	 * The left icon closes the screen; the right icon opens SearchActivity.
	 */
	@OnClick({R.id.iv_left, R.id.iv_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.iv_right:
				readyGo(SearchActivity.class);
				break;
		}
	}
}
