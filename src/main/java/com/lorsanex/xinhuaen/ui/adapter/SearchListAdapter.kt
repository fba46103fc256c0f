/*
 * Shows search results as rows with a title and a formatted publish time. setData replaces the
 * list and rebinds every row. Tapping a row opens a web page or the news detail screen, with the
 * same type and link rules as the feed adapters.
 */
package com.lorsanex.xinhuaen.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.databinding.ItemSearchBinding
import com.lorsanex.xinhuaen.ui.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.lorsanex.xinhuaen.ui.bean.SearchListBean
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SearchListAdapter(val mContext: Context) : RecyclerView.Adapter<SearchListAdapter.FindHolder>() {
    /**
     * Replaced by reference in setData; each bind reads title, publishTime, type, link, linkUrl
     * and id from it.
     */
    private var mList: List<SearchListBean.ArticlesDTO> = ArrayList<SearchListBean.ArticlesDTO>()
    var uncollectedIcon: Drawable = mContext.resources.getDrawable(R.mipmap.icon002)
    var collectedIcon: Drawable = mContext.resources.getDrawable(R.mipmap.icon004)
    fun setData(list: List<SearchListBean.ArticlesDTO>) {
        mList = list
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FindHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return FindHolder(binding)
    }

    override fun onBindViewHolder(holder: FindHolder, position: Int) {
        holder.mBinding.tvTitle.text = mList[position].title
        // A new formatter is built on each bind and uses the device's default time zone.
        // publishTime is read as epoch milliseconds, so 0 prints as 1970-01-01 00:00 in UTC.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val publishTime: Long = mList[position].publishTime
        holder.mBinding.tvDate.text = format.format(Date(publishTime))

        // Rows of type "3" ignore taps. If link is "1", WebShowActivity opens with linkUrl;
        // otherwise NewsDetailActivity opens with the article id. Both go under the "id" extra.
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
        val mBinding: ItemSearchBinding

        constructor(binding: ItemSearchBinding) : super(binding.root) {
            mBinding = binding
        }
    }

}
