/*
 * Shows a non-cancelable bottom dialog that displays a web page under a title and asks the user to
 * accept or leave. It starts on url. The tv_yy link flips showingChinese and, with it, the loaded
 * page, the heading and its own label. Accepting stores true under UrlConfig.KEY_IS_FIRST through
 * SpUtils and dismisses. Declining finishes the host activity and dismisses. url, title and
 * chineseUrl are only read in onCreate and onClick, so they must be set before the dialog is
 * shown.
 */
package com.lorsanex.xinhuaen.dialog

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.raldador.beautymakeup.config.UrlConfig
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.DialogChannesBinding
import com.lorsanex.xinhuaen.ui.adapter.NewsChanneAdapter
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.GridSpacingItemDecoration
import com.lorsanex.xinhuaen.utils.SpUtils

class DialogChannes : Dialog, View.OnClickListener {
    private var mNewsListAdapter: NewsChanneAdapter? = null
    var title: String? = null
    var chineseUrl: String? = null

    private var decoration: GridSpacingItemDecoration? = null
    var url: String? = null
    /**
     * False shows the url page under title. True shows the chineseUrl page.
     */
    var showingChinese = false
    private lateinit var binding: DialogChannesBinding
    val activity: BaseActivity<*>

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.lorsanex.xinhuaen.R.id.tv_yy -> {
                // Toggle between the English and Chinese versions of the page
                showingChinese = !showingChinese
                // In the Chinese state the heading becomes a fixed text instead of title. The
                // label then names the English page it would switch back to.
                if (showingChinese) {
                    binding.tvYy.setText("English")
                    binding.tvTopTitle.text ="隐私政策"
                    // If chineseUrl is null, the heading still changes but the page is not reloaded.
                    chineseUrl?.let { binding.webView.loadUrl(it) }
                }else{
                    binding.tvTopTitle.text =title
                    binding.tvYy.setText("中文版")
                    // A null url leaves the previous page in the web view while the heading and
                    // label still switch back.
                    url?.let { binding.webView.loadUrl(it) }
                }

            }
            com.lorsanex.xinhuaen.R.id.tv_sure -> {
                // The flag is written before dismissing, so acceptance is stored even though the
                // dialog closes right after.
                SpUtils.putBoolean(UrlConfig.KEY_IS_FIRST, true)
                dismiss()


            }
            com.lorsanex.xinhuaen.R.id.tv_cacle -> {
                // Declining closes the host screen and then this dialog, which belongs to it.
                activity.finish()
                dismiss()

            }
        }
    }




    constructor(
        activity: BaseActivity<*>
    ) : super(activity, R.style.BottomUpDialogStyle) {
        this.activity = activity
    }

    /**
     * All three strings are non-null here, but the properties stay nullable because the
     * activity-only constructor leaves them unset. That is why each page load is guarded.
     */
    constructor(
         activity: BaseActivity<*>,url: String,title: String,chineseUrl: String
    ) : this(  activity) {
        this.url = url
        this.title = title
        this.chineseUrl = chineseUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChannesBinding.inflate(LayoutInflater.from(activity))
        ColorlessUtils.changeColorless(binding.root)
        setContentView(binding.root)
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.y = 0
        params.dimAmount = 0.4f
        window.attributes = params
        binding.tvTopTitle.text =title
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // to it.
        binding.tvYy.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        // The label names the page the button switches to. It starts on the url page, so
        // it offers the other one.
        binding.tvYy.setText("中文版")
        // showingChinese is not reset here, while the page, label and heading always start in the
        // url state.
        url?.let { binding.webView.loadUrl(it) }

        binding.tvSure.setOnClickListener(this)
        binding.tvCacle.setOnClickListener(this)
        binding.tvYy.setOnClickListener(this)
        // Back presses and outside touches cannot close it, so only the two buttons can end the
        // dialog.
        setCancelable(false)
    }
}
