/*
 * Lets the user choose the action for one earbud gesture slot, picked by the INTENT_EAR_FUNCTION
 * extra. EarSettingsViewModel exposes four gesture events, and each observer passes its byte on
 * only when earFunction equals its slot number (0 to 3), so only the slot being edited moves the
 * selection. The byte is used directly as the adapter row, and a tap writes the row position back
 * as a byte together with earFunction.
 */
package com.quavidex.soundcloud.headset.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityFunctionDetailBinding
import com.quavidex.soundcloud.headset.adapter.BaseFunctionAdapter
import com.quavidex.soundcloud.headset.viewmodel.EarSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EarFunctionSettingsActivity : Hilt_EarFunctionSettingsActivity() {

    private lateinit var modes: Array<String>
    /**
     * Slot number 0 to 3 that gates the observers and is passed to writeEarFunction; it is read
     * once from the intent and not changed afterwards.
     */
    private var earFunction = 0
    private lateinit var mAdapter: BaseFunctionAdapter
    private lateinit var earSettingsVM :EarSettingsViewModel
    override fun getViewBinding(): ActivityFunctionDetailBinding = ActivityFunctionDetailBinding.inflate(layoutInflater)

    override
    fun initAllMembersData(savedInstanceState: Bundle?) {
        // A missing extra falls back to slot 0.
        earFunction = intent.getIntExtra("INTENT_EAR_FUNCTION", 0)
        // initUI comes before initVM because the observers call updateEarFunction, which reads the
        // lateinit mAdapter.
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
    }

    private fun initVM() {
        earSettingsVM = ViewModelProvider(this)[EarSettingsViewModel::class.java]
        earSettingsVM.apply {

            // For example, with earFunction 2 only the earDoubleLeftEvent observer reacts, and the
            // other three events are ignored.
            earShortLeftEvent.observe(this@EarFunctionSettingsActivity) {
                if (earFunction == 0) {
                    updateEarFunction(it)
                }
            }
            earShortRightEvent.observe(this@EarFunctionSettingsActivity){
                if (earFunction == 1) {
                    updateEarFunction(it)
                }
            }
            earDoubleLeftEvent.observe(this@EarFunctionSettingsActivity){
                if (earFunction == 2) {
                    updateEarFunction(it)
                }
            }
            earDoubleRightEvent.observe(this@EarFunctionSettingsActivity){
                if (earFunction == 3) {
                    updateEarFunction(it)
                }
            }
            this.init()

            readEarFunction()
        }
    }

    private fun updateEarFunction(data : Byte) {
        // The device byte is the row index itself, so byte 3 selects row 3; nothing here checks it
        // against the size of modes.
        mAdapter.setSelect(data.toInt())
        mAdapter.notifyDataSetChanged()
    }

    private fun initUI() {
        binding.layTitle.apply {
            btnLeft.setImageResource(R.mipmap.back)
            tvTitle.setText(R.string.left_and_right_ear_settings)
        }
        val context: Context = this
        val layoutManager = LinearLayoutManager(context)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = layoutManager
        modes = resources.getStringArray(R.array.ear_settings_function)
        mAdapter = BaseFunctionAdapter(modes)
        binding.rvFunctions.adapter = mAdapter
        mAdapter.itemClickListener = { position: Int -> setEarFunction(position) }
    }

    private fun setEarFunction(position: Int) {
        // The row position is narrowed to a byte, so the value written equals the row index only
        // while the list has at most 127 rows.
        earSettingsVM.writeEarFunction(earFunction, position.toByte())
    }

    override
    fun isDark(): Boolean {
        return true
    }
}
