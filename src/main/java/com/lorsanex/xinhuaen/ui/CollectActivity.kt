/*
 * Shows the user's saved news items as a paged list with pull-to-refresh and load-more, and lets
 * the user switch into an edit mode to delete items. initData wires the listeners and adapter,
 * then fetches page one. getData sends the list request, and onRequestSueecssOnUi merges each
 * reply into mNewsListBean, the one list the adapter is always redrawn from. The edit and cancel
 * buttons flip displayMode and swap the toolbar buttons. Delete sends one request per marked item
 * and removes those items locally at once, and a confirmed delete raises
 * NewsApplication.reloadFeed.
 */
package com.lorsanex.xinhuaen.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.raldador.beautymakeup.config.UrlConfig
import com.raldador.beautymakeup.net.BaseRequest
import com.raldador.beautymakeup.net.BaseResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityCollectBinding
import com.lorsanex.xinhuaen.ui.adapter.CollectListAdapter
import com.lorsanex.xinhuaen.ui.bean.NewsListBean
import com.lorsanex.xinhuaen.ui.request.CollectDeleteReqeust
import com.lorsanex.xinhuaen.ui.request.CollectListReqeust
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectActivity : BaseActivity<ActivityCollectBinding>(), OnRefreshLoadMoreListener, View.OnClickListener {

    private var size: Int = 10//请求条目的数目(必填)
    /**
     * Next page to ask for; reset to 1 on refresh and advanced only after a full page arrives.
     */
    private var page: Int = 1//请求页数(必填)
    /**
     * Set to 1 before a list request and to 2 before delete requests. The success handler tells the
     * replies apart by their request, since a reply may arrive after the other kind was sent.
     */
    private var type = 1
    /**
     * 1 for the normal list, 2 for edit mode; handed to the adapter on each redraw.
     */
    private var displayMode = 1


    /**
     * All loaded items in display order; delete indices in mDelListBean point into this list.
     */
    private var mNewsListBean = ArrayList<NewsListBean>()
    /**
     * Indices of items sent for deletion, gathered in ascending order by the delete loop.
     */
    private var mDelListBean = ArrayList<Int>()
    private lateinit var mNewsListAdapter: CollectListAdapter


    companion object {
        /**
         * 跳转收藏活动
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CollectActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCollectBinding {
        return ActivityCollectBinding.inflate(layoutInflater)
    }

    @Subscribe
    override fun initData() {
        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)
        binding.mRefreshLayout.setOnRefreshLoadMoreListener(this)
        binding.tvEdit.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvBack.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)

        binding.bRecycler.layoutManager = LinearLayoutManager(this)
        binding.bRecycler.isNestedScrollingEnabled = false
        mNewsListAdapter = CollectListAdapter(this)
        binding.bRecycler.adapter = mNewsListAdapter

        getData()
    }

    fun getData() {
        type = 1
        // Marks the pending work as a list load before sending; the reply is parsed as a list of
        // NewsListBean.
        sendRequestForList(CollectListReqeust(page, size, getString(R.string.es)), NewsListBean::class.java, this)
    }

    override fun onRequestSueecssOnUi(request: BaseRequest, response: BaseResponse<Any>) {
        super.onRequestSueecssOnUi(request, response)
        // List and delete requests share the COLLECT url, so the request's class picks the branch.
        if (request.url == UrlConfig.COLLECT) {
            if (request is CollectListReqeust) {
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                binding.bRecycler.visibility = View.VISIBLE
                val listData: List<NewsListBean> = response.data as List<NewsListBean>
                // Page 1 means a first load or a refresh, so the old items are dropped before
                // appending.
                if (page == 1) {
                    mNewsListBean.clear()
                }
                // A reply of 10 or more counts as full and moves to the next page. For example,
                // with 25 saved items, pages 1 and 2 return 10 each and page becomes 3. Page 3
                // returns 5, load-more is closed, and page stays at 3.
                if (listData.size >= 10) {
                    page++
                } else {
                    binding.mRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                mNewsListBean.addAll(listData)
                // Redrawn with the current displayMode, so a refresh during edit mode keeps the
                // edit layout.
                mNewsListAdapter.setData(mNewsListBean, displayMode)
                //判断一下size:为空则提示：暂无内容
                if (mNewsListBean.size == 0) {
                    binding.tvNo.visibility = View.VISIBLE
                } else {
                    binding.tvNo.visibility = View.GONE
                }
            } else if (request is CollectDeleteReqeust) {
                // The local list was already trimmed when the request was sent; this only records
                // that the server accepted it.
                NewsApplication.reloadFeed = true
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With page back at 1, the reply handler clears the list before adding the fresh items.
        page = 1
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page was already advanced by the last full reply, so this asks for the following page.
        getData()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_edit -> {
                // Enters edit mode: the adapter redraws in mode 2 and cancel/delete replace
                // back/edit.
                displayMode = 2
                mNewsListAdapter.setData(mNewsListBean, displayMode)

                binding.tvBack.visibility = View.GONE
                binding.tvEdit.visibility = View.GONE
                binding.tvCancel.visibility = View.VISIBLE
                binding.tvDelete.visibility = View.VISIBLE
            }
            R.id.tv_cancel -> {
                displayMode = 1
                mNewsListAdapter.setData(mNewsListBean, displayMode)

                binding.tvBack.visibility = View.VISIBLE
                binding.tvEdit.visibility = View.VISIBLE
                binding.tvCancel.visibility = View.GONE
                binding.tvDelete.visibility = View.GONE
            }
            R.id.tv_delete -> {
                mDelListBean.clear()
                var delCount = mNewsListBean.size
                if (delCount > 0) {
                    for (i in 0 until delCount) {
                        // Items with collectedType set are the ones deleted; each gets its own
                        // request and nothing waits for the replies.
                        if (mNewsListBean[i].collectedType) {
                            type = 2
                            //去请求删除接口：
                            sendRequest(
                                CollectDeleteReqeust(mNewsListBean[i].id, getString(R.string.es)),
                                String::class.java,
                                this
                            )
                            /**添加删除选择的收藏*/
                            mDelListBean.add(i)
                        }
                    }
                }

                // Removes from the highest index down so earlier indices stay valid. For example,
                // with marked indices [1, 3], index 3 is removed first and then index 1. Going
                // upward would shift the old item 3 to index 2 and remove the wrong one.
                delCount = mDelListBean.size
                while (delCount > 0) {
                    delCount--
                    mNewsListBean.removeAt(mDelListBean[delCount])
                }
                // Stays in mode 2 because the screen remains in edit mode after deleting.
                mNewsListAdapter.setData(mNewsListBean, 2)
                //判断一下size:为空则提示：暂无内容
                if (mNewsListBean.size == 0) {
                    binding.tvNo.visibility = View.VISIBLE
                }
            }
            R.id.tv_back -> finish()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        Jzvd.releaseAllVideos()
    }
}
