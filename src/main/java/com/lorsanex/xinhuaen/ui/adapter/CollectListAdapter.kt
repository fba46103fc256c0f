/*
 * Shows collected news items as rows with a title, an optional cover image and a selection
 * checkbox. setData swaps in a new list and mode and rebinds every row. onBindViewHolder resets
 * each recycled row, then shows views according to the item's type. A checkbox click writes the
 * new state back into the bean, so whoever holds the same list can read the selections from
 * collectedType. A row tap opens either a web page or the detail screen.
 */
package com.lorsanex.xinhuaen.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.databinding.ItemCollectListBinding
import com.lorsanex.xinhuaen.ui.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.lorsanex.xinhuaen.ui.bean.NewsListBean
import com.lorsanex.xinhuaen.utils.GlideUtils
import java.util.ArrayList

/**
 * Lists collected news items. When displayMode is not 1, each row also shows a checkbox for selecting
 * items.
 */
class CollectListAdapter(val mContext: Context) : RecyclerView.Adapter<CollectListAdapter.FindHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so the checkbox listener below changes the
     * caller's beans.
     */
    private var mList: List<NewsListBean> = ArrayList<NewsListBean>()
    private var displayMode = 1
    /**
     * Replaces the whole list and redraws every row. A displayMode of 1 hides the checkboxes, and any
     * other value shows them.
     */
    fun setData(list: List<NewsListBean>, displayMode:Int) {
        mList = list
        this.displayMode = displayMode
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FindHolder {
        val binding = ItemCollectListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return FindHolder(binding)
    }

    @SuppressLint("WrongConstant")
    override fun onBindViewHolder(holder: FindHolder, position: Int) {
        holder.mBinding.tvTitle.text = mList[position].title

        // Holders are recycled, so every optional view is hidden first; otherwise a cover or
        // checkbox state left from another row could show through.
        holder.mBinding.ivCover.visibility = View.GONE
        holder.mBinding.videoplayer.visibility = View.GONE
        // The checkbox is set from the bean on every bind, so a recycled checkbox never keeps the
        // previous row's state.
        holder.mBinding.checkbox.isChecked = mList[position].collectedType
        holder.mBinding.ivImage.visibility = View.GONE
        // For type "1", the cover shows only when cover is non-empty. For type "2", the cover
        // always shows. For any other type, the row shows only the title.
        if (mList[position].type.equals("1")) {
            if (TextUtils.isEmpty(mList[position].cover)) {
                holder.mBinding.ivCover.visibility = View.GONE
            } else {
                GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover)
                holder.mBinding.ivCover.visibility = View.VISIBLE
            }
        } else if (mList[position].type.equals("2")) {
            holder.mBinding.ivImage.visibility = View.GONE
            holder.mBinding.ivCover.visibility = View.VISIBLE
            GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover)
        }
        if (displayMode == 1){
            holder.mBinding.checkbox.visibility = View.GONE
        }else{
            holder.mBinding.checkbox.visibility = View.VISIBLE
        }

        // The listener captures the bind-time position. By the time it runs, the click has already
        // toggled isChecked, so the bean gets the new state.
        holder.mBinding.checkbox.setOnClickListener {
            mList[position].collectedType = holder.mBinding.checkbox.isChecked
        }

        // Rows of type "3" ignore taps. If link is "1", WebShowActivity opens with linkUrl under
        // the "id" extra; otherwise NewsDetailActivity opens with the item's id under the same
        // key.
        holder.itemView.setOnClickListener { view ->
            if (!mList[position].type.equals("3")){
                if (mList[position].link.equals("1")){
                    mContext.startActivity(Intent(mContext, WebShowActivity::class.java).putExtra("id", mList[position].linkUrl))
                }else{
                    mContext.startActivity(Intent(mContext, NewsDetailActivity::class.java).putExtra("id", mList[position].id))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class FindHolder : RecyclerView.ViewHolder {
        val mBinding: ItemCollectListBinding

        constructor(binding: ItemCollectListBinding) : super(binding.root) {
            mBinding = binding
        }
    }

}
