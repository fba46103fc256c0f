/*
 * Groups helpers for dp conversion, app version lookup, a persistent random device id, screen size
 * and soft-keyboard detection in a companion object. Most helpers take their context from
 * NewsApplication.instance rather than a parameter; isSoftShowing needs an Activity instead. The
 * only state kept here is a lazily fetched WindowManager shared by both screen-size methods. The
 * device id itself is persisted through SpUtils.
 */
package com.lorsanex.xinhuaen.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.view.WindowManager
import com.lorsanex.xinhuaen.NewsApplication
import java.util.UUID
import kotlin.jvm.JvmStatic

class Utils {
    companion object{

        @JvmStatic
        fun dpToPxs(dp : Int) : Float{
            // Uses the system display density, and the +0.5 stays in the Float result. For
            // example, 10 dp at density 2.0 gives 20.5.
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f)
        }

        fun dpToPx(dp : Int) : Int{
            // Rounds by adding 0.5 before truncating. For example, 10 dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
        }

        fun getVersionCode() : Int {
            val manager = NewsApplication.instance.packageManager
            try {
                return manager.getPackageInfo(NewsApplication.instance.packageName,0).versionCode
            }catch (e : PackageManager.NameNotFoundException){
                e.printStackTrace()
            }
            // Reached only when the package lookup throws, making 1 the fallback code.
            return 1
        }

        fun getVersionName() : String{
            val manager = NewsApplication.instance.packageManager
            try {
                return manager.getPackageInfo(NewsApplication.instance.packageName,0).versionName ?: ""
            }catch (e : PackageManager.NameNotFoundException){
                e.printStackTrace()
            }
            return ""
        }

        fun getDeviceId():String{
            // An empty result means no id is stored yet. A fresh UUID is then saved, so later
            // calls return the same string while the preference remains.
            var randomId = SpUtils.getString("random_device_id","")
            if(randomId.isNullOrEmpty()){
                if(TextUtils.isEmpty(randomId)){
                    randomId = UUID.randomUUID().toString()
                    SpUtils.putString("random_device_id", randomId)
                }
            }
            return randomId
        }

        private var wm : WindowManager? = null

        fun getRealHeight() : Int{
            // Fetched once and then reused by getRealWidth as well.
            if(wm == null){
                wm = NewsApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            val point = Point()
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                // On API 17+ this reports the full display size including system bars. Older
                // versions use getSize, which can exclude areas such as the navigation bar.
                wm!!.defaultDisplay.getRealSize(point)
            }else{
                wm!!.defaultDisplay.getSize(point)
            }
            return point.y
        }

        fun getRealWidth() : Int{
            if(wm == null){
                wm = NewsApplication.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }
            val point = Point()
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                wm!!.defaultDisplay.getRealSize(point)
            }else{
                wm!!.defaultDisplay.getSize(point)
            }
            return point.x
        }

        fun isSoftShowing(context : Activity) : Boolean{
            //获取当前屏幕内容的高度
            val screenHeight = context.window.decorView.height
            //获取View可见区域的bottom
            val rect = Rect()
            context.window.decorView.getWindowVisibleDisplayFrame(rect)
            //若屏幕高度与rect的bottom之差大于1/3窗口高度，说明当前有软键盘
            return (screenHeight * 2 / 3 > rect.bottom)
        }
    }

}
