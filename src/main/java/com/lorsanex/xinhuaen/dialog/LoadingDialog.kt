/*
 * Shows a small loading dialog with an optional message, built entirely in the constructors rather
 * than in onCreate. Every constructor ends up in the main one, which sets the layout, applies
 * ColorlessUtils to the window decor view, sets cancelability and finds tv_msg. The text comes
 * from the titles constructor or from a later setMsg call.
 */
package com.lorsanex.xinhuaen.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.utils.ColorlessUtils

class LoadingDialog : Dialog {
    private val mTvMsg: TextView
    private var mTitle: String? = null

    constructor(context: Context, canCancel: Boolean) : this(
        context,
        R.style.LoadingDialog,
        canCancel
    )

    @JvmOverloads
    constructor(context: Context, themeResId: Int = R.style.LoadingDialog, canCancel: Boolean = false) : super(context, themeResId) {
        setContentView(R.layout.dialog_loading)
        val window = window
        ColorlessUtils.changeColorless(window?.decorView)
        this.setCancelable(canCancel)
        // The lookup only works after setContentView, and it throws if the layout has no tv_msg.
        mTvMsg = findViewById<TextView>(R.id.tv_msg)!!
        if (!TextUtils.isEmpty(mTitle)) {
            mTvMsg.text = mTitle
        }
    }

    /**
     * The title is assigned after delegation finishes, so this constructor applies it itself. A
     * null or empty title keeps the layout's own text.
     */
    constructor(context: Context, titles: String) : this(context, R.style.LoadingDialog, false) {
        this.mTitle = titles
        if (!TextUtils.isEmpty(mTitle)) {
            mTvMsg.text = mTitle
        }
    }

    fun setMsg(msg: String?) {
        mTvMsg.text = msg
    }
}
