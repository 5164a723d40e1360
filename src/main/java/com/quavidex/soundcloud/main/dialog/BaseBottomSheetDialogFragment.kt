/*
 * Base for bottom-sheet dialogs that use view binding. onCreateDialog keeps the BottomSheetDialog.
 * onCreateView inflates the subclass binding, applies the two cancel flags and registers with the
 * default EventBus. onViewCreated then runs initAllMembersData before initListener. onStart clears
 * the dim when isTransparentBackground is set and makes the sheet container transparent.
 * onDestroyView unregisters, so the EventBus registration lasts as long as the view.
 */
package com.quavidex.soundcloud.main.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.quavidex.soundcloud.R
import com.quavidex.soundcloud.device.spp.SppDeviceInfo
import com.quavidex.soundcloud.main.bean.EventBusMessage
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    lateinit var binding: T
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Read only in onCreateView, so it must be set before the dialog is shown; later changes have
     * no effect.
     */
    var isCanceledOnTouchOutside = true
    var isCanceledOnBack = true

    //  是否有透明背景
    open val isTransparentBackground = false

    /**
     * Adds the fragment with an empty tag and commits even after state is saved, so the dialog can
     * show late in the lifecycle but is not restored with saved state.
     */
    fun showDialog(fm: FragmentManager) {
        val transaction = fm.beginTransaction()
        transaction.add(this, "")
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; onStart
        // reads this field to reach the sheet's delegate.
        bottomSheetDialog = dialog as BottomSheetDialog
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 触摸外部窗口是否可关闭
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // When back must not cancel, the listener returns true for a first back press (repeatCount
        // 0), which consumes it; other keys return false and get normal handling.
        if (!isCanceledOnBack) {
            dialog?.setOnKeyListener { _: DialogInterface?, keyCode: Int, event: KeyEvent ->
                keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0
            }
        }
        // Paired with the unregister in onDestroyView; EventBus throws if the same object is
        // registered twice, so a recreated view depends on that unregister.
        EventBus.getDefault().register(this)
        return binding.root
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun showToastDialog(message: String) {
        val dialog = ToastDialog()
        dialog.setMessage(message)
        dialog.showDialog(childFragmentManager)
    }

    // 渲染UI上的内容
    protected abstract fun initAllMembersData(view: View, savedInstanceState: Bundle?)

    // 处理listener事件
    open fun initListener() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAllMembersData(view, savedInstanceState)
        initListener()
    }

    override fun onStart() {
        super.onStart()
        if (isTransparentBackground) dialog?.window?.setDimAmount(0f)
        // Going through the main-thread scheduler delays the background change to a later message,
        // when the design_bottom_sheet view can be found through the delegate.
        Observable.just("")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                bottomSheetDialog.delegate.findViewById<View>(R.id.design_bottom_sheet)
                    ?.setBackgroundColor(Color.TRANSPARENT)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(eventBusMessage: EventBusMessage) {

    }

    /**
     * 设备未连接时提示，已连接时才回调点击
     */
    protected abstract inner class onCheckConnectClickListener : View.OnClickListener {
        /**
         * Connection state is read at click time, not when the listener is made, so a link that
         * drops later still gets the toast.
         */
        override fun onClick(v: View) {
            if (!SppDeviceInfo.getInstance().isConnect) {
                showToastDialog(getString(R.string.toast_connect_device))
            } else {
                onCheckConnectClick(v)
            }
        }

        abstract fun onCheckConnectClick(v: View)
    }

}
