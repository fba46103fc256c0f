/*
 * The web view is created in code, set up with JavaScript, DOM storage and wide-viewport layout,
 * and then put into the layout's container. The chrome client copies each page title into the
 * header, and the back icon closes the screen.
 */
package com.lorsanex.xinhuaen.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityWebshowBinding
import com.lorsanex.xinhuaen.utils.ColorlessUtils

/**
 * Shows the web page whose URL comes in the extra "id" (banner and linked items), titled with the
 * page's own title.
 */
class WebShowActivity : BaseActivity<ActivityWebshowBinding>() {
    lateinit var webView: WebView

    override fun getViewBinding(): ActivityWebshowBinding {
        return ActivityWebshowBinding.inflate(layoutInflater)
    }

    override fun initData() {
        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // The title can be null, which leaves the header empty.
                binding.tvTitle.text = title
            }
        }
        binding.webViewContainer.addView(webView)
        binding.ivBack.setOnClickListener { finish() }
        // Without the extra nothing is loaded, so the page stays blank and the header keeps its
        // layout text.
        intent.getStringExtra("id")?.let { webView.loadUrl(it) }
    }
}
