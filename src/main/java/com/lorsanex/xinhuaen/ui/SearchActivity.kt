/*
 * Runs a paged keyword search over news articles and keeps the search history as one "&"-joined
 * string under the "search_history" preference. A search starts from the keyboard's search or
 * Enter key, a tap on a history entry, or pull-to-refresh. Each starts getData, which sends the
 * request and records the keyword. Results come back in onRequestSueecssOnUi, which grows the
 * shared article list and advances page, so a later load-more asks for the next page. mList
 * mirrors the stored history so that the history adapter can show it and entries can be deleted
 * one at a time.
 */
package com.lorsanex.xinhuaen.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.raldador.beautymakeup.net.BaseRequest
import com.raldador.beautymakeup.net.BaseResponse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivitySearchBinding
import com.lorsanex.xinhuaen.ui.adapter.SearchHistoryAdapter
import com.lorsanex.xinhuaen.ui.adapter.SearchListAdapter
import com.lorsanex.xinhuaen.ui.bean.SearchListBean
import com.lorsanex.xinhuaen.ui.request.SearchListReqeust
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.SpUtils
import com.lorsanex.xinhuaen.utils.Utils

class SearchActivity : BaseActivity<ActivitySearchBinding>(), View.OnClickListener, TextView.OnEditorActionListener,
    TextWatcher, OnRefreshLoadMoreListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }
    private lateinit var mNewsListAdapter: SearchListAdapter
    private lateinit var mSearchHistoryAdapter: SearchHistoryAdapter
    /**
     * keyWords is the current query, size is the page size sent with each request, and page is the
     * next page to fetch, where 1 means the next success replaces the list.
     */
    private var keyWords = ""
    private var size = 10
    private var page = 1
    /**
     * Holds every page loaded so far for the current query, and the results adapter is always
     * given this whole list.
     */
    private val mNewsListBean = ArrayList<SearchListBean.ArticlesDTO>()
    /**
     * In-memory copy of the stored history entries, in stored order.
     */
    private val mList = ArrayList<String>()


    override fun getViewBinding(): ActivitySearchBinding {

        return ActivitySearchBinding.inflate(layoutInflater)
    }

    override fun initData() {

        binding.mRefreshLayout.setOnRefreshLoadMoreListener(this)

        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)
        binding.tvCancel.setOnClickListener(this)
        binding.tvClear.setOnClickListener(this)
        binding.searchEt.setOnEditorActionListener(this)
        binding.searchEt.addTextChangedListener(this)
        binding.bRecycler.layoutManager = LinearLayoutManager(this)
        binding.bRecycler.isNestedScrollingEnabled = false
        mNewsListAdapter = SearchListAdapter(this)
        binding.bRecycler.adapter = mNewsListAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        mSearchHistoryAdapter = SearchHistoryAdapter(this)
        // A tapped history entry becomes the query and is searched again, with the refresh
        // layout's no-more-data state cleared first.
        mSearchHistoryAdapter.setOnItemClickListener { keyword ->
            keyWords = keyword
            binding.searchEt.setText(keyWords)
            binding.mRefreshLayout.resetNoMoreData()
            getData()
        }

        // Deleting an entry removes it from mList, then rebuilds the preference by joining what
        // remains with "&". For example, removing index 1 from [a, b, c] writes "a", then "a&c".
        // The local size here is the history count and not the page-size field.
        mSearchHistoryAdapter.setOnItemClickListeners { position -> mList.removeAt(position)
            if (mList.size > 0) {
                mSearchHistoryAdapter.setData(mList)
            } else {
                // With nothing left, the key is removed rather than written as an empty string,
                // and the history panel is hidden.
                SpUtils.remove("search_history")
                binding.rlHint.visibility = View.GONE
            }
            // 重新写入剩余的搜索历史，以 & 分隔
            var i = 0
            val size = mList.size
            if (size > 0) {
                do {
                    val k = i + 1
                    if (i == 0) {
                        SpUtils.putString("search_history", mList[i])
                    } else {
                        val string = SpUtils.getString("search_history", "")
                        SpUtils.putString("search_history", "$string&${mList[i]}")
                    }
                    if (k >= size) {
                        break
                    }
                    i = k
                } while (true)
            }

        }

        binding.rvHistory.adapter = mSearchHistoryAdapter

        getHistory()
        // Runs on every layout change of the search box.
        binding.searchEt.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                Utils.isSoftShowing(this@SearchActivity)
            }
        })


    }



    /**
     * Splits the stored string on "&", appends each piece to mList and shows the history widgets.
     * An empty preference hides the hint panel instead.
     */
    fun getHistory() {
        val string = SpUtils.getString("search_history", "")
        if (!TextUtils.isEmpty(string)) {
            binding.rlHint.visibility = View.VISIBLE
            val list = string.split("&")
            if (list.isNotEmpty()) {
                list.forEach { s ->
                    mList.add(s)
                }
                binding.tvRecent.visibility = View.VISIBLE
                binding.tvClear.visibility = View.VISIBLE
                binding.rvHistory.visibility = View.VISIBLE

            }
            mSearchHistoryAdapter.setData(mList)
        } else {
            binding.rlHint.visibility = View.GONE
        }

    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> finish()
            // Removes the stored history and hides the history header, clear button and list.
            R.id.tv_clear -> {
                SpUtils.remove("search_history")
                binding.tvRecent.visibility = View.GONE
                binding.tvClear.visibility = View.GONE
                binding.rvHistory.visibility = View.GONE
            }
        }
    }

    /**
     * The base class is called first, and only responses from the article search endpoint are
     * handled here.
     */
    override fun onRequestSueecssOnUi(request: BaseRequest, response: BaseResponse<Any>) {
        super.onRequestSueecssOnUi(request, response)
        if (request.getUrl() == "https://multilingual.news.cn/backend/article/search") {
            hideLoading()
            // Both indicators are finished because the response may answer either a refresh or a
            // load-more.
            binding.mRefreshLayout.finishRefresh()
            binding.mRefreshLayout.finishLoadMore()
            binding.bRecycler.visibility = View.VISIBLE
            // The response data is cast to the search bean, and bean!! on the next line throws if
            // it is null.
            val bean = response.data as SearchListBean?
            val articles = bean!!.articles
            if (articles.size == 0) {
                if (TextUtils.isEmpty(keyWords)) {
                    binding.rlHint.visibility = View.GONE
                    binding.lin.visibility = View.GONE
                }
                binding.rlHint.visibility = View.GONE
                binding.lin.visibility = View.VISIBLE

            } else {
                binding.rlHint.visibility = View.VISIBLE
                binding.tvResult.visibility = View.VISIBLE
                binding.tvRecent.visibility = View.GONE
                binding.lin.visibility = View.GONE
            }

            // On page 1 the old results are dropped, so a new query or a refresh replaces the list
            // instead of appending to it.
            if (page == 1) {
                mNewsListBean.clear()
            }

            // A full page means more may follow, so page moves on for load-more. For example, 10
            // articles on page 1 set page to 2, while 7 articles tell the footer there is no more
            // data and leave page as it is.
            if (articles.size >= 10) {
                page += 1
            } else binding.mRefreshLayout.finishLoadMoreWithNoMoreData()


            mNewsListBean.addAll(articles)
            mNewsListAdapter.setData(mNewsListBean)
            binding.tvResult.visibility = View.VISIBLE

            // total is compared as a string, and only exactly "1" gets the singular label.
            if (bean.total == "1") {
                binding.tvResult.text =
                    bean.total + " " + getString(R.string.result) + " "
            } else binding.tvResult.text =
                bean.total + " " + getString(R.string.results) + " "

        }
    }

    /**
     * Stops both refresh and load-more indicators on failure; page is unchanged, so a retry asks
     * for the same page.
     */
    override fun onRequestFailureOnUi(request: BaseRequest, response: BaseResponse<Any>) {
        super.onRequestFailureOnUi(request, response)
        binding.mRefreshLayout.finishRefresh()
        binding.mRefreshLayout.finishLoadMore()
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter sends both down and up. Acting on the up event, or on a null event from the IME
            // action, searches once.
            if (event == null || event.action == KeyEvent.ACTION_UP) {
                // Blank input is ignored. A non-empty query hides the keyboard, restarts at page 1
                // and clears the no-more-data state before searching.
                keyWords = binding.searchEt.text.toString()
                if (!TextUtils.isEmpty(keyWords)) {
                    hideInput()
                    page = 1
                    binding.mRefreshLayout.resetNoMoreData()
                    getData()
                }
            }
            true
        } else {
            false
        }
    }


    /**
     * Sends the request with the current keyword, page, page size and the language string
     * resource, then hides the history widgets while results show.
     */
    private fun getData() {
        sendRequest(
            SearchListReqeust(keyWords, page, size, getString(R.string.es)),
            SearchListBean::class.java, this
        )

        binding.rvHistory.visibility = View.GONE
        binding.tvRecent.visibility = View.GONE
        binding.tvClear.visibility = View.GONE


        // 关键词不在历史记录中时追加保存
        val string = SpUtils.getString("search_history", "")
        // The keyword is appended only when no "&" entry matches it exactly. For example, "a&b"
        // plus "c" becomes "a&b&c", while "b" leaves it as it is.
        if (TextUtils.isEmpty(string)) {
            SpUtils.putString("search_history", keyWords)
        } else {
            var inHistory = "0"
            string.split("&").forEach { entry ->
                if (entry == keyWords) {
                    inHistory = "1"
                }
            }
            if (inHistory == "0") {
                SpUtils.putString("search_history", "$string&$keyWords")

            }

        }


    }

    override fun onRefresh(refreshLayout: RefreshLayout) {

        // Resetting to 1 makes the next success replace the list. With no keyword yet there is
        // nothing to search again.
        if (TextUtils.isEmpty(keyWords)) { binding.mRefreshLayout.finishRefresh(); return }
        page = 1
        getData()

    }

    /**
     * Fetches whatever page the last success moved page to.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        getData()

    }

    /**
     * The TextWatcher callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
