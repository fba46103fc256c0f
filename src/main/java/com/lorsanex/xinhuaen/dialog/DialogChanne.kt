/*
 * Shows a bottom-anchored dialog with a two-column staggered grid of ChanneListBean items and two
 * buttons that each open another screen. The list can be passed through the second constructor,
 * and onCreate hands it to NewsChanneAdapter once. That means it must be set before the dialog is
 * first shown, because later changes to channelList are not pushed to the adapter here. The
 * adapter receives both the host activity and this dialog. Clicks on tv_collect and tv_setting
 * each start an activity and then dismiss the dialog.
 */
package com.lorsanex.xinhuaen.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.DialogChanneBinding
import com.lorsanex.xinhuaen.ui.CollectActivity
import com.lorsanex.xinhuaen.ui.SettingActivity
import com.lorsanex.xinhuaen.ui.adapter.NewsChanneAdapter
import com.lorsanex.xinhuaen.ui.bean.ChanneListBean
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.GridSpacingItemDecoration
import com.lorsanex.xinhuaen.utils.Utils


class DialogChanne :Dialog, View.OnClickListener {
    private var mNewsListAdapter: NewsChanneAdapter? = null
    private var decoration: GridSpacingItemDecoration? = null
    var channelList: MutableList<ChanneListBean>? = null
    private lateinit var binding: DialogChanneBinding

    /**
     * Any view id other than the two handled here does nothing.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.tv_collect -> {
                CollectActivity.start(context)
                dismiss()
            }

            R.id.tv_setting -> {
                SettingActivity.start(context)
                dismiss()

            }
        }
    }

    /**
     * Has no initializer, so every constructor must reach the primary one, which assigns it. It is
     * used for inflation and passed to the adapter.
     */
    val activity: BaseActivity<*>

    constructor(
        activity: BaseActivity<*>
    ) : super(activity, R.style.BottomUpDialogStyle) {
        this.activity = activity
    }

    constructor(
         activity: BaseActivity<*>,channelList: MutableList<ChanneListBean>
    ) : this(  activity) {
        this.channelList = channelList
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating from the activity gives the views the activity's theme rather than the dialog
        // style's.
        binding = DialogChanneBinding.inflate(LayoutInflater.from(activity))
        ColorlessUtils.changeColorless(binding.root)
        setContentView(binding.root)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        // Changes to this params object take effect only when it is written back to
        // window.attributes. The result is full width, content height, no vertical offset and a
        // 40% dim behind the dialog.
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.y = 0
        params.dimAmount = 0.4f
        window.attributes = params
        // The span value 2 matches the two columns of the staggered grid set below, and the
        // spacing is 16dp converted to pixels.
        decoration = GridSpacingItemDecoration(
            2,
            Utils.dpToPx(16)
        )
        binding.bRecycler.setLayoutManager(LinearLayoutManager(activity))

        binding.bRecycler.removeItemDecoration(decoration!!)
        binding.bRecycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        mNewsListAdapter = NewsChanneAdapter(activity,this)
        binding.bRecycler.adapter = mNewsListAdapter
        // With the activity-only constructor the list stays null and the adapter gets no data.
        if (channelList!=null) {
            mNewsListAdapter!!.setData(channelList!!)

        }
        binding.tvCollect.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)


    }
}
