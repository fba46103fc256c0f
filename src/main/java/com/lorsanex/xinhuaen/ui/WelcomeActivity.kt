/*
 * Reads the first-launch flag from preferences when the screen starts. When the flag is false or
 * missing, it shows the privacy policy dialog. Dismissing that dialog finishes this activity.
 */
package com.lorsanex.xinhuaen.ui

import com.raldador.beautymakeup.config.UrlConfig
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivityMainBinding
import com.lorsanex.xinhuaen.ui.fragment.PrivacyPolicyDialogs
import com.lorsanex.xinhuaen.utils.SpUtils

import java.util.Timer

class WelcomeActivity : BaseActivity<ActivityMainBinding>(){
    var m_isFirst = false
    /**
     * 计时器
     */
    private val mTime = Timer()

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }
    override fun initData(){

        m_isFirst = SpUtils.getBoolean(UrlConfig.KEY_IS_FIRST, false)
        if (m_isFirst){

        }else{
            showPolicyDialog()
        }

    }

    /*
    *   隐私政策展示
    * */
    private fun showPolicyDialog() {
        PrivacyPolicyDialogs().apply { setDismissDialogs { finish() } }.show(supportFragmentManager)
    }

}
