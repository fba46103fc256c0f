/*
 * Shows one news article fetched by the id from the launching intent, and lets the reader add it
 * to or remove it from collections and pick one of three text sizes. initData wires the clicks,
 * configures the WebView and sends the detail request last. onRequestSueecssOnUi tells responses
 * apart by URL, stores the article in bean, and then either loads a linked page directly or wraps
 * the article HTML with a local stylesheet. The chosen zoom is kept under the "text_size" key, so
 * the dialog, the first render and later visits agree. showCustomView and hideCustomView place a
 * black full-screen holder over the window's decor view and remove it again.
 */
package com.lorsanex.xinhuaen.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.FrameLayout

import com.raldador.beautymakeup.config.UrlConfig
import com.raldador.beautymakeup.net.BaseRequest
import com.raldador.beautymakeup.net.BaseResponse
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityNewsDetailBinding
import com.lorsanex.xinhuaen.dialog.DialogTextSize
import com.lorsanex.xinhuaen.ui.bean.NewsDetailBean
import com.lorsanex.xinhuaen.ui.request.CollectAddReqeust
import com.lorsanex.xinhuaen.ui.request.CollectDeleteReqeust
import com.lorsanex.xinhuaen.ui.request.NewsDetailRequest
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.SpUtils
import com.lorsanex.xinhuaen.utils.StatusBarUtil
import com.lorsanex.xinhuaen.utils.Utils
import com.lorsanex.xinhuaen.widget.BaseWebChromeClient
import com.lorsanex.xinhuaen.widget.VideoImpl

import java.text.SimpleDateFormat
import java.util.Date

/**
 * One onClick serves the back, collect and text-size views and dispatches on the view id; the
 * class also listens to the scroll view.
 */
