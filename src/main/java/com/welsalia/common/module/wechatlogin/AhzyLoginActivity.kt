/*
 * Shared setup for login screens, plus two ways to run an action only once the user is logged in.
 * onActivityCreated copies the intent's channel names and bind flag into WeChatLoginViewModel and
 * gives it a weak reference to the activity. LoginResultLauncherLifecycleObserver registers a
 * result launcher when its owner reaches ON_CREATE. When the login page closes, it runs the stored
 * action if the user is logged in by then. The fragment form of executeAfterLogin registers a
 * one-shot launcher that unregisters itself. Either way, the page opened is the config's proxy
 * activity or WeChatLoginActivity.
 */
package com.welsalia.common.module.wechatlogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import org.koin.android.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the login pages: binds [WeChatLoginViewModel] as variable viewModel, takes the login
 * types and bind mode from the intent, and ends with RESULT_OK after a successful login.
 */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : BaseVMActivity<VB, WeChatLoginViewModel>() {

    override val mViewModel by viewModel<WeChatLoginViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Each entry must be a LoginChannel constant name, since valueOf throws on any other.
        // Without the extra, the view model keeps its default list.
        intent.getStringArrayListExtra(EXTRA_LOGIN_TYPES)?.let { list ->
            mViewModel.mSupportLoginType = list.map { LoginChannel.valueOf(it) }
        }
        mViewModel.mIsBind = intent.getBooleanExtra(EXTRA_BIND, false)
        // A weak reference lets the view model outlive the activity without keeping it alive.
        mViewModel.mActivity = WeakReference(this)
        mViewBinding.lifecycleOwner = this
        mViewBinding.setVariable(10, mViewModel)
    }

    /** Opens the login page for a result and runs the waiting action once the user is logged in. */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) : LifecycleEventObserver {
        private var mLauncher: ActivityResultLauncher<Intent>? = null
        private var mContext: Context? = null
        private var mAction: (() -> Unit)? = null

        /**
         * Registering with a lifecycle owner has to happen before it is STARTED, so this observer
         * must be added to the owner before ON_CREATE is dispatched. Each registration takes a
         * fresh key, e.g. ahzy_login_1 and then ahzy_login_2, so several observers never share
         * one.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_CREATE) {
                mLauncher = registry.register(
                    "ahzy_login_" + sKey.incrementAndGet(), source, ActivityResultContracts.StartActivityForResult()
                ) { onLoginPageClosed(mContext, mAction) }
            }
        }

        fun launch(context: Context, action: () -> Unit) {
            // If no launcher was registered yet, the login page is only started for no result, and
            // action is not run.
            val launcher = mLauncher ?: return context.startActivity(loginIntent(context))
            // The application context is kept so the stored field does not hold an activity; the
            // result callback reads mContext and mAction when the result arrives, not when it was
            // registered.
            mContext = context.applicationContext
            mAction = action
            launcher.launch(loginIntent(context))
        }
    }

    companion object {
        const val EXTRA_LOGIN_TYPES = "login_types"
        const val EXTRA_BIND = "bind"

        private val sKey = AtomicInteger()

        private fun loginIntent(context: Context) =
            Intent(context, AhzyLib.ahzyConfig.loginActivityProxy?.getLoginActivity() ?: WeChatLoginActivity::class.java)

        /**
         * The result code is ignored and only the login state counts, so a page closed with back
         * before logging in skips action.
         */
        private fun onLoginPageClosed(context: Context?, action: (() -> Unit)?) {
            if (context != null && AhzyLib.userIsLogin(context)) action?.invoke()
        }

        /** Runs [action] now for a logged-in user; otherwise after the login page returns logged in. */
        fun executeAfterLogin(observer: LoginResultLauncherLifecycleObserver, context: Context, action: () -> Unit) {
            if (AhzyLib.userIsLogin(context)) action() else observer.launch(context, action)
        }

        /**
         * Registers on the activity's registry without a lifecycle owner, which is allowed at any
         * time; the registration stays until the first result arrives.
         */
        fun executeAfterLogin(fragment: Fragment, action: () -> Unit) {
            val context = fragment.requireContext()
            // For a logged-in user, action runs at once and nothing is registered.
            if (AhzyLib.userIsLogin(context)) return action()
            // lateinit lets the result callback reach its own launcher, so it unregisters itself
            // on the first result.
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher = fragment.requireActivity().activityResultRegistry.register(
                "ahzy_login_" + sKey.incrementAndGet(), ActivityResultContracts.StartActivityForResult()
            ) {
                launcher.unregister()
                onLoginPageClosed(context, action)
            }
            launcher.launch(loginIntent(context))
        }
    }
}
