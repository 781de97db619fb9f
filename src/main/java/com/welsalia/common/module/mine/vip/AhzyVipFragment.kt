/*
 * Subclasses supply the views and the item binding. onFragmentCreated sets a default grid, writes
 * the protocol and recheck links, and asks AhzyVipViewModel to load goods; its callbacks build a
 * GoodAdapter over mGoodList. Item clicks select a good in the view model. pay copies the given
 * GoodInfo at reduced or full price and calls wePay or aliPay according to oPayChannel. Successful
 * payment and a successful recheck both end in onVipGot. The companion and
 * VipResultLauncherLifecycleObserver let other screens open a VIP page for a result and run an
 * action only if the user is VIP afterwards.
 */
package com.welsalia.common.module.mine.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.IntentStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.policy.PrivacyPolicyDialog
import com.welsalia.common.util.ChannelUtil
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the VIP pages: loads the goods into [vipGoodRecyclerView] (three columns, items bound
 * with [goodItemLayoutId] / [goodItemBrId]), writes the protocol text and pays for a good through
 * the chosen channel. A successful payment ends the page with RESULT_OK.
 */
abstract class AhzyVipFragment<VB : ViewBinding, VM : AhzyVipViewModel> : BaseVMFragment<VB, VM>() {

    /**
     * The data-binding variable id that each item receives as its GoodItem. When null, items get
     * no variable and only have their pending bindings executed.
     */
    abstract val goodItemBrId: Int?

    abstract val goodItemLayoutId: Int?

    abstract val vipGoodRecyclerView: RecyclerView

    /**
     * May be the same view as recheckVipTextView; initProtocolText then appends the recheck link
     * after the protocol text instead of replacing it.
     */
    abstract val protocolTextView: TextView

    /** Gets a "refresh VIP state" link, for a user who already paid. */
    abstract val recheckVipTextView: TextView

    /**
     * Hook called once per onFragmentCreated, after the layout manager is set and before any
     * adapter exists.
     */
    open fun addItemDecoration(vipGoodRecyclerView: RecyclerView) {
    }

    /**
     * Called with true after the adapter is set, or false on a load error. It is skipped in both
     * cases if the fragment is no longer added.
     */
    open fun loadGoodListFinish(success: Boolean) {
    }

