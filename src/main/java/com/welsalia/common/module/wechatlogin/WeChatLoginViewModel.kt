/*
 * Holds state for the login screen and starts WeChat or QQ login or binding. The page shows the
 * app name and icon from the application info, plus an agree toggle. onClickLogin refuses to
 * proceed until that toggle is on. It then calls the AhzyLib function matching channel and mIsBind
 * with one shared callback. On success the callback toasts, sets RESULT_OK and finishes the
 * activity; on failure it toasts the message. tintPrimaryColor is the data-binding adapter that
 * colours the agree icon.
 */
package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.app.Application
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.toast
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.base.AhzyViewModel
import java.lang.ref.WeakReference

open class WeChatLoginViewModel(app: Application) : AhzyViewModel(app) {

    val oAppName = MutableLiveData(app.applicationInfo.loadLabel(app.packageManager).toString())
    val oAppIcon = MutableLiveData(app.applicationInfo.icon)
    val oIsAgree = MutableLiveData(false)

    /** Login buttons shown; set by the login page from its intent before binding. */
    var mSupportLoginType: List<LoginChannel> = listOf(LoginChannel.WECHAT, LoginChannel.QQ)

    /** Binds the chosen account to the current user instead of logging in. */
    var mIsBind = false

    /**
     * Set by AhzyLoginActivity; while it is unset or its activity is gone, onClickLogin does
     * nothing.
     */
    internal var mActivity: WeakReference<Activity>? = null

    fun onClickAgree(view: View) {
        // Flips the flag; a null value counts as false, so the first click gives true.
        oIsAgree.value = oIsAgree.value != true
    }

    fun onClickLogin(channel: LoginChannel) {
        val activity = mActivity?.get() ?: return
        if (oIsAgree.value != true) {
            getApp().toast("请先阅读并同意用户协议和隐私政策")
            return
        }
        // One callback serves all four calls; the user and code arguments are ignored.
        val callback = { success: Boolean, _: User?, _: Int?, msg: String? ->
            if (success) {
                getApp().toast(if (mIsBind) "绑定成功" else "登录成功")
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                // The message passed in is shown if present, otherwise a generic bind or login
                // failure text.
                getApp().toast(msg ?: if (mIsBind) "绑定失败" else "登录失败")
            }
        }
        when (channel) {
            LoginChannel.WECHAT -> if (mIsBind) AhzyLib.bindWeChat(activity, callback) else AhzyLib.weChatLogin(activity, callback)
            LoginChannel.QQ -> if (mIsBind) AhzyLib.bindQq(activity, callback) else AhzyLib.qqLogin(activity, callback)
        }
    }

    companion object {
        /** The agree box takes the theme's primary colour once ticked. */
        @JvmStatic
        @BindingAdapter("tintPrimaryColor")
        fun tintPrimaryColor(imageView: ImageView, agree: Boolean) {
            val a = imageView.context.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
            // The colour passed to getColor is used when the theme has no colorPrimary. recycle
            // frees the TypedArray, and a null tint clears the colour while the box is unticked.
            val color = a.getColor(0, 0xFF3F7BFF.toInt())
            a.recycle()
            ImageViewCompat.setImageTintList(imageView, if (agree) ColorStateList.valueOf(color) else null)
        }
    }
}
