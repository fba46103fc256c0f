/*
 * Shows a web page, whose title and address come from the intent extras, in a WebView. A link
 * below it switches between that page and a fixed Chinese privacy page built from
 * UrlConfig.BASE_URL, swapping the title and link text as it goes.
 */
package com.lorsanex.xinhuaen.ui

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import com.raldador.beautymakeup.config.UrlConfig
import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityPrivateBinding
import com.lorsanex.xinhuaen.utils.ColorlessUtils

class PrivateActivity : BaseActivity<ActivityPrivateBinding>() {

    /**
     * False while the page passed in the intent is shown, true while the Chinese page is shown.
     */
    var showingChinese = false

    companion object {
        /**
         * 跳转
         */
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, PrivateActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityPrivateBinding {
        return ActivityPrivateBinding.inflate(layoutInflater)
    }

    override fun initData() {
        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val chineseUrl = "${UrlConfig.BASE_URL}/cn/privacy.html"
        binding.tvTopTitle.setText(title)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvYy.setText("中文版")
        binding.tvYy.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        // With no url extra, the WebView starts empty until the link is tapped.
        url?.let { binding.wvContent.loadUrl(it) }
        binding.tvYy.setOnClickListener {
            // The flag is flipped first, so its new value names the page to load next.
            showingChinese = !showingChinese
            if (showingChinese) {
                binding.tvYy.setText("English")
                binding.tvTopTitle.setText("隐私政策")
                chineseUrl.let { binding.wvContent.loadUrl(it) }
            } else {
                binding.tvYy.setText("中文版")
                // Restores the title passed in the intent, replacing the fixed Chinese one.
                binding.tvTopTitle.setText(title)
                url?.let { binding.wvContent.loadUrl(it) }
            }
        }
    }
}
