/*
 * Shows search-history strings as RecyclerView rows, capped at the first ten. Tapping a row passes
 * its text to OnItemClickListener, and tapping its delete view passes its position to
 * OnItemClickListeners. The caller sets both listeners and then supplies data through setData.
 */
package com.lorsanex.xinhuaen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsanex.xinhuaen.databinding.ItemHistoryBinding;

import java.util.List;

public class SearchHistoryAdapter  extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryHolder>{
    private OnItemClickListener mOnItemClickListener;
    private OnItemClickListeners mOnItemClickListeners;
    private Context mContext;
    private List<String> mList;

    public void setOnItemClickListeners(OnItemClickListeners onItemClickListeners) {
        mOnItemClickListeners = onItemClickListeners;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SearchHistoryAdapter(Context context){
        mContext = context;
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row. Later changes to the
     * list need another call here or another notify.
     */
    public void setData(List<String> list){
        mList = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SearchHistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHistoryBinding binding = ItemHistoryBinding.inflate(LayoutInflater.from(mContext),parent,false);
        return new SearchHistoryHolder(binding);
    }
    @Override
    public void onBindViewHolder(@NonNull SearchHistoryHolder holder, final int position) {
        // The position is captured when the row is bound, and both click handlers use that
        // captured value.
        holder.mBinding.tvHistory.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The row listener must be set before a tap, because it is called without a check.
               mOnItemClickListener.onClick(mList.get(position));
            }
        });
        holder.mBinding.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives an index into the full list. The adapter does not remove
                // the item itself.
                mOnItemClickListeners.onDelClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list of 15 entries shows indices 0 to 9 only, and a null list shows nothing.
        if(mList != null){
            if(mList.size() > 10){
                return 10;
            }else {
                return mList.size();
            }
        }
        return 0;
    }
    public class SearchHistoryHolder extends RecyclerView.ViewHolder{
        ItemHistoryBinding mBinding;

        public SearchHistoryHolder(ItemHistoryBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }
    }

    public interface OnItemClickListener{
        void onClick(String data);
    }
    public interface OnItemClickListeners{
        void onDelClick(int postion);
    }
}
