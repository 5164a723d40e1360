/*
 * Shows the headset's noise-cancellation modes as a selectable list and keeps the highlighted row
 * in step with the device. Rows map to mode bytes through modeCmd: a tap sends that row's byte to
 * writeAnc, and each byte reported through ancEvent is looked up in modeCmd to pick the row to
 * select.
 */
package com.quavidex.soundcloud.headset.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityFunctionDetailBinding
import com.quavidex.soundcloud.device.adapter.BaseLogoFunctionAdapter
import com.quavidex.soundcloud.headset.viewmodel.AncViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AncActivity : Hilt_AncActivity() {
    private lateinit var modes: Array<String>
    private lateinit var descriptions: Array<String>
    private lateinit var modePic: IntArray
    private lateinit var mAdapter: BaseLogoFunctionAdapter
    private lateinit var ancVM: AncViewModel

    override fun getViewBinding(): ActivityFunctionDetailBinding = ActivityFunctionDetailBinding.inflate(layoutInflater)

    /**
     * Device byte for each list row, indexed like the adapter's rows and assigned in initUI.
     */
    private lateinit var modeCmd: ByteArray

    override
    fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        // initUI runs before initVM because updateAnc, called from the observer, reads the
        // lateinit modeCmd and mAdapter that initUI assigns.
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }
    }

    private fun initVM() {
        ancVM = ViewModelProvider(this)[AncViewModel::class.java]
        ancVM.ancEvent.observe(this) { ancMode: Byte ->
            updateAnc(ancMode)
        }

        ancVM.init()
        ancVM.readAnc()
    }

    private fun updateAnc(ancMode: Byte) {
        // Linear search for the reported byte: 0x00 selects row 1 and 0x01 selects row 0, while
        // any other value leaves the selection unchanged because the loop ends without a match.
        for (i in modeCmd.indices) {
            if (ancMode == modeCmd[i]) {
                mAdapter.setSelect(i)
                mAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    private fun initUI() {
        binding.layTitle.apply {
            btnLeft.setImageResource(R.mipmap.back)
            tvTitle.setText(R.string.anc)
        }
        val context: Context = this
        val layoutManager = LinearLayoutManager(context)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = layoutManager
        // Row 0 sends 0x01 and row 1 sends 0x00, matched by index to the two icons in modePic.
        modeCmd = byteArrayOf(0x01, 0x00)
        modes = resources.getStringArray(R.array.anc_function)
        descriptions = resources.getStringArray(R.array.anc_function_description)
        modePic = intArrayOf(
            R.mipmap.anc_strong_ic,
            R.mipmap.anc_close_ic
        )
        mAdapter = BaseLogoFunctionAdapter(context, modes, descriptions, modePic)
        binding.rvFunctions.adapter = mAdapter
        mAdapter.setOnItemClickListener { position: Int -> setANC(position) }
    }

    private fun setANC(position: Int) {
        // This does not move the selection itself; the highlight changes only when updateAnc runs
        // on a later ancEvent.
        ancVM.writeAnc(modeCmd[position])
    }

    override
    fun isDark(): Boolean {
        return true
    }
}
