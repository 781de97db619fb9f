/*
 * Shows a rationale dialog at the top of the screen, then asks for runtime permissions through
 * XXPermissions and sends the outcome to caller callbacks. Each request method first calls
 * showPermissionDescription. It returns early when every requested permission is already granted;
 * otherwise it builds a plain TextView dialog and stores it in the shared field. The request
 * starts right away, so the dialog stays up while the system asks. Whichever XXPermissions
 * callback runs dismisses the dialog and clears the field, then routes to success, fail with a
 * toast, or the permanent-denial path.
 */
package com.welsalia.permission

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.base.ktx.toast
import com.welsalia.common.AhzyLib
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.commonDialog

/**
 * As an object, it holds one dialog reference for all callers. A later show overwrites the field,
 * so the dismiss calls in the callbacks reach only the most recently stored dialog.
 */
object AhzyPermissionKtx {

    /**
     * Null when no rationale has been stored or after a result callback cleared it. Both
     * showPermissionDescription overloads write it, and all four request methods read it.
     */
    private var mPermissionDescriptionDialog: CommonDialog? = null

    /**
     * 显示权限说明
     */
    fun showPermissionDescription(fragment: Fragment, permissions: List<String>, description: String) {
        // With a list, isGranted is true only when every entry is granted. In that case no dialog
        // is built and the field keeps whatever value it had.
        if (XXPermissions.isGranted(fragment.requireContext(), permissions)) {
            // 已经授权
            return
        }
        // Runs only when a dialog is about to be shown; the already-granted path skips it.
        AhzyLib.apply {
            pauseBgSplashAd()
        }
        mPermissionDescriptionDialog = commonDialog {
            // Pins the rationale card to the top of the window.
            setGravity(Gravity.TOP)
            setWidthScale(0.9f)
            setContentView(
                TextView(fragment.requireContext()).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundColor(Color.WHITE)
                    // setPadding takes raw pixels, not dp, so this spacing looks smaller on denser
                    // screens.
                    setPadding(60, 60, 60, 60)
                    text = description
                    setTextColor(Color.BLACK)
                    // The textSize property is set in sp.
                    textSize = 16f
                }
            ) { _, _ -> }
        }
        // The safe call is needed because the field is nullable, even though it was just assigned.
        mPermissionDescriptionDialog?.show(fragment)
    }

    /**
     * 显示权限说明
     */
    fun showPermissionDescription(fragmentActivity: FragmentActivity, permissions: List<String>, description: String) {
        // The activity itself serves as the Context here, so unlike the Fragment overload there is
        // no requireContext call that could throw.
        if (XXPermissions.isGranted(fragmentActivity, permissions)) {
            // 已经授权
            return
        }
        AhzyLib.apply {
            pauseBgSplashAd()
        }
        mPermissionDescriptionDialog = commonDialog {
            setGravity(Gravity.TOP)
            setWidthScale(0.9f)
            setContentView(
                TextView(fragmentActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackgroundColor(Color.WHITE)
                    setPadding(60, 60, 60, 60)
                    text = description
                    setTextColor(Color.BLACK)
                    textSize = 16f
                }
            ) { _, _ -> }
        }
        mPermissionDescriptionDialog?.show(fragmentActivity)
    }

    /**
     * 请求权限（带权限说明）
     * @param permission 权限
     * @param description 权限说明
     */
    fun FragmentActivity.requestPermissionWithDescription(
        permission: String,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null, // 被永久拒绝授权时回调, 返回是否拦截, 传入null表示继续走默认流程
        success: () -> Unit
    ) {
        // 显示权限说明
        showPermissionDescription(this, listOf(permission), description)
        // The request is not held back until the rationale closes. Both are visible together, and
        // the dialog is closed only from the callbacks below.
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                // This callback and onDenied both clear the dialog first, so the rationale never
                // outlives the result. dismissAllowingStateLoss avoids failing if the result
                // arrives after the host saved its state.
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // When allGranted is false, fail runs before the failMsg toast, and success is
                    // skipped.
                    if (!allGranted) {
                        // 没有全部授权
                        fail?.invoke()
                        toast(failMsg)
                        return
                    }
                    // 回调成功
                    success.invoke()
                }

                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // doNotAskAgain means the system will no longer prompt for a denied
                    // permission, so asking again here cannot succeed.
                    if (doNotAskAgain) {
                        // A callback that returns true takes over fully: no toast and no settings
                        // jump. A null callback or one returning false falls through to the
                        // default handling.
                        if (doNotAskAgainCallback?.invoke() == true) {
                            return
                        }
                        // After the toast, the user is sent to the app's permission settings page
                        // for the denied permissions.
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@requestPermissionWithDescription, permissions
                        )
                    } else {
                        // For an ordinary denial, fail runs before the failMsg toast.
                        fail?.invoke()
                        toast(failMsg)
                    }
                }
            })
    }

    /**
     * 请求权限（带权限说明）
     * @param permission 权限
     * @param description 权限说明
     */
    fun Fragment.requestPermissionWithDescription(
        permission: String,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null, // 被永久拒绝授权时回调, 返回是否拦截, 传入null表示继续走默认流程
        success: () -> Unit
    ) {
        // 显示权限说明
        showPermissionDescription(this, listOf(permission), description)
        // This overload requires an attached fragment. The showPermissionDescription call above
        // uses requireContext, which throws before the request is made if the fragment is not
        // attached.
        XXPermissions.with(this)
            .permission(permission)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // Same routing as the activity version: a partial grant counts as failure.
                    if (!allGranted) {
                        // 没有全部授权
                        fail?.invoke()
                        toast(failMsg)
                        return
                    }
                    // 回调成功
                    success.invoke()
                }

                // The settings page below is opened from the Fragment receiver, not from its
                // activity.
                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    if (doNotAskAgain) {
                        // Returning true here suppresses both the toast and the settings jump.
                        if (doNotAskAgainCallback?.invoke() == true) {
                            return
                        }
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@requestPermissionWithDescription, permissions)
                    } else {
                        // The denial toast text comes entirely from the caller through failMsg.
                        fail?.invoke()
                        toast(failMsg)
                    }
                }
            })
    }

    /**
     * 请求权限（带权限说明）
     * @param permissions 权限
     * @param description 权限说明
     */
    fun FragmentActivity.requestPermissionsWithDescription(
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null, // 被永久拒绝授权时回调, 返回是否拦截, 传入null表示继续走默认流程
        success: () -> Unit
    ) {
        // 显示权限说明
        showPermissionDescription(this, permissions, description)
        // All entries go into one request, so a single prompt sequence covers the whole list and
        // produces one result routing.
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // Example: if two permissions are requested and only the first is granted,
                    // allGranted is false, so fail and the toast run and success does not.
                    if (!allGranted) {
                        // 没有全部授权
                        fail?.invoke()
                        toast(failMsg)
                        return
                    }
                    // 回调成功
                    success.invoke()
                }

                // Inside this callback, permissions refers to the callback's parameter, which
                // shadows the method's argument. The settings jump below therefore receives the
                // list XXPermissions passes in, not the original request list.
                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // Only the permanent-denial branch consults doNotAskAgainCallback.
                    if (doNotAskAgain) {
                        if (doNotAskAgainCallback?.invoke() == true) {
                            return
                        }
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@requestPermissionsWithDescription, permissions
                        )
                    } else {
                        // fail is optional. With null, only the toast shows.
                        fail?.invoke()
                        toast(failMsg)
                    }
                }
            })
    }

    /**
     * 请求权限（带权限说明）
     * @param permissions 权限
     * @param description 权限说明
     */
    fun Fragment.requestPermissionsWithDescription(
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null, // 被永久拒绝授权时回调, 返回是否拦截, 传入null表示继续走默认流程
        success: () -> Unit
    ) {
        // 显示权限说明
        showPermissionDescription(this, permissions, description)
        // The fragment must be attached here as well, because the rationale overload calls
        // requireContext before this request starts.
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    // A partial grant ends in fail and the toast, never in success.
                    if (!allGranted) {
                        // 没有全部授权
                        fail?.invoke()
                        toast(failMsg)
                        return
                    }
                    // 回调成功
                    success.invoke()
                }

                // Here too, the parameter named permissions shadows the method argument for the
                // rest of this callback.
                override fun onDenied(
                    permissions: List<String>,
                    doNotAskAgain: Boolean
                ) {
                    // 关闭弹窗
                    mPermissionDescriptionDialog?.dismissAllowingStateLoss()
                    mPermissionDescriptionDialog = null
                    if (doNotAskAgain) {
                        if (doNotAskAgainCallback?.invoke() == true) {
                            return
                        }
                        // The fixed toast text shows before the settings page opens for the
                        // permissions in the callback's list.
                        toast("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(
                            this@requestPermissionsWithDescription,
                            permissions
                        )
                    } else {
                        // Ordinary denials never open settings; they only call fail and show
                        // failMsg.
                        fail?.invoke()
                        toast(failMsg)
                    }
                }
            })
    }
}
