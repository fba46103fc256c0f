/*
 * Renders the news feed rows. setData supplies the items and a postId that changes how video items
 * are drawn. onCreateViewHolder records the available row width, and onBindViewHolder uses it to
 * size the media container from each item's width and height. Binding resets every view, then
 * picks a layout from type, showType and postId. Taps fire three kinds of action: the video strip
 * posts an IMViewBean, the collect button flips the bean's flag and posts a CollectBean, and the
 * row opens a web or detail screen.
 */
package com.lorsanex.xinhuaen.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.databinding.ItemNewsListBinding
import com.lorsanex.xinhuaen.ui.NewsDetailActivity
import com.lorsanex.xinhuaen.ui.WebShowActivity
import com.lorsanex.xinhuaen.ui.bean.CollectBean
import com.lorsanex.xinhuaen.ui.bean.IMViewBean
import com.lorsanex.xinhuaen.ui.bean.NewsListBean
import com.lorsanex.xinhuaen.utils.GlideUtils
import com.lorsanex.xinhuaen.utils.Utils
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class NewsListAdapter(val mContext: Context) : RecyclerView.Adapter<NewsListAdapter.FindHolder>() {
    /**
     * Row width in pixels, reset each time a holder is created; onBindViewHolder reads it as
     * this.width because a local of the same name shadows it.
     */
    private var width: Int = 0
    private var mList: List<NewsListBean> = ArrayList<NewsListBean>()
    /**
     * A value of 5 switches type "2" items to the left-picture video layout and is copied into
     * every IMViewBean.
     */
    private var postId = 0
    /**
     * Both icons are loaded once per adapter and reused on every bind and collect toggle.
     */
    var uncollectedIcon: Drawable = mContext.resources.getDrawable(R.mipmap.icon002)
    var collectedIcon: Drawable = mContext.resources.getDrawable(R.mipmap.icon004)

    fun setData(list: List<NewsListBean>,postIds: Int) {
        mList = list
        postId = postIds
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindHolder {
        val binding = ItemNewsListBinding.inflate(LayoutInflater.from(mContext), parent, false)
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen width minus 16dp of margin. For example, a 1080px screen where dpToPxs(16) gives
        // 48 yields 1032.
        width = (windowManager.defaultDisplay.width - Utils.dpToPxs(16)).toInt()
        return FindHolder(binding)
    }

    @SuppressLint("WrongConstant")
    override fun onBindViewHolder(holder: FindHolder, position: Int) {
        // Keep the item's aspect ratio, falling back to 16:9 when the size is unknown
        val layoutParams: ViewGroup.LayoutParams = holder.mBinding.rels.layoutParams
        // These locals are the item's own dimensions and shadow the width field above.
        val width: Int = mList[position].width
        val height: Int = mList[position].height
        // With zero size, a row width of 1032 gets height 1032*9/16 = 580 after integer division.
        // Otherwise, an 800x600 item gives 1032*600/800 = 774; multiplying before dividing keeps
        // the integer result close.
        if (TextUtils.isEmpty(width.toString()) || TextUtils.isEmpty(height.toString())|| width.toString().equals("0")|| height.toString().equals("0")){
            layoutParams.width = this.width
            layoutParams.height = this.width * 9/16
            holder.mBinding.rels.layoutParams = layoutParams
        }else{
            layoutParams.width = this.width
            layoutParams.height = this.width * height/width
            holder.mBinding.rels.layoutParams = layoutParams
        }

        holder.mBinding.tvTitle.text = mList[position].title

        // Resets a recycled holder to the default text layout: lin1 and the title visible, every
        // media view hidden. The branches below only turn views on or off from this baseline.
        holder.mBinding.ivCover.visibility = View.GONE
        holder.mBinding.videoplayer.visibility = View.GONE
        holder.mBinding.lin2.visibility = View.GONE
        holder.mBinding.lin1.visibility = View.VISIBLE
        holder.mBinding.videoplayer1.visibility = View.GONE
        holder.mBinding.ivImage.visibility = View.GONE
        holder.mBinding.llVideo.visibility = View.GONE
        holder.mBinding.rels.visibility = View.GONE
        holder.mBinding.tvTitle.visibility = View.VISIBLE
        // showType "0" keeps the text-only row. "1" swaps lin1 for lin2 with a small cover and its
        // own title. "2" shows the large cover inside the sized rels container. Any other showType
        // keeps the default layout.
        if (mList[position].type.equals("1")) {
            if (mList[position].showType.equals("0")) {
                holder.mBinding.ivCover.visibility = View.GONE
            } else if (mList[position].showType.equals("1")) {
                holder.mBinding.lin1.visibility = View.GONE
                holder.mBinding.lin2.visibility = View.VISIBLE
                GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover1)
                holder.mBinding.tvTitle1.text = mList[position].title
            } else if (mList[position].showType.equals("2")) {
                GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover)
                holder.mBinding.ivCover.visibility = View.VISIBLE
                holder.mBinding.rels.visibility = View.VISIBLE
            }
        } else if (mList[position].type.equals("2")) {
            // When postId is 5, type "2" items ignore showType and use the llVideo strip, with the
            // picture on the left and the title on the right.
            if (postId==5){
                holder.mBinding.lin1.visibility = View.GONE
                holder.mBinding.tvTitle.visibility = View.GONE
                GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivLeftPic)
                holder.mBinding.llVideo.visibility = View.VISIBLE
                holder.mBinding.tvRightTitle.text = mList[position].title
            }else{
                if (mList[position].showType.equals("0")) {
                    holder.mBinding.ivCover.visibility = View.GONE
                } else if (mList[position].showType.equals("1")) {
                    holder.mBinding.lin1.visibility = View.GONE
                    holder.mBinding.lin2.visibility = View.VISIBLE
                    GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover1)
                    holder.mBinding.tvTitle1.text = mList[position].title
                } else if (mList[position].showType.equals("2")) {
                    GlideUtils.setImageFillet(0, mList[position].cover, holder.mBinding.ivCover)
                    holder.mBinding.ivCover.visibility = View.VISIBLE
                    holder.mBinding.rels.visibility = View.VISIBLE
                }
            }
        }

        // The icon is set from the bean on every bind, so a recycled holder never shows another
        // item's collect state.
        if (mList[position].collected) {
            holder.mBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(collectedIcon, null, null, null)
        } else {
            holder.mBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(uncollectedIcon, null, null, null)
        }

        // Posts the bind-time position and the current postId; llVideo is visible only in the
        // postId 5 layout.
        holder.mBinding.llVideo.setOnClickListener {
            val iMViewBean = IMViewBean()
            iMViewBean.position = position
            iMViewBean.postId = postId
            EventBus.getDefault().post(iMViewBean)
        }

        // Type "3" rows ignore taps. If link is "1", linkUrl goes to WebShowActivity under the
        // "id" extra; otherwise the item id goes to NewsDetailActivity.
        holder.itemView.setOnClickListener { view ->
            if (!mList[position].type.equals("3")){
                if (mList[position].link.equals("1")){
                    mContext.startActivity(Intent(mContext, WebShowActivity::class.java).putExtra("id", mList[position].linkUrl))
                }else{
                    mContext.startActivity(Intent(mContext, NewsDetailActivity::class.java).putExtra("id", mList[position].id))
                }
            }
        }

        // Flips the flag on the shared bean and redraws only this icon without notifying the
        // adapter. It then posts the item id with its new state so a subscriber can store the
        // change.
        holder.mBinding.tvCollect.setOnClickListener {
            mList[position].collected = !mList[position].collected
            if (mList[position].collected) {
                holder.mBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(collectedIcon, null, null, null)
            } else {
                holder.mBinding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(uncollectedIcon, null, null, null)
            }
            val bean = CollectBean(mList[position].id,mList[position].collected)
            EventBus.getDefault().post(bean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class FindHolder : RecyclerView.ViewHolder {
        val mBinding: ItemNewsListBinding

        constructor(binding: ItemNewsListBinding) : super(binding.root) {
            mBinding = binding
        }
    }

}
