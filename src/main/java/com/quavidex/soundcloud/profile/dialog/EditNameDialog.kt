/*
 * Lets the user edit a name in a dialog. The text field starts with `name` with the cursor at its
 * end, rejects input caught by EmojiExcludeFilter and caps length at 20. Confirm passes the
 * trimmed text to a ModifyNameViewModel scoped to the host activity, so the activity and its other
 * fragments share that instance and can see the change. The keyboard opens 200 ms after onStart. A
 * touch anywhere on the dialog window closes it.
 */
package com.quavidex.soundcloud.profile.dialog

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
import com.quavidex.soundcloud.databinding.DialogEditNameBinding
import com.quavidex.soundcloud.main.dialog.BaseDialog
import com.quavidex.soundcloud.profile.viewmodel.ModifyNameViewModel

/**
 * @des :修改用户名
 */
class EditNameDialog : BaseDialog<DialogEditNameBinding>() {
    lateinit var modifyNameVM: ModifyNameViewModel
    /**
     * Read only once, in initAllMembersData, so set it before the dialog's views are created;
     * changes after that never reach the text field.
     */
    var name: String = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogEditNameBinding {
        return DialogEditNameBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Focus and showSoftInput run on the field's handler after 200 ms rather than at once in
        // onStart.
        bindView.etName.postDelayed({
            bindView.etName.requestFocus()
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(bindView.etName, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    override fun initAllMembersData(contentView: View?, savedInstanceState: Bundle?) {
        bindView.etName.setText(name)
        // The cursor goes to the end of the prefilled text, e.g. index 5 for a 5-character name.
        bindView.etName.setSelection(name.length)
        initSoftInputListener()
        initListener()
        // initVM runs after the listeners are attached, but modifyNameVM is read only inside the
        // confirm click, which cannot happen before this method returns.
        initVM()
    }

    private fun initVM() {
        modifyNameVM = ViewModelProvider(requireActivity()).get(ModifyNameViewModel::class.java)
    }

    fun initListener() {
        // Assigning the array replaces any filters already on the field. LengthFilter counts
        // UTF-16 chars, so a 21st char is dropped as it is typed.
        bindView.etName.filters = arrayOf(EmojiExcludeFilter(), InputFilter.LengthFilter(20))
        bindView.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        bindView.tvConfirm.setOnClickListener {
            // The local shadows the `name` field, so the field still holds the initial value.
            val name = bindView.etName.text.toString().trim()
            // Input of only spaces trims to "", so the click does nothing and the dialog stays
            // open.
            if (TextUtils.isEmpty(name)) {
                return@setOnClickListener
            }
            modifyNameVM.modifyName(name)
            dismissAllowingStateLoss()
        }
    }

    private fun initSoftInputListener() {
        dialog?.let {
            it.window?.decorView?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val manager =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        if (dialog?.currentFocus != null && dialog?.currentFocus?.windowToken != null) {
                            manager.hideSoftInputFromWindow(dialog?.currentFocus?.windowToken,
                                InputMethodManager.HIDE_NOT_ALWAYS)
                        }
                    }
                    // Returning false leaves the touch unconsumed, so views under the touch still
                    // get it.
                    return false
                }
            })
        }
    }

    private fun containsEmoji(source: String): Boolean {
        return source.any { !isNotEmojiCharacter(it) }
    }

    private fun isNotEmojiCharacter(codePoint: Char): Boolean {
        return (codePoint.code == 0x0) || (codePoint.code == 0x9) || (codePoint.code == 0xA) || (codePoint.code == 0xD) || ((codePoint.code >= 0x20) && (codePoint.code <= 0xD7FF)) || ((codePoint.code >= 0xE000) && (codePoint.code <= 0xFFFD)) || ((codePoint.code >= 0x10000) && (codePoint.code <= 0x10FFFF))
    }
}