    override fun onFragmentCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onFragmentCreated(view, savedInstanceState)
        // A layout manager set by the subclass or its XML is kept; only a missing one is replaced
        // by the three-column grid.
        if (vipGoodRecyclerView.layoutManager == null) {
            vipGoodRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        }
        addItemDecoration(vipGoodRecyclerView)
        initProtocolText()
        // The callbacks run on the main thread after loading ends, possibly after the fragment is
        // gone, hence the isAdded checks.
        mViewModel.loadGoodList()
            .onSuccess {
                if (!isAdded) return@onSuccess
                // After a successful load mGoodList holds the fetched list with its first item
                // already selected. orEmpty turns a null list into an empty adapter.
                vipGoodRecyclerView.adapter = GoodAdapter(mViewModel.mGoodList.orEmpty())
                loadGoodListFinish(true)
            }
            .onError { if (isAdded) loadGoodListFinish(false) }
    }

    private fun initProtocolText() {
        val context = requireContext()
        // Without LinkMovementMethod, taps would not reach the ClickableSpans appended below.
        protocolTextView.movementMethod = LinkMovementMethod.getInstance()
        protocolTextView.text = "开通即表示同意"
        protocolTextView.append(PrivacyPolicyDialog.generateSpan(context, "《用户协议》", ChannelUtil.getUserUrl(), null))
        protocolTextView.append("和")
        protocolTextView.append(PrivacyPolicyDialog.generateSpan(context, "《隐私政策》", ChannelUtil.getPrivacyUrl(), null))
        recheckVipTextView.movementMethod = LinkMovementMethod.getInstance()
        // When both properties are the same view, its protocol text must survive, so two spaces
        // separate it from the link. A separate view is cleared first so that it shows only the
        // link.
        if (recheckVipTextView === protocolTextView) recheckVipTextView.append("  ") else recheckVipTextView.text = ""
        val recheck = "已购买？刷新会员状态"
        // The span covers the whole recheck text, from 0 to its length, so a tap anywhere on it
        // calls recheckVip.
        recheckVipTextView.append(SpannableString(recheck).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = recheckVip()
            }, 0, recheck.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
    }

    private fun recheckVip() {
        val app = requireActivity().application
        // queryUserInfo runs first so that userIsVip is checked after the backend query; its
        // return value is not read here.
        launch {
            AhzyLib.queryUserInfo(app)
            if (AhzyLib.userIsVip(app)) onVipGot("会员状态已刷新") else toast("未查询到会员")
        }
    }

    /**
     * Pays for [goodInfo] through the selected channel; [useReducedPrice] pays the good's reduced price (the
     * retention offer), otherwise its full real price.
     */
    fun pay(goodInfo: GoodInfo?, useReducedPrice: Boolean) {
        // A null good, such as when no good has been selected yet, only shows a prompt and starts
        // no payment.
        if (goodInfo == null) {
            toast("请选择商品")
            return
        }
        // The activity is taken before launching, so the payment calls do not use requireActivity
        // inside the coroutine.
        val activity = requireActivity()
        // The full-price copy keeps every field except the sixth constructor argument, which is
        // forced to false. That argument is the only difference from paying with the reduced good,
        // and the passed goodInfo itself is left unchanged.
        val good = if (useReducedPrice) goodInfo else with(goodInfo) {
            GoodInfo(id, name, realPrice, originalPrice, reducedPrice, false, discountPrice, vipDays)
        }
        launch {
            // Any value other than WEPAY goes to aliPay; the view model starts with ALIPAY.
            if (mViewModel.oPayChannel.value == PayChannel.WEPAY) {
                AhzyLib.wePay(activity, good) { success, _, msg -> onPayResult(success, msg) }
            } else {
                AhzyLib.aliPay(activity, good) { success, _, msg -> onPayResult(success, msg) }
            }
        }
    }

    /**
     * A payment result that arrives after the fragment is gone is dropped.
     */
    private fun onPayResult(success: Boolean, msg: String?) {
        if (!isAdded) return
        if (success) onVipGot("支付成功") else toast(msg ?: "支付失败")
    }

    /**
     * The launchers in the companion receive this RESULT_OK, but they still decide by userIsVip
     * rather than by the result code.
     */
    private fun onVipGot(msg: String) {
        toast(msg)
        requireActivity().setResult(Activity.RESULT_OK)
        onToolbarBackPress()
    }

    private inner class GoodAdapter(private val list: List<AhzyVipViewModel.GoodItem>) :
        RecyclerView.Adapter<GoodHolder>() {

        override fun getItemCount() = list.size

        /**
         * goodItemLayoutId must be non-null when goods exist; a null id throws here on the first
         * item created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GoodHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), goodItemLayoutId!!, parent, false)
        )

        override fun onBindViewHolder(holder: GoodHolder, position: Int) {
            val item = list[position]
            goodItemBrId?.let { holder.binding.setVariable(it, item) }
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener {
                mViewModel.selectGood(item)
                // A click changes two items, the old and the new selection, but the whole list is
                // rebound so every item re-reads its isSelected flag.
                notifyDataSetChanged()
            }
        }
    }

    private class GoodHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** Opens a VIP page for a result and runs the waiting action once the user is VIP. */
    class VipResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : LifecycleEventObserver {
        /**
         * mContext and mAction hold the latest launch's values; a later launch replaces them
         * before an earlier result comes back.
         */
        private var mLauncher: ActivityResultLauncher<Intent>? = null
        private var mContext: Context? = null
        private var mAction: (() -> Unit)? = null

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The registry only accepts a lifecycle-bound registration before its owner is
            // started, so it is made on ON_CREATE. The counter gives each registration a unique
            // key.
            if (event == Lifecycle.Event.ON_CREATE) {
                mLauncher = registry.register(
                    "ahzy_vip_" + sKey.incrementAndGet(), source, ActivityResultContracts.StartActivityForResult()
                ) { onVipPageClosed(mContext, mAction) }
            }
        }

        fun launch(context: Context, vipFragment: Class<*>, action: () -> Unit) {
            // Before ON_CREATE no launcher exists, so the VIP page is started plainly and action
            // is not run.
            val launcher = mLauncher ?: return context.startActivity(vipIntent(context, vipFragment))
            // Only the application context is kept, so the observer does not hold the activity
            // between launch and result.
            mContext = context.applicationContext
            mAction = action
            launcher.launch(vipIntent(context, vipFragment))
        }
    }

    companion object {
        /**
         * Shared counter that makes every registry key unique across all launchers in the process,
         * e.g. ahzy_vip_1, then ahzy_vip_2.
         */
        private val sKey = AtomicInteger()

        /**
         * The cast is unchecked, so a class that is not a Fragment is not rejected here.
         */
        @Suppress("UNCHECKED_CAST")
        private fun vipIntent(context: Context, vipFragment: Class<*>) =
            IntentStarter.create(context).createFragmentIntent(vipFragment as Class<out Fragment>)

        private fun onVipPageClosed(context: Context?, action: (() -> Unit)?) {
            // The result code is not read; the current VIP state alone decides. The action
            // therefore runs after a payment or recheck on the VIP page, but not after backing out
            // without VIP.
            if (context != null && AhzyLib.userIsVip(context)) action?.invoke()
        }

        /** Runs [action] now for a VIP user; otherwise after the VIP page returns with VIP. */
        fun executeAfterVip(activity: FragmentActivity, vipFragment: Class<*>, action: () -> Unit) {
            // A user who is already VIP skips the page, and action runs at once.
            if (AhzyLib.userIsVip(activity)) return action()
            // lateinit lets the callback refer to its own launcher, so this one-off registration
            // unregisters itself after its single result.
            lateinit var launcher: ActivityResultLauncher<Intent>
            // This registration has no lifecycle owner, so it can be made at any point, unlike the
            // observer's ON_CREATE registration.
            launcher = activity.activityResultRegistry.register(
                "ahzy_vip_" + sKey.incrementAndGet(), ActivityResultContracts.StartActivityForResult()
            ) {
                launcher.unregister()
                onVipPageClosed(activity, action)
            }
            launcher.launch(vipIntent(activity, vipFragment))
        }

        fun executeAfterVip(
            observer: VipResultLauncherLifecycleObserver, context: Context, vipFragment: Class<*>, action: () -> Unit
        ) {
            // The observer must already be added to a lifecycle that reached ON_CREATE; otherwise
            // launch starts the page plainly and action never runs.
            if (AhzyLib.userIsVip(context)) action() else observer.launch(context, vipFragment, action)
        }
    }
}
