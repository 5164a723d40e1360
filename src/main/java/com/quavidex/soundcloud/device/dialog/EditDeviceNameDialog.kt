/*
 * Shows a dialog for editing the connected device's name, prefilled from the SppDeviceInfo
 * singleton with the cursor at the end. The field passes input through EmojiExcludeFilter and a
 * 20-character limit. Confirming trims the text, ignores a blank result, hands the name to
 * RenameViewModel.rename and closes the dialog. The keyboard opens shortly after the dialog starts
 * and closes when the user touches the dialog's window. Each renameEvent refills the field from
 * SppDeviceInfo.
 */
package com.quavidex.soundcloud.device.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import com.quavidex.soundcloud.account.widget.EmojiExcludeFilter
import com.quavidex.soundcloud.databinding.DialogEditDeviceNameBinding
import com.quavidex.soundcloud.device.spp.SppDeviceInfo
import com.quavidex.soundcloud.device.viewmodel.RenameViewModel
import com.quavidex.soundcloud.main.dialog.BaseDialog

class EditDeviceNameDialog : BaseDialog<DialogEditDeviceNameBinding>() {
    /**
     * Assigned in initVM; the confirm listener reads it only when clicked.
     */
    lateinit var renameVM: RenameViewModel;

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogEditDeviceNameBinding = DialogEditDeviceNameBinding.inflate(inflater, container, false)


    override fun onStart() {
        super.onStart()
        // Posted to the field's message queue with a 200 ms delay, so focus and the keyboard
        // request run after onStart has returned; SHOW_IMPLICIT asks for the keyboard without
        // forcing it.
        bindView.etDeviceName.postDelayed({
            bindView.etDeviceName.requestFocus()
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(bindView.etDeviceName, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    override fun initAllMembersData(view: View?, savedInstanceState: Bundle?) {
        val deviceName = SppDeviceInfo.getInstance().getDeviceName()
        bindView.etDeviceName.setText(deviceName)
        // Puts the cursor after the last character, so a 6-character name gives selection index 6.
        bindView.etDeviceName.setSelection(deviceName.length)
        initSoftInputListener()
        initListener()
        initVM()
    }

    private fun initVM() {
        renameVM = ViewModelProvider(this).get<RenameViewModel>(RenameViewModel::class.java)
        renameVM.renameEvent.observe(this, ::updateRename)
    }

    /**
     * The flag is not read; the field is reset to whatever name SppDeviceInfo currently holds.
     */
    private fun updateRename(renamed: Boolean) {
        bindView.etDeviceName.setText(SppDeviceInfo.getInstance().getDeviceName())
    }

    fun initListener() {
        // Replacing the array drops any filters set in the layout. Because this runs after the
        // prefill in initAllMembersData, a stored name longer than 20 characters is not cut; only
        // later edits are limited.
        bindView.etDeviceName.filters =
            arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20)) //过滤表情
        bindView.tvCancel.setOnClickListener { dismissAllowingStateLoss(); }
        bindView.tvConfirm.setOnClickListener {
            // Trimmed so that a name made only of spaces counts as empty, in which case the click
            // does nothing and the dialog stays open.
            val deviceName = bindView.etDeviceName.text.toString().trim()
            if (TextUtils.isEmpty(deviceName)) return@setOnClickListener
            renameVM.rename(deviceName)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 生成一个软键盘监听器,方便在触摸其他地方找到关闭键盘
     */
    private fun initSoftInputListener() {
        // On each ACTION_DOWN, hides the keyboard if the dialog has a focused view with a window
        // token. HIDE_NOT_ALWAYS leaves a keyboard shown with SHOW_FORCED open. Returning false
        // lets the decor view still handle the touch.
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (dialog?.currentFocus != null) {
                    if (dialog?.currentFocus?.windowToken != null) {
                        imm.hideSoftInputFromWindow(
                            dialog?.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )
                    }
                }
            }
            false
        }
    }

    private fun containsEmoji(source: String): Boolean {
        source.forEach { codePoint -> if (!isNotEmojiCharacter(codePoint)) return true }
        return false
    }

    private fun isNotEmojiCharacter(codePoint: Char): Boolean =
        (codePoint == 0x0.toChar()) || (codePoint == 0x9.toChar()) || (codePoint == 0xA.toChar()) || (codePoint == 0xD.toChar()) ||
                ((codePoint >= 0x20.toChar()) && (codePoint <= 0xD7FF.toChar())) ||
                ((codePoint >= 0xE000.toChar()) && (codePoint <= 0xFFFD.toChar())) ||
                ((codePoint.code >= 0x10000) && (codePoint.code <= 0x10FFFF))
}
