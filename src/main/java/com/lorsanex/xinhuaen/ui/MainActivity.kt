/*
 * Drives the news home screen: it loads banners and the channel list, then pages through the
 * articles of the chosen channel. Requests go out through sendRequest and sendRequestForList and
 * come back in onRequestSueecssOnUi, keyed by request URL. channelId, page and postId are shared
 * between getData, which builds each article request, and the ARTICLE handler, which reads the
 * reply. Callers set page before calling getData, and the handler advances page only after a full
 * page of 10 arrives. EventBus events switch channel, pick a video for the top player, or toggle a
 * bookmark, and a Timer alternates the title text while isChangeTitle is set.
 */
package com.lorsanex.xinhuaen.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.raldador.beautymakeup.config.UrlConfig
import com.raldador.beautymakeup.net.BaseRequest
import com.raldador.beautymakeup.net.BaseResponse
import com.huawei.hms.analytics.HiAnalytics
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityMainBinding
import com.lorsanex.xinhuaen.dialog.DialogChanne
import com.lorsanex.xinhuaen.dialog.DialogChannes
import com.lorsanex.xinhuaen.ui.adapter.NewsListAdapter
import com.lorsanex.xinhuaen.ui.bean.BannerBean
import com.lorsanex.xinhuaen.ui.bean.ChanneListBean
import com.lorsanex.xinhuaen.ui.bean.CollectBean
import com.lorsanex.xinhuaen.ui.bean.IMViewBean
import com.lorsanex.xinhuaen.ui.bean.NewsListBean
import com.lorsanex.xinhuaen.ui.bean.VersionBean
import com.lorsanex.xinhuaen.ui.request.BannerReqeust
import com.lorsanex.xinhuaen.ui.request.ChannelListReqeust
import com.lorsanex.xinhuaen.ui.request.CollectAddReqeust
import com.lorsanex.xinhuaen.ui.request.CollectDeleteReqeust
import com.lorsanex.xinhuaen.ui.request.NewsListReqeust
import com.lorsanex.xinhuaen.ui.request.VersionReqeust
import com.lorsanex.xinhuaen.utils.BigDecimalUtils
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.GlideUtils
import com.lorsanex.xinhuaen.utils.SpUtils
import com.lorsanex.xinhuaen.utils.Utils
import com.lorsanex.xinhuaen.widget.JzvdStd
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener and refresh/load-more listener, and as an EventBus subscriber
 * between initData and onDestroy.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), View.OnClickListener, OnRefreshLoadMoreListener {
    /**
     * Gates the timer's title swap; set true when the channel list arrives and for channels 0 and
     * 5, false for any other channel.
     */
    private var isChangeTitle = false
    /**
     * Assigned in initData before any request is sent, so the ARTICLE handler can rely on it.
     */
    private lateinit var mNewsListAdapter: NewsListAdapter
    var m_isFirst = false
    /**
     * Index of the current channel, taken from the Int event; it stays 0 until the first switch,
     * and the value 5 selects the video layout.
     */
    private var postId: Int = 0
    private var data: ArrayList<String> = arrayListOf()
    /**
     * Filled by the CHANNEL_LIST response; Int events and the channel dialog index into it.
     */
    private var mChannelList: ArrayList<ChanneListBean> = arrayListOf()
    /**
     * Articles gathered across all loaded pages of the current channel; the adapter and the
     * IMViewBean handler read it by position.
     */
    private var mNewsListBean: ArrayList<NewsListBean> = arrayListOf()
    /**
     * Page size sent with each article request.
     */
    private var size: Int = 10
    private var channelId: String = ""
    /**
     * 1-based page number of the next article request.
     */
    private var page: Int = 1
    private var linkUrl: String = ""
    /**
     * Toggles between 1 and 2; 1 means the next tick shows the first title variant.
     */
    private var mChangeColor = 1
    /**
     * One Timer for the activity's lifetime; it is cancelled in onDestroy, and a cancelled Timer
     * cannot be scheduled again.
     */
    private val mTime = Timer()
    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * The channel list must arrive before the first article request, because its handler sets
     * channelId and then calls getData.
     */
    override fun initData() {
        HiAnalytics.getInstance(this)
        // Registration lets the @Subscribe methods below receive events; it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        sendRequestForList(
            BannerReqeust(getString(R.string.es)),
            BannerBean::class.java,
            this
        )
        mTime.schedule(object : TimerTask() {
            // run executes on the Timer's own thread, so all view work is posted to the UI thread.
            override fun run() {
                // isChangeTitle is read on the main thread, so a channel switch posted before this
                // swap is not overwritten by it.
                runOnUiThread{
                    if(isChangeTitle){
                        // With mChangeColor 1 the first variant is shown and the value becomes 2;
                        // the next tick shows the second variant and resets it to 1, so the title
                        // alternates every 2 s.
                        if(mChangeColor == 1){
                            binding.tvTitleName.text ="CHINA WATCH"
                            binding.tvTitleName.setTextColor(Color.parseColor("#9d3f40"))
                            mChangeColor +=1
                        }else{
                            binding.tvTitleName.text ="WATCH CHINA"
                            binding.tvTitleName.setTextColor(Color.parseColor("#427dc9"))
                            mChangeColor =1
                        }

                        // The fade from opaque to transparent lasts 2000 ms, the same as the timer
                        // period, so each new text starts a fresh fade.
                        val animationSet = AnimationSet(true)
                        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                        alphaAnimation.setDuration(2000)
                        alphaAnimation.setRepeatCount(Animation.INFINITE) // 设置重复次数
                        animationSet.addAnimation(alphaAnimation)
                        binding.tvTitleName.setAnimation(animationSet)
                        binding.tvTitleName.startAnimation(animationSet)

                    }
                }
            }
        },500, 2000) // starts after 0.5 s, repeats every 2 s

        binding.mRefreshLayout.setOnRefreshLoadMoreListener(this)
        binding.ivChanne.setOnClickListener(this)
        binding.tvSearch.setOnClickListener(this)
        binding.bRecycler.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is off so the list scrolls together with nestedSv instead of on its
        // own.
        binding.bRecycler.isNestedScrollingEnabled = false
        mNewsListAdapter = NewsListAdapter(this)
        binding.bRecycler.adapter = mNewsListAdapter

        // Captured by the scroll lambda; true while the player is in its compact side-by-side
        // layout, so the layout is not rebuilt on every scroll event inside a band.
        var isChange = false
        binding.nestedSv.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                Log.d("Song", scrollY.toString() + "" )
                // Only the video channel shows videos, so the resize logic runs only there.
                if (binding.videos.visibility == View.VISIBLE ){
                // Scrolling down inside 1200–1400 makes the player compact, and scrolling up
                // inside 800–1000 restores it; the gap between the bands keeps small reversals
                // from flipping the layout. For example, down to 1300 goes compact, back up to
                // 1100 changes nothing, and up to 900 restores.
                if (scrollY > oldScrollY && scrollY >1200 && scrollY <1400&& !isChange) {
                        // A 16:9 height for one third of the width, in integer steps: with a width
                        // of 1080, 1080/3 = 360, 360/16 = 22, and 22*9 = 198.
                        val height = Utils.getRealWidth() / 3 / 16 * 9
                        isChange = true
                        binding.videos.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        // Horizontal orientation puts the player in the left third and rlNow in
                        // the remaining two thirds.
                        binding.videos.orientation = LinearLayout.HORIZONTAL
                        val layoutLp = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutLp.addRule(RelativeLayout.BELOW, R.id.rel)
                        binding.videos.layoutParams = layoutLp
                        binding.videoplayer.layoutParams =
                            LinearLayout.LayoutParams(Utils.getRealWidth() / 3, height)
                        binding.videoplayer.rlGray.layoutParams =
                            RelativeLayout.LayoutParams(Utils.getRealWidth() / 3, height)
                        binding.videoplayer.tvVideoHint.visibility = View.VISIBLE
                        binding.rlNow.layoutParams =
                            LinearLayout.LayoutParams(Utils.getRealWidth() / 3 * 2, LinearLayout.LayoutParams.MATCH_PARENT)
                        binding.tvNow.textSize = 10f
                        binding.titles.textSize = 10f
                        // Starts a 500 ms AutoTransition on videos; the size changes above take
                        // effect at the next layout pass, which the transition animates.
                        beginDelayedTransition(binding.videos)
                        binding.titles.maxLines = 1
                    } else if (oldScrollY > scrollY && scrollY < 1000 && scrollY >800 && isChange) {
                        // Full-width 16:9 height: with a width of 1080, 1080/16 = 67 and 67*9 =
                        // 603.
                        val height = Utils.getRealWidth() / 16 * 9
                        binding.videos.setBackgroundColor(Color.parseColor("#FFFFFF"))
                        isChange = false
                        binding.videos.orientation = LinearLayout.VERTICAL
                        val layoutLp = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        layoutLp.addRule(RelativeLayout.BELOW, R.id.rel)
                        binding.videos.layoutParams = layoutLp
                        binding.videoplayer.layoutParams =
                            LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
                        binding.videoplayer.rlGray.layoutParams =
                            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
                        binding.videoplayer.tvVideoHint.visibility = View.VISIBLE
                        binding.rlNow.layoutParams =
                            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        binding.tvNow.textSize = 12f
                        binding.titles.textSize = 14f
                        beginDelayedTransition(binding.videos)
                        binding.titles.maxLines = Int.MAX_VALUE
                    }
                }
        }
        // When a list row scrolls out of view while its player holds the URL that is now playing,
        // playback is released.
        binding.bRecycler.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                // Every row view is expected to contain a JzvdStd with id videoplayer; otherwise
                // the !! throws.
                val jzvd: JzvdStd = view.findViewById<JzvdStd>(R.id.videoplayer)!!
                if (Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    // A fullscreen video is left playing even though its row has left the list.
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos()
                    }
                }
            }
        })
       Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)
       // The reply sets channelId and issues the first article request.
       sendRequestForList(
           ChannelListReqeust(getString(R.string.es)),
           ChanneListBean::class.java,
           this
       )

        // The flag defaults to false, so the policy dialog shows on every start until the stored
        // value is true.
        m_isFirst =
            SpUtils.getBoolean(UrlConfig.KEY_IS_FIRST, false)
        if (!m_isFirst) showPolicyDialog()
    }
    /**
     * Passes a privacy page URL built from R.string.es and a second one under the cn path.
     */
    private fun showPolicyDialog() {
        DialogChannes(
            this@MainActivity,
            "${UrlConfig.BASE_URL}/${getString(R.string.es)}/privacy.html",
            getString(R.string.private_polic_str),
            "${UrlConfig.BASE_URL}/cn/privacy.html"
        ).show()
    }

    /**
     * Uses a shared 500 ms AutoTransition so that both player layouts change with the same
     * animation.
     */
    private fun beginDelayedTransition(view: ViewGroup) {
        var autoTransition = AutoTransition()
        autoTransition.duration = 500
        TransitionManager.beginDelayedTransition(view, autoTransition)

    }

    override fun onResume() {
        super.onResume()
        // The version check runs on every resume while the first channel is selected.
        if(postId == 0){
            sendRequest(
                VersionReqeust(
                    getString(R.string.es)
                ),
                VersionBean::class.java,
                this
            )
        }
        // reloadFeed is a one-shot flag: it forces a reload from page 1 on this resume and is
        // cleared right after.
        if (NewsApplication.reloadFeed){
            page =1
            getData()
        }
        NewsApplication.reloadFeed = false
    }
    /**
     * Dispatches on request.url; each branch casts response.data to the type requested for that
     * URL.
     */
    override fun onRequestSueecssOnUi(request: BaseRequest, response: BaseResponse<Any>) {
        super.onRequestSueecssOnUi(request, response)
        when (request.url) {
           UrlConfig.ARTICLE -> {
                // Both are finished because this one handler serves pull-to-refresh, load-more and
                // channel switches.
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
                // The list is hidden during a channel switch until this reply arrives.
                binding.bRecycler.visibility = View.VISIBLE
                val data = response.data as List<NewsListBean>
                // Clearing only on page 1 lets refresh and channel switches replace the list while
                // load-more appends.
                if (page == 1) mNewsListBean.clear()
                // A reply of 10 items advances page to the next one; a reply of 7 leaves page
                // alone and marks the footer as having no more data until resetNoMoreData.
                if (data.size >= 10) page++ else binding.mRefreshLayout.finishLoadMoreWithNoMoreData()
                mNewsListBean.addAll(data)
                mNewsListAdapter.setData(mNewsListBean,postId)
                // On the video channel, only while at most one page is loaded, the first item is
                // loaded into the top player and started, so later pages do not restart it.
                if (postId == 5&&mNewsListBean.size<=10&&mNewsListBean.isNotEmpty()){
                    binding.videoplayer.fullscreenButton.visibility = View.INVISIBLE
                    binding.titles.text = mNewsListBean[0].title
                    Jzvd.TOOL_BAR_EXIST = true
                    binding.videoplayer.setUp(
                        mNewsListBean[0].mediaUrl,
                        "",
                        Jzvd.SCREEN_NORMAL
                    )
                    GlideUtils.setImageFillet(
                        0,
                        mNewsListBean[0].cover,
                        binding.videoplayer.posterImageView
                    )
                    // The item size is formatted from a byte count for display on the player.
                    binding.videoplayer.setVideoSize(
                        BigDecimalUtils.byteToFormat(
                            mNewsListBean[0].size.toLong()
                        )
                    )
                    binding.videoplayer.startVideo()
                }
            }

            UrlConfig.VERSION -> {
                hideLoading()
                var versionBean = response.data as VersionBean
                 // appStyle 2 turns on the colorless mode; any other value sets the flag false,
                 // and this branch does not repaint the window in that case.
                 NewsApplication.colorless =versionBean.appStyle == 2
                if (NewsApplication.colorless){
                    NewsApplication.colorlessShown = true
                    ColorlessUtils.changeColorless(window.decorView)
                }
            }
            UrlConfig.BANNER -> {
                hideLoading()
                var homeData: List<BannerBean> = response.data as List<BannerBean>
                if (homeData.size > 0) {
                    binding.rel1.visibility = View.VISIBLE
                    binding.banner.isAutoLoop(true)
                    val mWm = getSystemService(WINDOW_SERVICE) as WindowManager
                    // The display width becomes the width of the banner container.
                    val width = mWm.defaultDisplay.width
                    val height = mWm.defaultDisplay.height
                    val layoutParams = binding.rel1.layoutParams
                    layoutParams.width = width
                    // The first cover is loaded as a bitmap only to size rel1 to its aspect ratio.
                    Glide.with(this).asBitmap().load(homeData[0].cover)
                        .into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                val bitmapWidth = resource.width
                                val bitmapHeight = resource.height
                                // The multiplication comes before the division to keep integer
                                // precision: a 750x400 image at width 1080 gives 1080*400/750 =
                                // 576.
                                val glideHeight = width * bitmapHeight / bitmapWidth
                                layoutParams.height = glideHeight
                                binding.rel1.layoutParams = layoutParams
                            }
                        })
                    val bannerList: MutableList<String> = ArrayList()


                    for (bean: BannerBean in homeData) {
                        bannerList.add(bean.cover)
                    }
                    binding.banner.setIndicator(CircleIndicator(this))
                    binding.banner.setAdapter(object : BannerImageAdapter<String>(bannerList) {
                        override fun onBindView(
                            holder: BannerImageHolder,
                            data: String?,
                            position: Int,
                            size: Int
                        ) {
                            // Reads the URL through position from bannerList instead of using the
                            // data parameter.
                            val url: String = bannerList[position]
                            GlideUtils.setImages(url, holder.imageView)
                        }
                    }, true)
                    binding.banner.setOnBannerListener(object : OnBannerListener<Any> {
                        override fun OnBannerClick(data: Any, position: Int) {
                            // Opens the clicked banner's linkUrl in WebShowActivity.
                            getDeatil(homeData[position].linkUrl)
                        }
                    })
                } else binding.rel1.visibility = View.GONE
            }
            UrlConfig.CHANNEL_LIST -> {
                // Expects at least one channel; the first one becomes the current channel and its
                // first page is loaded.
                val list = response.data as List<ChanneListBean>
                mChannelList.addAll(list)
                channelId = mChannelList.get(0).id
                isChangeTitle =true
                getData()

            }
            UrlConfig.COLLECT ->{
                //收藏请求回调
                hideLoading()
                showToast("SUCCESS")

            }
        }
    }
    /**
     * Passes the link under the "id" extra, which WebShowActivity reads.
     */
    fun getDeatil(linkUrl: String?){
        startActivity(Intent(this,WebShowActivity::class.java).putExtra("id",linkUrl))
    }
    /**
     * Sends the article request using the current channelId, page and size; callers set page
     * first.
     */
    fun getData() {
       sendRequestForList(
          NewsListReqeust(
              channelId,
              page,
              size,
              getString(R.string.es)
          ),
          NewsListBean::class.java,
          this
      )
    }


    override fun onClick(v: View) {
        when (v.id) {
            // The dialog gets mChannelList, which is empty until the channel list reply arrives.
            R.id.iv_channe -> DialogChanne(this@MainActivity, mChannelList).show()
            R.id.tv_search -> {
               SearchActivity.start(this)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The title timer started in initData would otherwise go on swapping this screen's title.
        mTime.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadBusEvent(event: IMViewBean?) {
        // A picked item is played in the top player only when that player is visible, meaning the
        // video channel is shown.
        if (binding.videoplayer.visibility == View.VISIBLE) {
            // position is an index into mNewsListBean.
            val position : Int? = event?.position
            Jzvd.TOOL_BAR_EXIST = true
            binding.titles.text = position?.let { mNewsListBean.get(it).title }
            binding.videoplayer.setUp(
                position?.let { mNewsListBean.get(it).mediaUrl },
                "",
                Jzvd.SCREEN_NORMAL
            )
            GlideUtils.setImageFillet(
                0,
                position?.let { mNewsListBean.get(it).cover },
                binding.videoplayer.posterImageView
            )
            binding.videoplayer.fullscreenButton.visibility = View.INVISIBLE
            // Requires a non-null event, because position is forced here.
            binding.videoplayer.setVideoSize(
                BigDecimalUtils.byteToFormat(
                    mNewsListBean[position!!].size.toLong()
                )
            )
            binding.videoplayer.startVideo()
        }
    }

    /**
     * Handles a channel switch by list index: it stops playback, resets paging and the
     * no-more-data footer, and adapts the header to the channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadBusEvent(event: Int?) {
        Jzvd.releaseAllVideos()
        // The event value is a channel index into mChannelList. The page is reset before getData, so
        // the new channel starts from page 1.
        channelId = event?.let { mChannelList[it].id }.toString()
        page = 1
        binding.mRefreshLayout.resetNoMoreData()
        // Updated before getData so that the ARTICLE reply sees the new channel's postId.
        postId = event!!
        // Channel 0 shows the banner, reapplies colorless mode if it is on, and keeps the title
        // animation.
        if (event == 0){
            if (NewsApplication.colorless){
                NewsApplication.colorlessShown =true
                ColorlessUtils.changeColorless(window.decorView)
            }
            binding.rel1.visibility =View.VISIBLE
            binding.videos.visibility = View.GONE
            isChangeTitle =true

        }else if (event == 5) {
            // The video channel and the plain channels turn colorlessShown off and reapply the colors
            // to the whole window.
            NewsApplication.colorlessShown = false
            ColorlessUtils.changeColorless(window.decorView)
            binding.rel1.visibility = View.GONE
            binding.videos.visibility = View.VISIBLE
            isChangeTitle = true
            // Uses the same full-size layout as the scroll-up branch, so switching to the video
            // channel always starts with the player expanded.
            val height = Utils.getRealWidth() / 16 * 9
            binding.videos.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.videos.orientation = LinearLayout.VERTICAL
            val layoutLp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            layoutLp.addRule(RelativeLayout.BELOW, R.id.rel)
            binding.videos.layoutParams = layoutLp
            binding.videoplayer.layoutParams =
                LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            binding.videoplayer.rlGray.layoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
            binding.videoplayer.tvVideoHint.visibility = View.VISIBLE
            binding.rlNow.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            binding.tvNow.textSize = 12f
            binding.titles.textSize = 14f
            beginDelayedTransition(binding.videos)
            binding.titles.maxLines = Int.MAX_VALUE
        }else {
            // Any other channel stops the title swap, clears the running fade and shows the
            // channel's own name.
            isChangeTitle =false

            binding.tvTitleName.animation = null
            binding.tvTitleName.text =mChannelList.get(event).name
            binding.tvTitleName.setTextColor(Color.parseColor("#414141"))
            NewsApplication.colorlessShown = false
            ColorlessUtils.changeColorless(window.decorView)
            binding.videos.visibility =View.GONE
            binding.rel1.visibility =View.GONE
        }
        // Hidden until the ARTICLE reply makes it visible again.
        binding.bRecycler.visibility = View.GONE
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unreadBusEvent(event: CollectBean) {
        // The ids "-1" and "-2" never reach the server.
        if (event.id == "-1"||event.id == "-2")return
        // collected false sends a delete request and true sends an add request, both with the same
        // language code.
        if (!event.collected){
            sendRequest(
                CollectDeleteReqeust(
                    event.id,
                    getString(R.string.es)
                ),
                String::class.java,
                this
            )
        }else{
            sendRequest(
                CollectAddReqeust(
                    event.id,
                    getString(R.string.es)
                ),
                String::class.java,
                this
            )
        }

    }
    /**
     * Resets to page 1 so the reply replaces the list, and stops any playing video.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getData()
        Jzvd.releaseAllVideos()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page was already advanced by the previous full reply, so this fetches the next page.
        getData()
        // On the video channel the top player keeps playing while more items load.
        if (postId != 5){
            Jzvd.releaseAllVideos()
        }
    }
    override fun onPause() {
        super.onPause()
        // Stops every video whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }
    override fun onBackPressed() {
        // backPress returns true when the player handled the press itself, for example by leaving
        // fullscreen.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

}
