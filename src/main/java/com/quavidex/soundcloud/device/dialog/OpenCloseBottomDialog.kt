/*
 * Bottom sheet in which the user chooses between an open and a closed option and confirms. open
 * holds the choice as 1 or 0. The start state comes from open, and each row click moves the check
 * icon and updates it. Confirm passes open to the DoneDialogListener and dismisses; cancel
 * dismisses without calling it. Callers set title, open and the listener before showing.
 */
package com.quavidex.soundcloud.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavidex.soundcloud.databinding.DialogOpenCloseBinding
import com.quavidex.soundcloud.main.dialog.BaseBottomSheetDialogFragment

class OpenCloseBottomDialog : BaseBottomSheetDialogFragment<DialogOpenCloseBinding>() {
    /**
     * Must be set through setDoneListener before confirm is tapped, or reading the lateinit field
     * throws.
     */
    private lateinit var doneListener: DoneDialogListener
    /**
     * A string resource id, passed to setText in initListener.
     */
    var title: Int = 0
    /**
     * Any value other than 1 starts the sheet with the close icon shown.
     */
    var open: Int = 1
    override fun initAllMembersData(view: View, savedInstanceState: Bundle?) {
        binding.ivOpen.visibility = if (open == 1) View.VISIBLE else View.INVISIBLE
        binding.ivClose.visibility = if (open == 1) View.INVISIBLE else View.VISIBLE
    }

    override fun initListener() {
        binding.tvTitle.setText(title)
        binding.layOpen.setOnClickListener {
            binding.ivOpen.visibility = View.VISIBLE
            binding.ivClose.visibility = View.INVISIBLE
            open = 1
        }
        binding.layClose.setOnClickListener {
            binding.ivOpen.visibility = View.INVISIBLE
            binding.ivClose.visibility = View.VISIBLE
            open = 0
        }
        binding.tvConfirm.setOnClickListener {
            doneListener.onDone(open)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOpenCloseBinding {
        return DialogOpenCloseBinding.inflate(inflater, container, false)
    }

    fun setDoneListener(doneListener: DoneDialogListener) {
        this.doneListener = doneListener
    }

    interface DoneDialogListener {
        fun onDone(open: Int)
    }
}
