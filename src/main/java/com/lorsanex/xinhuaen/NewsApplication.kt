/*
 * Stores this application object in a static field when the process starts, initialises the status
 * bar helper and hands the device id, version name and a string resource to
 * RequestManager.setTokenVersion. The companion object holds global flags and, in its static
 * initialiser, registers default header and footer creators for every SmartRefreshLayout. That
 * initialiser runs when the class is loaded, so the creators are in place before any screen builds
 * a refresh layout.
 */
package com.lorsanex.xinhuaen

import android.app.Application
import com.raldador.beautymakeup.net.RequestManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator
import com.lorsanex.xinhuaen.utils.ClassicsFooter
import com.lorsanex.xinhuaen.utils.ClassicsHeader
import com.lorsanex.xinhuaen.utils.StatusBarUtil
import com.lorsanex.xinhuaen.utils.Utils

class NewsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before the other setup calls; reading instance before onCreate has run throws
        // because the field is lateinit.
        instance = this
        StatusBarUtil.init(this)
        RequestManager.setTokenVersion(
            Utils.getDeviceId(),
            Utils.getVersionName(),
            this.getString(R.string.wufiwi)
        )
    }

    companion object {
        lateinit var instance: NewsApplication
        var colorless = false
        var colorlessShown = false
        var reloadFeed = false

        init {
            // Each new refresh layout gets a header with a transparent background and the given
            // accent colour, and a footer whose icon size is set to 20.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(R.color.transparent, R.color.color_464646)
                //指定为经典Header
                ClassicsHeader(context)
            })

            //适配底部加载更多
            SmartRefreshLayout.setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator { context, layout ->
                //指定为经典Footer
                ClassicsFooter(context).setDrawableSize(20f)

            })
        }
    }
}
