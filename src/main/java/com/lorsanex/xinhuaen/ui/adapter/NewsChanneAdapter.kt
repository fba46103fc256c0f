/*
 * Lists channel names for the channel dialog. Tapping a row posts the row's index as a plain Int
 * on the default EventBus and then dismisses the dialog. Subscribers therefore receive a position,
 * not the channel bean, and must map it against the same list order.
 */
package com.lorsanex.xinhuaen.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.databinding.ItemNewsChanneBinding
import com.lorsanex.xinhuaen.dialog.DialogChanne
import com.lorsanex.xinhuaen.ui.bean.ChanneListBean
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class NewsChanneAdapter(val mContext: Context,val dialog: DialogChanne) : RecyclerView.Adapter<NewsChanneAdapter.FindHolder>() {
    /**
     * Replaced by reference in setData, and indexed by the position that clicks post.
     */
    private var mList: List<ChanneListBean> = ArrayList<ChanneListBean>()
    fun setData(list: List<ChanneListBean>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : FindHolder {
        val binding = ItemNewsChanneBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return FindHolder(binding)
    }

    override fun onBindViewHolder(holder: FindHolder, position: Int) {
        val channeListBean: ChanneListBean = mList.get(position)
        holder.mBinding.tv.text = channeListBean.name
        // The position is captured at bind time and posted before dismiss, so the event goes out
        // even though the dialog closes.
        holder.itemView.setOnClickListener {
            EventBus.getDefault().post(position)
            dialog.dismiss()
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class FindHolder : RecyclerView.ViewHolder {
        val mBinding: ItemNewsChanneBinding

        constructor(binding: ItemNewsChanneBinding) : super(binding.root) {
            mBinding = binding
        }
    }

}
