/*
 * Shows which action each earbud gesture triggers and opens a detail screen to change one. Setup
 * runs the UI, then the listeners, then the view model. Four LiveData events, one per gesture, are
 * observed before init() and readEarFunction() are called, so each value read is shown as a label
 * in its matching text view. Tapping a row passes its gesture index, 0–3, to
 * EarFunctionSettingsActivity.
 */
package com.quavidex.soundcloud.headset.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityEarSettingsBinding
import com.quavidex.soundcloud.headset.viewmodel.EarSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EarSettingsActivity : Hilt_EarSettingsActivity() {

    private lateinit var earSettingsVM: EarSettingsViewModel

    override fun getViewBinding(): ActivityEarSettingsBinding =
        ActivityEarSettingsBinding.inflate(layoutInflater)

    override fun isDark(): Boolean = true

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }    //返回

        // 0: short left, 1: short right, 2: double left, 3: double right
        binding.layShortLeft.setOnClickListener { startSettings(0) }
        binding.layShortRight.setOnClickListener { startSettings(1) }
        binding.layDoubleLeft.setOnClickListener { startSettings(2) }
        binding.layDoubleRight.setOnClickListener { startSettings(3) }


    }

    /**
     * The index is sent as the INTENT_EAR_FUNCTION extra in the same 0–3 order as the listener
     * mapping above, so the receiving screen must read that key with that meaning.
     */
    private fun startSettings(function: Int) {
        val intent = Intent(this, EarFunctionSettingsActivity::class.java)
        intent.putExtra("INTENT_EAR_FUNCTION", function)
        startActivity(intent)
    }

    /**
     * Observers are registered before init() and readEarFunction(), so each value the read
     * produces appears in its row as soon as it is posted; each event updates only its own text
     * view.
     */
    private fun initVM() {
        earSettingsVM = ViewModelProvider(this)[EarSettingsViewModel::class.java]

        //events
        earSettingsVM.earShortLeftEvent.observe(this) { binding.tvShortLeft.text = getDescription(it) }
        earSettingsVM.earShortRightEvent.observe(this) { binding.tvShortRight.text = getDescription(it) }
        earSettingsVM.earDoubleLeftEvent.observe(this) { binding.tvDoubleLeft.text = getDescription(it) }
        earSettingsVM.earDoubleRightEvent.observe(this) { binding.tvDoubleRight.text = getDescription(it) }

        //init
        earSettingsVM.init()
        earSettingsVM.readEarFunction()
    }

    /**
     * Maps a function code to its label: 1 previous, 2 next, 3 play/stop, 4 answer/hang up; any
     * other byte, such as 0 or 5, shows the no-effect text.
     */
    private fun getDescription(data: Byte): String {
        return when (data) {
            1.toByte() -> getString(R.string.ear_settings_previous)
            2.toByte() -> getString(R.string.ear_settings_next)
            3.toByte() -> getString(R.string.ear_settings_play_stop)
            4.toByte() -> getString(R.string.ear_settings_answer_hang_up)
            else -> getString(R.string.ear_settings_no_effect)
        }
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.left_and_right_ear_settings)

        initData()
    }

    private fun initData() {
    }


    private fun setFountainRhythm(position: Int) {
    }
}
