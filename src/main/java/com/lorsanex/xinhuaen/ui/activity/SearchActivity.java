/*
 * Runs the article search screen: a text box, a saved-history list and a paged result list, with
 * load-more shown in a SmartRefreshLayout. A search starts from the keyboard's search action, a
 * history tap or a load-more swipe, and each of these sets the page on mPageHelper2 before calling
 * searchRequest. searchRequest records the key in SearchHistoryView, switches to the result view
 * and asks the repository for that page. On success the entities go back through mPageHelper2,
 * whose listener fills mAdapter2 and toggles load-more; on failure the page counter steps back.
 * Touching the input switches back to history and empties the shown results.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.http.exception.ApiException;
import com.foundao.library.utils.DensityUtils;
import com.foundao.library.utils.KeyboardUtils;
import com.foundao.library.utils.PageHelper;
import com.foundao.library.utils.ScreenUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.helper.AnimHelper;
import com.lorsanex.xinhuaen.helper.StatisticHelper;
import com.lorsanex.xinhuaen.model.bean.ArticleBean;
import com.lorsanex.xinhuaen.model.bean.SearchBeanNew;
import com.lorsanex.xinhuaen.model.ecsModel.entity.BaseEntity;
import com.lorsanex.xinhuaen.model.repository.IDataCallback;
import com.lorsanex.xinhuaen.model.repository.RepositoryFactory;
import com.lorsanex.xinhuaen.ui.adapter.SearchAdapter;
import com.lorsanex.xinhuaen.ui.adapter.SearchAdapter2;
import com.lorsanex.xinhuaen.ui.adapter.provider.BaseNewsItemProvider2;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.utils.JPrivateEventUtils;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends BaseSwipeBackActivity {


    @BindView(R.id.tv_search_cancel)
    TextView mCancel;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.et_search_input)
    EditText mSearchInput;
    @BindView(R.id.rv_result)
    RecyclerView mRvSearch;
    @BindView(R.id.search_history_view)
    SearchHistoryView mHistoryView;
    @BindView(R.id.ll_search_result)
    LinearLayout mSearchResultLayout;
    @BindView(R.id.tv_search_result_num)
    TextView mTvSearchResultNum;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_search)
    RelativeLayout m_layoutSearch;
    @BindView(R.id.layout_stage)
    LinearLayout m_stageLayout;
    private SearchAdapter mAdapter;
    private SearchAdapter2 mAdapter2;
    private List<ArticleBean> mSearchResult = new ArrayList<>();
    private List<BaseEntity> mSearchResult2 = new ArrayList<>();
    private PageHelper<ArticleBean> mPageHelper = new PageHelper<>(new PageHelper.PageListener<ArticleBean>() {
        @Override
        public void onFirstPage(List<ArticleBean> list) {
            mTvSearchResultNum.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.resetNoMoreData();
            mSmartRefreshLayout.setEnableLoadMore(true);
            mSearchResult.clear();
            mAdapter.addData(list);
        }

        @Override
        public void onNextPage(List<ArticleBean> list) {
            mAdapter.addData(list);
        }

        @Override
        public void onEmptyData() {
            mTvSearchResultNum.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableLoadMore(false);
            mAdapter.setEmptyView(R.layout.layout_search_empty, mRvSearch);

        }

        @Override
        public void onNextEmptyData() {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });
    /**
     * Listener that mPageHelper2 calls with each result page; it is the only code that puts search
     * rows into mAdapter2 or changes the load-more state after a search.
     */
    private PageHelper<BaseEntity> mPageHelper2 = new PageHelper<>(new PageHelper.PageListener<BaseEntity>() {
        @Override
        public void onFirstPage(List<BaseEntity> list) {
            mTvSearchResultNum.setVisibility(View.VISIBLE);
            // An earlier empty result turns load-more off and a last page marks no-more-data, so a
            // new first page has to undo both before load-more works again.
            mSmartRefreshLayout.resetNoMoreData();
            mSmartRefreshLayout.setEnableLoadMore(true);
            // Clearing first makes a new search replace the previous search's rows instead of
            // appending to them.
            mSearchResult2.clear();
            mAdapter2.addData(list);
        }

        @Override
        public void onNextPage(List<BaseEntity> list) {
            mAdapter2.addData(list);
        }

        @Override
        public void onEmptyData() {
            mTvSearchResultNum.setVisibility(View.GONE);
            mSmartRefreshLayout.setEnableLoadMore(false);
            // No results at all: the count line is hidden, load-more is turned off and the
            // recycler shows layout_search_empty in place of rows.
            mAdapter2.setEmptyView(R.layout.layout_search_empty, mRvSearch);

        }

        @Override
        public void onNextEmptyData() {
            // A later page came back empty, so the footer shows that the end is reached and
            // further load-more stops.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    });

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_search;
    }

    /**
     * mAdapter2 is built before showHistoryView and initRefreshData, which both go through the
     * list or its adapter.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mAdapter2 = new SearchAdapter2(mSearchResult2);
        mRvSearch.setLayoutManager(layoutManager);
        mRvSearch.setAdapter(mAdapter2);

        // The font asset path is read from a string resource, and only the input box uses this
        // typeface.
        final Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_arialmt));
        mSearchInput.setTypeface(typeface);

        // Draws a 1 dp divider in color_F2F2F2 between result rows.
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL
                , DensityUtils.dp2px(mContext, 1), getResources().getColor(R.color.color_F2F2F2));
        mRvSearch.addItemDecoration(dividerDecoration);

        showHistoryView();
        initRefreshData();
        //获取圆形点击坐标
        if (getIntent().getBooleanExtra("circular_reveal_in", false)) {
            // The reveal waits for the first global layout, when m_stageLayout has its size; the
            // listener removes itself so the animation runs once. Below JELLY_BEAN only the older
            // removeGlobalOnLayoutListener exists.
            m_stageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        m_stageLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        m_stageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    int[] location = getIntent().getIntArrayExtra("location");
                    // Circles out from the point in the "location" extra, with radius growing from
                    // 0 to the screen radius.
                    AnimHelper.addCircularReveal(m_stageLayout, location, 0, ScreenUtils.getScreenRadiu(mContext), null);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        mIvClear.setOnClickListener(v ->
        {
            mSearchInput.setText("");
        });

        mAdapter2.setOnItemClickListener((adapter, view, position) ->
        {
            // A second tap in quick succession is dropped so one article is not opened twice.
            if (ViewUtils.isFastClick()) {
                return;
            }

            // The row is read from mSearchResult2, the list the adapter was built with, by the
            // clicked position.
            BaseNewsItemProvider2.readyDetail(mContext, mSearchResult2.get(position));
        });

        mSearchInput.setOnTouchListener((v, event) ->
        {
            // Pressing the box goes back to history and empties the result list; returning false
            // still lets the EditText take focus and place the cursor.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showHistoryView();
                setEditState(true);
            }

            return false;
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box has text.
                if (TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }
        });

        mSearchInput.setOnEditorActionListener((v, actionId, event) ->
        {
            // Only the search action is handled and consumed; other editor actions return false
            // and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mSearchInput.getText().toString().trim())) {
                    ToastUtils.showToast("Search keywords cannot be empty or exceed 30 words");

                } else {
                    // A new search from the keyboard always starts again at page 1.
                    mPageHelper2.setCurrentPage(1);
                    searchRequest();
                    KeyboardUtils.hideKeyboard(mSearchInput);
                }
                return true;
            }
            return false;
        });

        mHistoryView.setOnItemClickListener(key ->
        {
            // The tapped key fills the box with the cursor at its end, then runs as a fresh page-1
            // search.
            mSearchInput.setText(key);
            mSearchInput.setSelection(key.length());
            mPageHelper2.setCurrentPage(1);
            KeyboardUtils.hideKeyboard(mSearchInput);
            searchRequest();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticHelper.getInstance().addWholeTrack("SearchActivity","null","in");

    }

    /**
     * Editing shows the cursor and, if text is present, the clear icon; leaving edit mode hides
     * both and drops focus so the keyboard has no target.
     */
    private void setEditState(boolean isEdit) {
        if (isEdit) {
            if (!TextUtils.isEmpty(mSearchInput.getText())) {
                mIvClear.setVisibility(View.VISIBLE);
            }
            mSearchInput.setCursorVisible(true);
        } else {
            mSearchInput.setCursorVisible(false);
            mSearchInput.clearFocus();
            mIvClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void initRefreshData() {
        // Each load-more swipe moves mPageHelper2 on one page, then reruns the search with the
        // text now in the box.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout ->
        {
            mPageHelper2.nextPage();
            searchRequest();

        });
        // Pull-to-refresh is off, so load-more is the only gesture that fetches.
        mSmartRefreshLayout.setEnableRefresh(false);

    }

    private void showSearchResultView() {
        mHistoryView.setVisibility(View.GONE);
        mSearchResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Going back to history also empties mAdapter2, so no old rows are shown when results
     * reappear.
     */
    private void showHistoryView() {
        mHistoryView.setVisibility(View.VISIBLE);
        mSearchResultLayout.setVisibility(View.GONE);
        if (mAdapter2 != null) {
            mAdapter2.replaceData(new ArrayList<>());
        }
    }

    private void searchRequest() {
        String key = mSearchInput.getText().toString();
        // An empty box sends no request, leaving the page counter and the views as they are.
        if (TextUtils.isEmpty(key))
            return;

        //统计埋点
        JPrivateEventUtils.onSearchEvent(SearchActivity.this, key);

        // The key is stored in history before the request, so it stays in history even if the
        // request fails.
        setEditState(false);
        showSearchResultView();
        mHistoryView.addKey(key);

        // The repository gets mPageHelper2 along with the key, and the page helper then receives
        // the returned entities.
        RepositoryFactory.get().getSearchList(key, mPageHelper2, new IDataCallback<SearchBeanNew>() {
            @Override
            public void success(SearchBeanNew searchBean) {

                // The reply is applied only when a bean came back and the views are still bound.
                if (searchBean != null && mTvSearchResultNum != null) {
                    // With a total of 1 and key "cats" this reads "1 result for cats"; with a
                    // total of 12 it reads "12 results for cats".
                    mTvSearchResultNum.setText(String.format(Locale.getDefault(), "%d %s for %s", searchBean.getTotal(), searchBean.getTotal() > 1 ? "results" : "result", key));
                    mPageHelper2.handleResult(searchBean.getEntitys());
                    mSmartRefreshLayout.finishLoadMore();
                    dismissLoading();
                }
            }

            @Override
            public void failure(ApiException e) {
                // 2005: no active network
                if (e.getCode() == 2005 && mPageHelper2.getCurrentPage() == 1) {
                    handleNoNetwork();
                }
                // Both the load-more spinner and the loading dialog end on every failure, and a
                // failed later page is asked for again by the next load-more.
                mSmartRefreshLayout.finishLoadMore();
                // Failing page 3 sets the counter to 2; failing page 1 keeps it at 1, since
                // Math.max stops it going to 0.
                mPageHelper2.setCurrentPage(Math.max(1, mPageHelper2.getCurrentPage() - 1));
                dismissLoading();

            }
        });

    }

    /**
     * Called only when page 1 fails for lack of network: it ends the spinner state for that page
     * and puts a no-network empty view in the list, whose retry reruns searchRequest with the same
     * key and page.
     */
    private void handleNoNetwork() {
        CommonUtils.finishRefreshOrLoadMore(mSmartRefreshLayout, mPageHelper2.getCurrentPage());
        CommonUtils.showEmpty(mContext, mAdapter2, R.mipmap.ic_no_network, getString(R.string.no_network), 0, view -> {
            searchRequest();
        });


    }


}
