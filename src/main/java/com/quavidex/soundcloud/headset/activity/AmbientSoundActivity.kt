/*
 * Screen listing ambient sound modes and sending the chosen one to the headset through
 * AmbientSoundViewModel. initUI builds three parallel arrays indexed by list position: command
 * bytes, names from resources, and icons. Tapping a row writes that row's byte. initVM subscribes
 * to ambientSoundEvent, calls init and requests the current value; each reported byte is matched
 * back to a row to highlight.
 */
package com.quavidex.soundcloud.headset.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityFunctionDetailBinding
import com.quavidex.soundcloud.headset.adapter.AmbientSoundAdapter
import com.quavidex.soundcloud.headset.viewmodel.AmbientSoundViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AmbientSoundActivity : Hilt_AmbientSoundActivity() {
    private lateinit var ambientSoundVM: AmbientSoundViewModel
    private lateinit var mAdapter: AmbientSoundAdapter
    /**
     * Row i sends modeCmd[i], so its order must match modes and modePics.
     */
    private lateinit var modeCmd: ByteArray
    private lateinit var modes: Array<String>
    private lateinit var modePics: IntArray

    override fun getViewBinding(): ActivityFunctionDetailBinding =
        ActivityFunctionDetailBinding.inflate(layoutInflater)

    override fun initAllMembersData(savedInstanceState: Bundle?) {
        // initUI runs first because updateAmbientSound, which can fire once initVM observes, reads
        // modeCmd and mAdapter.
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener { finish() }
    }

    private fun initVM() {
        ambientSoundVM = ViewModelProvider(this).get<AmbientSoundViewModel>(
            AmbientSoundViewModel::class.java
        )
        ambientSoundVM.ambientSoundEvent.observe(this, ::updateAmbientSound)
        ambientSoundVM.init()
        ambientSoundVM.readAmbientSound()
    }

    /**
     * Linear search: a value of 2 matches index 1 and selects the second row; a byte not in
     * modeCmd leaves the selection unchanged.
     */
    private fun updateAmbientSound(value: Byte) {
        for (i in modeCmd.indices) {
            if (value == modeCmd.get(i)) {
                mAdapter.setSelect(i)
                mAdapter.notifyDataSetChanged()
                return
            }
        }
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        binding.layTitle.tvTitle.setText(R.string.title_ambient_sound)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvFunctions.setHasFixedSize(true)
        binding.rvFunctions.setLayoutManager(linearLayoutManager)
        // Row 0 sends 1, row 1 sends 2 and row 2 sends 0.
        modeCmd = byteArrayOf(1, 2, 0)
        modes = resources.getStringArray(R.array.ambient_sound_function)
        modePics = intArrayOf(
            R.mipmap.ambient_sound_indoor_ic,
            R.mipmap.ambient_sound_outdoor_ic,
            R.mipmap.ambient_sound_no_effect_ic
        )
        mAdapter = AmbientSoundAdapter(modes, modePics)
        binding.rvFunctions.setAdapter(mAdapter)
        mAdapter.itemClickListener = { position -> setAmbientSound(position) }
    }

    private fun setAmbientSound(position: Int) {
        // The position comes straight from the adapter's click and indexes modeCmd without a
        // bounds check.
        ambientSoundVM.writeAmbientSound(modeCmd.get(position))
    }

    override fun isDark(): Boolean {
        return true
    }

}
