/*
 * Drives a noise-control screen with five mode bytes: 3, 4 and 5 are the commuting, indoor and
 * outdoors ANC sub-modes, 6 is bridge and 7 is normal. A tap writes the chosen byte through
 * AncSE7ViewModel and at once redraws the UI with it. Values arriving on ancEvent redraw the UI
 * through the same updateAnc. On start the activity registers the observer, then calls init and
 * then readAnc. ancSubMode remembers which ANC sub-mode the top ANC button sends.
 */
package com.quavidex.soundcloud.se7

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.ActivityAncSe7Binding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AncSE7Activity : Hilt_AncSE7Activity() {
    private lateinit var ancVM: AncSE7ViewModel
    /**
     * 0, 1 and 2 stand for commuting, indoor and outdoors. Only the three sub-mode buttons change
     * it; values from ancEvent do not. Its start value of 0 makes the first ANC tap send 3.
     */
    private var ancSubMode: Int = 0

    override fun isDark() = true
    override fun getViewBinding(): ActivityAncSe7Binding = ActivityAncSe7Binding.inflate(layoutInflater)
    override fun initAllMembersData(savedInstanceState: Bundle?) {
        initUI()
        initListener()
        initVM()
    }

    private fun initListener() {
        binding.layTitle.btnLeft.setOnClickListener {
            finish()
        }
        binding.anc.setOnClickListener {
            // Example: after a tap on indoor sets ancSubMode to 1, tapping ANC sends 4.
            chooseAnc(when (ancSubMode) {
                0 -> 3.toByte()
                1 -> 4.toByte()
                else -> 5.toByte()
            })
        }
        binding.bridge.setOnClickListener {
            chooseAnc(6)
        }
        binding.normal.setOnClickListener {
            chooseAnc(7)
        }
        binding.commuting.setOnClickListener {
            ancSubMode = 0
            chooseAnc(3)
        }
        binding.indoor.setOnClickListener {
            ancSubMode = 1
            chooseAnc(4)
        }
        binding.outdoors.setOnClickListener {
            ancSubMode = 2
            chooseAnc(5)
        }
    }

    private fun chooseAnc(mode: Byte) {
        ancVM.writeAnc(mode)
        // The UI updates from the byte just written, without waiting for ancEvent. A later event
        // can overwrite it.
        updateAnc(mode)
    }

    private fun initVM() {
        ancVM = ViewModelProvider(this).get(AncSE7ViewModel::class.java)
        // The observer is registered before readAnc, so the value that readAnc brings back reaches
        // updateAnc.
        ancVM.ancEvent.observe(this) {
            updateAnc(it)
        }
        ancVM.init()
        ancVM.readAnc()
    }

    private fun updateAnc(mode: Byte) {
        // Everything is reset first, so only the group for the given mode is shown. A byte outside
        // 3..7 leaves all three buttons unselected and every group hidden.
        binding.anc.isSelected = false
        binding.bridge.isSelected = false
        binding.normal.isSelected = false
        binding.disableAnc.visibility = View.GONE
        binding.groupAnc.visibility = View.GONE
        binding.groupBridge.visibility = View.GONE
        binding.groupNormal.visibility = View.GONE
        when (mode) {
            // commuting
            3.toByte() -> {
                binding.anc.isSelected = true
                binding.commuting.isSelected = true
                binding.indoor.isSelected = false
                binding.outdoors.isSelected = false
                binding.groupAnc.visibility = View.VISIBLE
                binding.bgPattern.setImageResource(R.mipmap.bg_commuting)
            }
            // indoor
            4.toByte() -> {
                binding.anc.isSelected = true
                binding.indoor.isSelected = true
                binding.commuting.isSelected = false
                binding.outdoors.isSelected = false
                binding.groupAnc.visibility = View.VISIBLE
                binding.bgPattern.setImageResource(R.mipmap.bg_indoor)
            }
            // outdoors
            5.toByte() -> {
                binding.anc.isSelected = true
                binding.outdoors.isSelected = true
                binding.commuting.isSelected = false
                binding.indoor.isSelected = false
                binding.groupAnc.visibility = View.VISIBLE
                binding.bgPattern.setImageResource(R.mipmap.bg_outdoors)
            }
            // bridge
            6.toByte() -> {
                // The commuting, indoor and outdoors buttons keep their selected state here. They
                // are hidden with groupAnc and show again when an ANC mode is chosen.
                binding.bridge.isSelected = true
                binding.disableAnc.visibility = View.VISIBLE
                binding.groupBridge.visibility = View.VISIBLE
            }
            // normal
            7.toByte() -> {
                binding.normal.isSelected = true
                binding.disableAnc.visibility = View.VISIBLE
                binding.groupNormal.visibility = View.VISIBLE
            }
        }
    }

    private fun initUI() {
        binding.layTitle.btnLeft.setImageResource(R.mipmap.back)
        // The title is set from a string resource, and the left button becomes the back icon whose
        // click finishes the activity.
        binding.layTitle.tvTitle.setText(R.string.anc)
    }
}
