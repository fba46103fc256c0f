/*
 * Shows the saved search keys as a list and stores them in the default DataStorage under
 * "search_history". Every change to the list goes through saveSearchHistory, which writes the list
 * back and shows the clear-all row only when keys remain. addKey puts a key first, removes its
 * older copy and caps the list at MAX_HISTORY_COUNT. Taps on a row reach the listener set through
 * setOnItemClickListener, which may be null, in which case taps do nothing.
 */
package com.lorsanex.xinhuaen.ui.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.foundao.library.data.DataStorage;
import com.lorsanex.xinhuaen.R;
import com.lorsanex.xinhuaen.utils.CommonUtils;
import com.lorsanex.xinhuaen.widget.DividerDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryView extends LinearLayout {

    public static final String KEY_SEARCH_HISTORY = "search_history";

    private static final int MAX_HISTORY_COUNT = 10;

    @BindView(R.id.rv_search_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_clear)
    View mClearAll;
    @BindView(R.id.rl_clear_history)
    RelativeLayout mRlClearAll;
    @BindView(R.id.ll_clear_all)
    LinearLayout mLlClearAll;
    private Context mContext;
    private HistoryAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private DataStorage mDataStorage;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    private void init() {
        mDataStorage = DataStorage.defaultDataStorage();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_history_view, this);
        ButterKnife.bind(this);
        // The clear-all row is set from the stored list before the adapter exists, so it starts
        // hidden when no history is saved.
        updateClearState(getInitData());
        mAdapter = new HistoryAdapter(R.layout.item_search_history, getInitData(), key ->
        {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(key);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        DividerDecoration dividerDecoration = new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_EEEEEE));
        mRecyclerView.addItemDecoration(dividerDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Clearing empties the adapter and then saves, which also stores an empty list and hides
        // the clear-all row.
        mClearAll.setOnClickListener(v ->
        {

            mAdapter.replaceData(new ArrayList<>());
            saveSearchHistory();
        });

    }


    private List<String> getInitData() {
        return mDataStorage.getStringList(KEY_SEARCH_HISTORY);
    }

    /**
     * Persists the adapter's current list and refreshes the clear-all row from that same list.
     */
    private void saveSearchHistory() {
        mDataStorage.putStringList(KEY_SEARCH_HISTORY, mAdapter.getData());
        updateClearState(mAdapter.getData());
    }

    private void updateClearState(List<String> data) {
        if (CommonUtils.isEmpty(data)) {
            mRlClearAll.setVisibility(View.GONE);
        } else {
            mRlClearAll.setVisibility(View.VISIBLE);
        }
    }

    private void removeKey(String key) {
        mAdapter.remove(mAdapter.getData().indexOf(key));
        saveSearchHistory();
    }


    // Puts the key first, drops its older copy and keeps at most MAX_HISTORY_COUNT entries
    public void addKey(String key) {
        // With history [b, a, c], adding "a" emits a, then b and c with the old a filtered out,
        // giving [a, b, c]; with ten other keys saved, take keeps the new key and the first nine.
        // No scheduler is used, so the chain finishes inside subscribe before dispose is called.
        Observable.just(key)
                .concatWith(Observable.fromIterable(mAdapter.getData())
                        .filter(data -> !data.equals(key)))
                .take(MAX_HISTORY_COUNT)
                .collectInto(new ArrayList<String>(), List::add)
                .subscribe(data ->
                {
                    mAdapter.setNewData(data);
                    saveSearchHistory();
                })
                .dispose();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * True when the adapter holds no keys, read from the shown list rather than from storage.
     */
    public boolean isEmpty() {
        return mAdapter.getData().isEmpty();
    }

    interface OnItemClickListener {

        void onItemClick(String key);
    }

    /**
     * Binds each history key to tv_search_key and reports a tap on its row with that key.
     */
    static class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private OnClickListener mOnItemClickListener;

        public HistoryAdapter(int layoutResId, List<String> data, OnClickListener onItemClickListener) {
            super(layoutResId, data);
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // The listener is set again on each bind so a reused row reports the key it now shows,
            // not an earlier one.
            holder.itemView.setOnClickListener(v ->
            {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item);

                }
            });
            holder.setText(R.id.tv_search_key, item);
        }

        interface OnClickListener {
            void onItemClick(String key);
        }

    }

}
