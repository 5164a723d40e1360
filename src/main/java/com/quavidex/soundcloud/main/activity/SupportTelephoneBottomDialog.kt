/*
 * Bottom sheet that shows a call label built from phone and offers two actions. Cancel closes the
 * sheet. The call row opens the dialer with the support number filled in, then closes the sheet.
 */
package com.quavidex.soundcloud.main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.databinding.DialogSupportTelephoneBinding
import com.quavidex.soundcloud.main.dialog.BaseBottomSheetDialogFragment

class SupportTelephoneBottomDialog :
    BaseBottomSheetDialogFragment<DialogSupportTelephoneBinding>() {
    var phone: String? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogSupportTelephoneBinding.inflate(inflater, container,false)

    override fun initAllMembersData(view: View, savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        // If phone was never set, the label keeps whatever text the layout gives it.
        phone?.let {
            binding.tvPhone.text = getString(R.string.call_s, it)

        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.layCall.setOnClickListener {
            // ACTION_DIAL only fills in the dialer and needs no call permission. The number comes
            // from R.string.phone, not from the phone field.
            startActivity(
                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + getString(R.string.phone))
                )
            )
            // Closes the sheet even if the host's state has already been saved, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss()
        }
    }
}
