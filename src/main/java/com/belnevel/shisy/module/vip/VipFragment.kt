/*
 * Shows the full VIP purchase page on AhzyVipFragment, with a retention dialog when the user tries
 * to leave. When the base class reports the goods list loaded, the first good with its reduced
 * switch on is stored in the view model; a failed load shows a toast and exits. onClickBacks leads
 * to showBackDialog1, which leaves directly when no such good was stored. Otherwise it starts the
 * view model countdown and shows a dialog with the discounted price.
 */
package com.belnevel.shisy.module.vip

import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.base.ktx.longToast
import com.welsalia.base.util.IntentStarter
import com.welsalia.base.widget.GridSpacingItemDecoration
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.rainy.dialog.bindDialog
import com.belnevel.shisy.BR
import com.belnevel.shisy.R
import com.belnevel.shisy.databinding.DialogVipBack1Binding
import com.belnevel.shisy.databinding.FragmentVipBinding
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VipFragment : AhzyVipFragment<FragmentVipBinding, VipViewModel>() {

    /**
     * The fragment's arguments Bundle, possibly null, is handed to the VipViewModel definition as
     * a Koin parameter.
     */
    override val mViewModel by viewModel<VipViewModel> { parametersOf(arguments) }


    companion object {
        fun start(any: Any) {
            IntentStarter.create(any).startFragment(VipFragment::class.java)
        }
    }

    override val goodItemBrId: Int?
        get() = BR.viewModel

    override val goodItemLayoutId: Int?
        get() = R.layout.item_good

    override val vipGoodRecyclerView: RecyclerView
        get() = mViewBinding.recyclerView

    override val protocolTextView: TextView
        get() = mViewBinding.protocol
    override val recheckVipTextView: TextView
        get() = mViewBinding.protocol

    override fun addItemDecoration(vipGoodRecyclerView: RecyclerView) {
        vipGoodRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                QMUIDisplayHelper.dp2px(requireContext(), 8),
                false
            )
        )
    }

    override fun loadGoodListFinish(success: Boolean) {
        super.loadGoodListFinish(success)
        // If no good has reducedSwitch true, the stored value becomes null, and showBackDialog1
        // later exits without showing a dialog.
        if (success) {
            //挽留对话框使用开启优惠的商品
            mViewModel.oVipBack1GoodInfo.value = mViewModel.mGoodList?.find { it.goodInfo.reducedSwitch == true }?.goodInfo
        } else {
            longToast("加载商品信息失败，请稍后再试")
            onToolbarBackPress()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //状态栏设置透明
        QMUIStatusBarHelper.translucent(requireActivity())
        QMUIStatusBarHelper.setStatusBarLightMode(requireActivity())
        mViewBinding.page = this
        mViewBinding.viewModel = mViewModel
        mViewBinding.lifecycleOwner = this
    }

    override fun isSupportToolbar(): Boolean = false

    //对话框1
    private fun showBackDialog1() {
        if (mViewModel.oVipBack1GoodInfo.value == null) {
            super.onToolbarBackPress()
            return
        }

        //开启倒计时
        mViewModel.countDowns()
        //绑定到对话框
        bindDialog<DialogVipBack1Binding> {
            setWindowAnimations(R.style.QMUI_Animation_PopDownMenu_Center)
            setWidthScale(0.86f)
            setLayout(R.layout.dialog_vip_back1)
            // Neither outside touches nor the system back key close the dialog, so onClickBack is
            // the exit wired here.
            setCanceledOnTouchOutside(false)
            setCanceledOnBackPressed(false)

            setAction { dialogBinding, dialog ->
                dialogBinding.lifecycleOwner = this@VipFragment
                dialogBinding.page = this@VipFragment
                dialogBinding.viewModel = mViewModel
                // Both !! rely only on the null check at entry and require reducedPrice to be set
                // for a switched-on good; for example, realPrice 30.0 minus reducedPrice 12.5
                // shows as 17.50.
                val price =
                    mViewModel.oVipBack1GoodInfo.value!!.realPrice - mViewModel.oVipBack1GoodInfo.value!!.reducedPrice!!
                dialogBinding.tvJiage.text = String.format("%.2f", price)

                dialogBinding.onClickBack = OnClickListener {
                    dialog?.dismiss()
                    super.onToolbarBackPress()
                }

            }
        }.show(this)

    }

    //对话框1 点击事件
    fun onClickBacks(v: View) {
        // Public, with an unused View argument, so a layout click binding can call it through the
        // page variable.
        showBackDialog1()
    }

}
