/*
 * Measures the system status and navigation bars and restyles the status bar of an Activity. Bar
 * heights are read from framework dimension resources and cached in the two public fields, where
 * -1 means not yet read. init or initStatusBarheight can fill those caches ahead of use. Text
 * styling first runs a reflective vendor path for Flyme, or for MIUI below Android N. It then
 * overwrites the decor view's system UI visibility flags.
 */
package com.lorsanex.xinhuaen.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import java.io.IOException

object StatusBarUtil {
    /**
     * Cached status bar height in pixels, which stays -1 until a lookup finds the resource.
     */
    var statusBarHeight =-1

    /**
     * Cached navigation bar height in pixels, with -1 meaning not yet read.
     */
    var navigationHeight=-1

    fun init(context : Context){
        getStatusBarHeight(context)
        // The navigation height is only measured when the device reports a navigation bar, so
        // navigationHeight can stay at -1.
        if(checkDeviceHasNavigationBar(context)){
            getNavigationBarHeight(context)
        }
    }

    fun initStatusBarheight(context: Context,statusBar:Boolean,navigationBar : Boolean){
        if(statusBar){
            getStatusBarHeight(context)
        }
        if(navigationBar){
            if(checkDeviceHasNavigationBar(context)){
                getNavigationBarHeight(context)
            }
        }
    }

    fun getStatusBarHeight(context : Context) :Int{
        if(statusBarHeight != -1){
            return statusBarHeight;
        }
        val resourceId = context.resources.getIdentifier("status_bar_height","dimen","android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
            return statusBarHeight
        }
        // A missing resource returns 0 without caching it, so the lookup repeats on the next call.
        return 0
    }

    fun getNavigationBarHeight(context : Context):Int{
        if(navigationHeight!=-1){
            return navigationHeight
        }
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height","dimen","android")
        navigationHeight = resources.getDimensionPixelSize(resourceId)
        return navigationHeight
    }

    fun checkDeviceHasNavigationBar(context: Context): Boolean{
        var hasNavigationBar = false
        val rs = context.resources
        var id = rs.getIdentifier("config_showNavigationBar","bool", "android")
        // Starts from the framework's config_showNavigationBar value and stays false when that
        // resource is absent.
        if(id > 0){
            hasNavigationBar = rs.getBoolean(id)
        }
        //读取qemu.hw.mainkeys覆盖系统配置
        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val m = systemPropertiesClass.getMethod("get",String::class.java)
            val navBarOverride:String = m.invoke(systemPropertiesClass,"qemu.hw.mainkeys") as String
            // Only the exact strings "1" (forces false) and "0" (forces true) change the result.
            // Any other value, or a reflection exception swallowed below, keeps the resource
            // value.
            if ("1"==navBarOverride){
                hasNavigationBar = false
            }else if ("0" == navBarOverride){
                hasNavigationBar = true
            }
        }catch (e : Exception){
        }
        return hasNavigationBar
    }

    /**
     * 设置状态栏背景
     */
    fun setStatusBarColor(activity : Activity,color : Int){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = color
        }
    }

    /**
     * 设置状态栏字体
     */
    fun setStatusBarTextColor(activity : Activity, isDarkText : Boolean){
        if(isFlyme()){
            processFlyMe(isDarkText,activity)
        }else if(isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            processMIUI(isDarkText,activity)
        }
        // Assigning systemUiVisibility replaces every flag already on the decor view, not just the
        // text flag. Dark text needs API 23, and below that no flag is written for it.
        if(isDarkText){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }
        else{
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    /**
     * 设置状态栏背景及字体
     */
    fun setStatusBarColor(activity : Activity,color : Int, isDarkText : Boolean){
        setStatusBarColor(activity,color)
        setStatusBarTextColor(activity,isDarkText)
    }

    /**
     * 全透明状态栏
     */
    fun setImmersiveStatusBar(activity : Activity,isDarkText : Boolean){
        // The transparent color combined with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN below lets window
        // content draw underneath the status bar.
        setStatusBarColor(activity,Color.TRANSPARENT)
        if(isFlyme()){
            processFlyMe(isDarkText,activity)
        }else if(isMIUI() && Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
            processMIUI(isDarkText,activity)
        }

        if(isDarkText){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
        }
        else{
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    //设置Flyme状态栏样式
    @SuppressLint("PrivateApi")
    fun processFlyMe(isLightStatusBar : Boolean, activity: Activity){
        val window = activity.window
        val lp = window.attributes
        try{
            // Both the flag constant and meizuFlags are read by reflection from the framework
            // LayoutParams class. If either lookup fails, the exception is printed and the flags
            // are left as they were.
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(lp)
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            meizuFlags.isAccessible = true
            val flags = meizuFlags.getInt(lp)
            // true ORs the dark-icon bit in, while false clears only that bit. For example, flags
            // 0b0110 with a bit of 0b0100 becomes 0b0010.
            var value = flags or darkFlag
            if(!isLightStatusBar){
                value = flags and darkFlag.inv()
            }
            meizuFlags.set(lp,value)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    //设置MIUI状态栏样式
    @SuppressLint("PrivateApi")
    fun processMIUI(lightStatusBar : Boolean, activity: Activity){
        val clazz = activity.window.javaClass
        try{
            val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams)
            val extraFlagField = clazz.getMethod("setExtraFlags",Int::class.javaPrimitiveType,Int::class.javaPrimitiveType)
            // The dark-mode flag is always the second argument. The first argument is that same
            // flag for a light status bar and 0 otherwise.
            extraFlagField.invoke(activity.window,if(lightStatusBar) darkModeFlag else 0,darkModeFlag)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private val KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code"
    private val KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private val KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage"

    //判断是否为MIUI手机
    fun isMIUI() : Boolean{
        try{
            val prop = BuildProperties.newInstance()
            // Any one of the three keys returning a non-null value counts as MIUI. An IOException
            // while loading the properties yields false.
            return prop.getProperty(KEY_MIUI_VERSION_CODE,null) != null ||
                    prop.getProperty(KEY_MIUI_VERSION_NAME,null) != null ||
                    prop.getProperty(KEY_MIUI_INTERNAL_STORAGE,null) != null
        }catch (e : IOException){
            return false
        }
    }

    //判断是否为Flyme手机
    fun isFlyme() : Boolean{
        return try{
            //返回true为Flyme手机，false为非Flyme手机
            val method = Build::class.java.getMethod("hasSmartBar")
            method != null
        }catch (e : Exception){
            false
        }
    }
}
