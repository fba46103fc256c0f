/*
 * Base activity that each screen extends with its own ViewBinding. onCreate applies ColorlessUtils
 * to the window, registers the activity with NewsActivityManager, sets the binding as content,
 * runs the subclass's initData and then fills the library's static refresh-header and
 * refresh-footer strings. Network callbacks from RequestManager are moved onto the UI thread and
 * hide the shared loading dialog. The class also keeps the font scale at the default and hides the
 * keyboard when a tap lands outside the focused EditText. onDestroy cancels this activity's
 * requests and unregisters it from the manager.
 */
package com.lorsanex.xinhuaen.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.raldador.beautymakeup.net.BaseRequest
import com.raldador.beautymakeup.net.BaseResponse
import com.raldador.beautymakeup.net.OnRequestListener
import com.raldador.beautymakeup.net.RequestManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.dialog.LoadingDialog
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.StatusBarUtil

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), OnRequestListener {
    var loadingDialog: LoadingDialog? = null
    var toast: Toast? = null
    lateinit var binding: T


    protected abstract fun getViewBinding(): T
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ColorlessUtils.changeColorless(window.decorView)
        NewsActivityManager.getInstance().addActivitie(this)
        // getViewBinding must inflate without needing the content view, because setContentView is
        // only called with its result.
        binding = getViewBinding()
        setContentView(binding.root)
        setStatusBarTextColor(true)
        initData()
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_refreshing)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_refresh)
        ClassicsHeader.REFRESH_HEADER_REFRESHING =
            getString(R.string.release_Updating)
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.release_to_com)
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.last_Updating)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.load_finish)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.load_all)
    }

    /**
     * The two send helpers differ only in the boolean passed to RequestManager.sendRequest, false
     * here and true for the list variant.
     */
    fun sendRequest(baseRequest: BaseRequest, clazz: Class<*>?, listener: OnRequestListener?) {
        RequestManager.sendRequest(baseRequest, clazz, false, listener)
    }

    fun sendRequestForList(
        baseRequest: BaseRequest, clazz: Class<*>?,
        listener: OnRequestListener?
    ) {
        RequestManager.sendRequest(baseRequest, clazz, true, listener)
    }


    open fun setFitSystemBar(isDarkText: Boolean) {
        StatusBarUtil.setImmersiveStatusBar(this, isDarkText)
    }

    open fun setStatusBarPadding() {
        binding.root.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
    }

    open fun setStatusBarTextColor(isDarkText: Boolean) {
        StatusBarUtil.setStatusBarTextColor(this, isDarkText)
    }

    /**
     * Creates at most one dialog per activity and reuses it. The isShowing check keeps repeated
     * calls from showing it twice.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, false)
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog?.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    open fun showToast(strRes: Int) {
        showToast(resources.getString(strRes))
    }

    /**
     * Null or empty messages are ignored. Any earlier toast is cancelled, so quick successive
     * messages replace each other instead of queueing.
     */
    open fun showToast(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            toast?.cancel()
            toast = Toast.makeText(this, null, Toast.LENGTH_SHORT)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.setText(msg)
            toast?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called before the dialog is dismissed and the activity is removed from
        // NewsActivityManager.
        RequestManager.cancel(this)
        loadingDialog?.dismiss()
        NewsActivityManager.getInstance().removeActivitie(this)
    }

    /**
     * The callback may arrive on a worker thread, so the work is posted to the UI thread.
     * Subclasses override the OnUi variants and should call super to keep the dialog hidden.
     */
    override fun onRequestFailure(
        request: BaseRequest,
        response: BaseResponse<Any>
    ) {
        runOnUiThread { onRequestFailureOnUi(request, response) }
    }

    override fun onRequestSuccess(
        request: BaseRequest,
        response: BaseResponse<Any>
    ) {
        runOnUiThread { onRequestSueecssOnUi(request, response) }
    }

    open fun onRequestFailureOnUi(
        request: BaseRequest,
        response: BaseResponse<Any>
    ) {
        hideLoading()
        showToast(response.message)
    }

    open fun onRequestSueecssOnUi(
        request: BaseRequest,
        response: BaseResponse<Any>
    ) {
        hideLoading()
    }

    /**
     * 屏幕配置发生改变重新设置字体
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) { //非默认值
            resources
        }
        super.onConfigurationChanged(newConfig)
    }


    /*
     * 字体缩放，不受系统中字体设置的大小的影响
     */
    override fun getResources(): Resources {
        // If the system font scale is not 1, for example 1.3, the configuration is replaced with
        // the defaults, whose scale is 1. Text is then sized as at 1.0 whatever the system setting
        // is.
        val res = super.getResources()
        if (res.configuration.fontScale != 1f) { //非默认值
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            val v = currentFocus //得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideKeyboard(v, me)) { //判断用户点击的是否是输入框以外的区域
                hideInput() //收起键盘
            }
        }
        return super.dispatchTouchEvent(me)
    }

    /**
     * 判断用户是否点击了输入框以外的区域
     *
     * @param v     得到当前页面的焦点
     * @param event 触摸事件
     */
    open fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        // The field's box is taken in window coordinates and compared with the raw touch point.
        // The bounds are strict, so a touch exactly on an edge counts as outside. Example: left
        // 100, top 200, size 300×80 gives the box 100–400 by 200–280, so a touch at (150, 300)
        // returns true.
        if (v != null && v is EditText) {  //判断得到的焦点控件是否包含EditText
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * 显示输入法
     *
     */
    open fun showInput(et: EditText) {
        // Focus is requested first so the input method attaches to this field. SHOW_IMPLICIT only
        // asks for the keyboard.
        et.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 隐藏输入法
     */
    protected open fun hideInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null until the window's decor exists, so the null check avoids
        // using a missing window token.
        val view = window.peekDecorView()
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
