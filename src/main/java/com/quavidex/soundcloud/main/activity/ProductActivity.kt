/*
 * Screen whose title comes from the launching intent. The back button closes it, and the settings
 * button opens the system Bluetooth settings.
 */
package com.quavidex.soundcloud.main.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityProductBinding

/**
 * 我的产品
 */
class ProductActivity : BaseActivity<ActivityProductBinding>() {

    override fun getViewBinding() = ActivityProductBinding.inflate(layoutInflater)

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        // INTENT_TITLE must hold a string resource id. Without extras the !! throws, and a missing
        // key yields 0, which getString cannot resolve.
        binding.layTitle.tvTitle.text = getString(intent.extras?.getInt("INTENT_TITLE")!!)
        initUI()
        initListener()
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
        binding.btnSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }
}
