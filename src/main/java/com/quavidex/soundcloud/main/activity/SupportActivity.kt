/*
 * Help screen that shows the support number from R.string.phone and opens FillFeedbackActivity
 * from the feedback row. From the support row it opens a bottom sheet that offers to dial that
 * number. Views are set up before their listeners are attached.
 */
package com.quavidex.soundcloud.main.activity

import android.content.Intent
import android.os.Bundle

import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivitySupportBinding
import com.quavidex.soundcloud.profile.activity.FillFeedbackActivity

/**
 * 帮助与支持
 */
class SupportActivity : BaseActivity<ActivitySupportBinding>() {

    override fun getViewBinding() = ActivitySupportBinding.inflate(layoutInflater)

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.tvPhone.setText(R.string.phone)
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
        binding.layFeedback.setOnClickListener {
            startActivity(Intent(this, FillFeedbackActivity::class.java))
        }
        binding.laySupprot.setOnClickListener {
            val dialog = SupportTelephoneBottomDialog()
            // Set before showing so that the sheet can put the number in its label. As a plain
            // field it is not restored if the system recreates the dialog.
            dialog.phone = getString(R.string.phone)
            dialog.showDialog(supportFragmentManager)
        }
    }
}
