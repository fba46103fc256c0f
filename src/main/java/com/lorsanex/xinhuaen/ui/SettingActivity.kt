/*
 * Shows and changes reader settings. The text size is kept as a percentage (80, 100 or 120) under
 * "text_size" and shown as a label. The screen also opens the privacy policy and terms pages,
 * clears the cache and shows the app version and the current cache size.
 */
package com.lorsanex.xinhuaen.ui

import android.content.Context
import android.content.Intent

import com.lorsanex.xinhuaen.NewsApplication
import com.lorsanex.xinhuaen.R
import com.lorsanex.xinhuaen.base.BaseActivity
import com.lorsanex.xinhuaen.databinding.ActivitySettingBinding
import com.lorsanex.xinhuaen.dialog.DialogTextSize
import com.lorsanex.xinhuaen.utils.CacheUtils
import com.lorsanex.xinhuaen.utils.ColorlessUtils
import com.lorsanex.xinhuaen.utils.SpUtils
import com.lorsanex.xinhuaen.utils.Utils

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getViewBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }
    override fun initData() {
        NewsApplication.colorlessShown = false
        ColorlessUtils.changeColorless(window.decorView)
        // Stored percentages map to labels, with 100 as the default when nothing is saved; any
        // other stored value leaves the label's layout text in place.
        val savedTextSize = SpUtils.getInt("text_size",100)
        when(savedTextSize){
            80->{
                binding.tvSize.text = getString(R.string.dialog_text_size_title_str1)
            }
            100->{
                binding.tvSize.text = getString(R.string.dialog_text_size_title_str2)
            }
            120->{
                binding.tvSize.text = getString(R.string.dialog_text_size_title_str3)
            }
        }

        binding.ivBack.setOnClickListener{finish()}
        binding.llSize.setOnClickListener {
            val textSize = SpUtils.getInt("text_size",100)
            // The dialog starts from the current size and returns choice 1, 2 or 3, which is saved
            // as 80, 100 or 120 and shown at once.
            val dialogTextSize = DialogTextSize(this,textSize){it->
                when(it){
                    1->{
                        SpUtils.putInt("text_size",80)
                        binding.tvSize.text = getString(R.string.dialog_text_size_title_str1)
                    }
                    2->{
                        SpUtils.putInt("text_size",100)
                        binding.tvSize.text = getString(R.string.dialog_text_size_title_str2)
                    }
                    3->{
                        SpUtils.putInt("text_size",120)
                        binding.tvSize.text = getString(R.string.dialog_text_size_title_str3)
                    }
                }
            }
            dialogTextSize.show()
        }
        // The privacy and terms pages are built from a language code taken from the "es" string
        // resource, then opened in PrivateActivity with a localized title.
        binding.tvPrivate.setOnClickListener { PrivateActivity.start(this,getString(R.string.private_polic_str), "https://multilingual.news.cn/" + getString(R.string.es) + "/privacy.html") }
        binding.tvTerms.setOnClickListener { PrivateActivity.start(this,getString(R.string.terms_of_service_str), "https://multilingual.news.cn/" + getString(R.string.es) + "/useragreement.html") }
        // After clearing, the cache label is set to "0M" directly rather than measured again.
        binding.llCache.setOnClickListener {
            CacheUtils.clearAllCache(this)
            binding.tvCache.text = "0M"
            showToast(R.string.successful)
        }
        binding.tvVersion.text = "v" + Utils.getVersionName()
        binding.tvCache.text = CacheUtils.getTotalCacheSize(this)
    }

}
