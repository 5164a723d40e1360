/*
 * Lets the user pick a microphone mode from a list and sends the choice to the headset through
 * MicrophoneViewModel. The list labels come from the microphone_function string array, and a row's
 * position serves as both the byte written and the byte read back. initUI must run before initVM,
 * because the microphoneEvent observer calls into the lateinit adapter.
 */
package com.quavidex.soundcloud.headset.activity

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityFunctionDetailBinding
import com.quavidex.soundcloud.headset.adapter.BaseFunctionAdapter
import com.quavidex.soundcloud.headset.viewmodel.MicrophoneViewModel
import dagger.hilt.android.AndroidEntryPoint

/*
*   麦克风
*/
@AndroidEntryPoint
class MicrophoneActivity : Hilt_MicrophoneActivity() {

    private lateinit var mAdapter: BaseFunctionAdapter
    private lateinit var microphoneVM: MicrophoneViewModel

    private lateinit var modes: Array<String>


    override fun getViewBinding(): ActivityFunctionDetailBinding =
        ActivityFunctionDetailBinding.inflate(layoutInflater)

    override fun isDark(): Boolean = true

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()


    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }    //返回
    }

    private fun initVM() {
        microphoneVM = ViewModelProvider(this)[MicrophoneViewModel::class.java]

        //events
        microphoneVM.microphoneEvent.observe(this) { updateMicrophone(it) }

        //init
        microphoneVM.init()
        //read
        microphoneVM.readMicrophone()
    }

    /**
     * The received byte becomes the selected row index, so 2 highlights the third label; the whole
     * list is redrawn so the old highlight clears.
     */
    private fun updateMicrophone(value: Byte) {
        mAdapter.setSelect(value.toInt())
        mAdapter.notifyDataSetChanged()
    }


    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.title_microphone)

        binding.tvMicrophone.isVisible = true

        val manager = LinearLayoutManager(this)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.layoutManager = manager

        modes = resources.getStringArray(R.array.microphone_function)
        mAdapter = BaseFunctionAdapter(modes)
        binding.rvFunctions.adapter = mAdapter
        mAdapter.itemClickListener = {
            setMicrophone(it)
        }
    }

    /**
     * The position is sent as a byte, so row 1 writes 1, which matches how updateMicrophone maps a
     * read byte back to a row.
     */
    private fun setMicrophone(position: Int) {
        microphoneVM.writeMicrophone(position.toByte())
    }
}