class NewsDetailActivity : BaseActivity<ActivityNewsDetailBinding>(), View.OnClickListener,
    View.OnScrollChangeListener {

    /**
     * Set once in initData. The detail response is recognised by formatting UrlConfig.NEWS_DETAIL
     * with this value, so it must not change while that request is in flight. A missing extra
     * becomes the text "null", because Kotlin's toString on a null String? returns it.
     */
    private var mId: String = ""
    /**
     * Holds the loaded article, including the collected flag that the collect button reads and the
     * COLLECT response flips.
     */
    private lateinit var bean: NewsDetailBean

    override fun getViewBinding(): ActivityNewsDetailBinding {
        return ActivityNewsDetailBinding.inflate(layoutInflater)
    }

    override fun initData() {
        setStatusBarTextColor(true)
        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)
        mId = intent.getStringExtra("id").toString()
        binding.ivBack.setOnClickListener(this)
        binding.tvBlackBack.setOnClickListener(this)
        binding.tvTextSize.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        initWebView()
        binding.scrollView.setOnScrollChangeListener(this)
        // Sent after initWebView because the response handler loads content into the configured
        // WebView.
        sendRequest(NewsDetailRequest(mId, getString(R.string.es)), NewsDetailBean::class.java, this)
    }

    override fun onClick(view: View?) {
        // The collect and text-size taps read bean, so they wait for the article to arrive.
        if ((view?.id == R.id.iv_collect || view?.id == R.id.tv_text_size) && !::bean.isInitialized) return
        when (view?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_black_back -> {
                finish()
            }
            R.id.iv_collect -> {
                // Delete or add is chosen from the current flag. The flag itself only changes in
                // onRequestSueecssOnUi once the COLLECT response arrives.
                if (bean.isCollected) {
                    sendRequest(
                        CollectDeleteReqeust(bean.id, getString(R.string.es)),
                        String::class.java,
                        this
                    )
                } else {
                    sendRequest(
                        CollectAddReqeust(bean.id, getString(R.string.es)),
                        String::class.java,
                        this
                    )
                }
            }
            R.id.tv_text_size -> {
                // The dialog opens with the saved zoom (default 100) and reports a position.
                // Position 1 gives zoom 80 and 16sp titles, 2 gives 100 and 18sp, and 3 gives 120
                // and 24sp. Each branch applies the zoom, saves it, and sets the title text and
                // size on all three title views.
                DialogTextSize(
                    this, SpUtils.getInt("text_size", 100)
                ) { position ->
                    when (position) {
                        1 -> {
                            binding.wbNews.settings.textZoom = 80
                            SpUtils.putInt("text_size", 80)
                            binding.tvTitle1.text = bean.title
                            binding.tvTitle.text = bean.title
                            binding.tvTopTitle.text = bean.title
                            binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                            binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        }
                        2 -> {
                            binding.wbNews.settings.textZoom = 100
                            SpUtils.putInt("text_size", 100)
                            binding.tvTitle1.text = bean.title
                            binding.tvTitle.text = bean.title
                            binding.tvTopTitle.text = bean.title
                            binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                            binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                        }
                        3 -> {
                            binding.wbNews.settings.textZoom = 120
                            SpUtils.putInt("text_size", 120)
                            binding.tvTitle1.text = bean.title
                            binding.tvTitle.text = bean.title
                            binding.tvTopTitle.text = bean.title
                            binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                            binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                        }
                    }
                }.show()
            }
        }
    }

    override fun onRequestSueecssOnUi(request: BaseRequest, response: BaseResponse<Any>) {
        super.onRequestSueecssOnUi(request, response)
        when (request.url) {
            // This branch runs only when the request URL equals UrlConfig.NEWS_DETAIL formatted
            // with mId; any other URL falls through to the next case.
            String.format(UrlConfig.NEWS_DETAIL, mId) -> {
                // bean is only assigned here; until then the collect and text-size taps do nothing.
                bean = response.data as NewsDetailBean
                // When link is 1, content is used as a URL and loaded as a page. Any other value
                // treats content as an HTML fragment rendered by showWeb.
                if (bean.link == 1) {
                    binding.wbNews.loadUrl(bean.content)
                    showWebView()
                } else {
                    showWeb()
                }
                // Title sizes follow the saved zoom using the same pairs as the dialog (80 to
                // 16sp, 100 to 18sp, 120 to 24sp). Any other stored value leaves the size set in
                // the layout.
                when (SpUtils.getInt("text_size", 100)) {
                    80 -> {
                        binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                        binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                    }
                    100 -> {
                        binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                        binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                    }
                    120 -> {
                        binding.tvTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                        binding.tvTopTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
                    }
                }
                binding.tvTitle1.text = bean.title
                binding.tvTitle.text = bean.title
                binding.tvTopTitle.text = bean.title
                binding.wbNews.visibility = View.VISIBLE
            }
            // The response data is not read. Success inverts the local flag, redraws the icon from
            // it, sets NewsApplication.reloadFeed and shows the matching toast.
            UrlConfig.COLLECT -> {
                bean.isCollected = !bean.isCollected
                setCollect(bean.isCollected)
                NewsApplication.reloadFeed = true
                if (bean.isCollected) { //收藏
                    showToast(R.string.sccg)
                } else {
                    showToast(R.string.scqx)
                }
            }
        }
    }

    /**
     * Renders the article body locally. It shows the source, time, inline title and bottom back
     * bar, hides the top title bar, and adds 50dp of bottom padding to the scroll view. Unlike
     * showWebView, it applies the saved zoom instead of fixing it at 100.
     */
    private fun showWeb() {
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true)
        binding.tvSource.visibility = View.VISIBLE
        binding.tvTime.visibility = View.VISIBLE
        binding.tvTitle1.visibility = View.VISIBLE
        binding.viewLine.visibility = View.VISIBLE
        binding.rlBlackBack.visibility = View.VISIBLE
        binding.scrollView.setPadding(0, 0, 0, Utils.dpToPx(50))
        binding.rlTitle.visibility = View.GONE
        binding.tvSource.text = bean.sourceName
        binding.tvTime.text = timestampToTimeForService(bean.publishTime, null)
        val sb = StringBuilder()
        sb.append("<HTML><HEAD><link href=\"Hybrid.css \"type=\"text/css \"rel=\"stylesheet\"/></HEAD><body>")
        sb.append(bean.content + "")
        sb.append("</body></HTML>")
        Log.d("Rowan", "css:$sb")
        binding.wbNews.loadDataWithBaseURL("file:///android_asset/", sb.toString(), "text/html", "utf-8", null)
        setCollect(bean.isCollected)
        binding.wbNews.settings.textZoom = SpUtils.getInt("text_size", 100)
    }

    /**
     * icon004 marks the article as collected and icon002 as not collected.
     */
    fun setCollect(isCollect: Boolean) {
        if (isCollect) {
            binding.ivCollect.setImageResource(R.mipmap.icon004)
        } else {
            binding.ivCollect.setImageResource(R.mipmap.icon002)
        }
    }

    /**
     * 通过时间戳转换为时间
     * 最终结果格式为：format
     * 不填写format默认使用 yyyy-MM-dd HH:mm转
     *
     * @param timestamp
     * @param format
     */
    fun timestampToTimeForService(timestamp: Long, format: String?): String {
        //若为毫秒，先转换为秒
        var timestamp = timestamp
        // Values above 10^12 are taken as milliseconds. For example, 1700000000123 becomes
        // 1700000000 and is multiplied back to 1700000000000 for Date, so the sub-second digits
        // are dropped. A seconds value such as 1700000000 goes straight to the multiply.
        if (timestamp > 1000000000000L) {
            timestamp = timestamp / 1000
        }
        // A null or empty format falls back to yyyy-MM-dd HH:mm. This SimpleDateFormat constructor
        // uses the default locale and time zone.
        val dateFormat = if (TextUtils.isEmpty(format)) "yyyy-MM-dd HH:mm" else format
        val simpleDateFormat = SimpleDateFormat(dateFormat)
        return simpleDateFormat.format(Date(timestamp * 1000))
    }

    /**
     * Layout for linked pages: hides the inline title and bottom back bar, shows the top title
     * bar, and fixes the zoom at 100 whatever size is saved.
     */
    private fun showWebView() {
        binding.tvTitle1.visibility = View.GONE
        binding.rlTitle.visibility = View.VISIBLE
        binding.rlBlackBack.visibility = View.GONE
        binding.wbNews.settings.textZoom = 100
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"), true)
    }

    private fun initWebView() {
        binding.wbNews.setBackgroundColor(resources.getColor(R.color.white))
        val webSettings = binding.wbNews.settings
        binding.wbNews.isHorizontalScrollBarEnabled = false
        binding.wbNews.isVerticalScrollBarEnabled = false
        binding.wbNews.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        // Clearing the cache and setting LOAD_NO_CACHE below make each load go to the network
        // instead of using stored copies.
        binding.wbNews.clearCache(true)
        binding.wbNews.setLayerType(View.LAYER_TYPE_NONE, null)
        webSettings.javaScriptEnabled = true //允许js交互
        webSettings.setSupportZoom(true) //是否支持变焦，如果为假，则不能使用webview的缩放功能
        webSettings.builtInZoomControls = true //使用内置缩放
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.domStorageEnabled = true //是否开始DOM存储API权限
        webSettings.defaultTextEncodingName = "UTF-8" //设置编码格式

        // 设置是否加载图片（false的话图片不会加载）
        webSettings.blockNetworkImage = false
        webSettings.displayZoomControls = false //是否显示缩放工具
        webSettings.useWideViewPort = false //将图片调整到适合webview的大小
        webSettings.loadWithOverviewMode = false // 缩放至屏幕的大小
        webSettings.loadsImagesAutomatically = true // 设置是否加载图片（方法1）
        webSettings.domStorageEnabled = true //其他通信接口DOM storage API

        //禁止WebView访问文件系统数据，file:///android_asset 下的资源仍可访问
        webSettings.allowFileAccess = false
        //注意不同系统版本使用WebView需要注意的点，防止https html请求失败
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, such as images,
            // instead of blocking all of it.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        binding.wbNews.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                showCustomView(view, callback)
            }

            override fun onHideCustomView() {
                hideCustomView()
            }
        }
        // 替换上面的客户端，视频播放交给 VideoImpl
        binding.wbNews.setWebChromeClient(BaseWebChromeClient(VideoImpl(this, binding.wbNews)))
        // Downloads are handed to another app via ACTION_VIEW; with no app that can handle the URI,
        // nothing opens.
        binding.wbNews.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try { startActivity(intent) } catch (e: ActivityNotFoundException) { e.printStackTrace() }
        }
        // With an empty WebViewClient, link taps load inside this WebView rather than being handed
        // to another app.
        binding.wbNews.webViewClient = object : WebViewClient() {}
    }

    private var customView: View? = null // 全屏时的布局
    private var fullscreenContainer // 全屏时的容器
            : FrameLayout? = null
    /**
     * Kept so hideCustomView can tell the WebView that the full-screen view was closed.
     */
    private var customViewCallback // 全屏时需要用到
            : WebChromeClient.CustomViewCallback? = null

   /**
    * A single params object that fills the parent, reused for both the video inside its holder and
    * the holder inside the decor view.
    */
   protected val COVER_SCREEN_PARAMS =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


    /**
     * Black full-screen backdrop. Returning true from onTouchEvent consumes the touches that reach
     * it, so they never pass to the activity content beneath.
     */
    class FullscreenHolder(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    // 视频播放全屏
    private fun showCustomView(
        view: View,
        callback: WebChromeClient.CustomViewCallback
    ) { // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        // Casting the decor view to FrameLayout lets the holder be stacked above everything else
        // in the window.
        val decor = window.decorView as FrameLayout
        fullscreenContainer = FullscreenHolder(this)
        fullscreenContainer?.addView(view, COVER_SCREEN_PARAMS)
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS)
        customView = view
        setStatusBarVisibility(false)
        customViewCallback = callback
    }

    // 隐藏视频全屏
    private fun hideCustomView() {
        // Returning early when nothing is shown makes a repeated hide a no-op, so the callback is
        // not called twice.
        if (customView == null) {
            return
        }
        setStatusBarVisibility(true)
        val decor = window.decorView as FrameLayout
        decor.removeView(fullscreenContainer)
        fullscreenContainer = null
        customView = null
        if (customViewCallback != null) {
            customViewCallback!!.onCustomViewHidden()
        }
        binding.wbNews.visibility = View.VISIBLE
    }

    // 全屏时隐藏状态栏
    private fun setStatusBarVisibility(visible: Boolean) {
        val flag: Int = if (visible) {
            0
        } else {
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        }
        // The mask limits the change to FLAG_FULLSCREEN: passing 0 clears it and passing the flag
        // sets it, leaving other window flags untouched.
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {

    }
}
