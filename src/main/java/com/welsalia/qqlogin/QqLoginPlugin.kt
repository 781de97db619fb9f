/*
 * Wraps the Tencent QQ SDK to log a user in and then fetch their profile, reporting one combined
 * result through a callback. init must run first to create the Tencent instance. qQLogin stores
 * the callback and starts the SDK login, whose result reaches the shared login listener through
 * bindActivityResult. On success the listener saves the token and open id into one reused bean and
 * chains queryUserInfo, which adds nickname, avatar and app id before reporting success.
 */
package com.welsalia.qqlogin

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.plugin.IQqLoginPlugin
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class QqLoginPlugin : IQqLoginPlugin {

    /**
     * One bean is reused across logins, so each login overwrites the fields left by the previous
     * one.
     */
    private val mQqLoginInfoBean by lazy { QqLoginInfoBean() }

    private var mTencent: Tencent? = null
    /**
     * Only the latest callback is kept; calling qQLogin again before the first flow ends replaces
     * it, and the earlier caller is never notified.
     */
    private var mCallback: ((allSuccess: Boolean, qqLoginInfoBean: QqLoginInfoBean?, errorCode: Int, throwable: Throwable?) -> Unit)? =
        null
    private var mAppId: String? = null

    override fun init(appId: String) {
        Tencent.setIsPermissionGranted(true)
        val application by inject(Application::class.java)
        mTencent = Tencent.createInstance(
            appId,
            application,
            application.packageName
        )

        mAppId = appId
    }

    override fun qQLogin(
        activity: Activity,
        callback: (allSuccess: Boolean, qqLoginInfoBean: QqLoginInfoBean?, errorCode: Int, throwable: Throwable?) -> Unit
    ) {
        mCallback = callback
        // If init has not run, mTencent is null and login is silently skipped, so the callback is
        // never invoked.
        mTencent?.login(activity, "all", mLoginListener)

    }

    private val mLoginListener: IUiListener =
        object : DefaultIUiListener() {
            override fun onComplete(response: Any?) {
                super.onComplete(response)
                try {

                    // A response that is not a JSONObject, or that lacks any of these keys, throws
                    // and is reported as failure with code 10000.
                    val json = response as JSONObject
                    mTencent?.setOpenId(json.getString("openid"))
                    mTencent?.setAccessToken(
                        json.getString("access_token"),
                        json.getString("expires_in")
                    )

                    mQqLoginInfoBean.access_token = mTencent?.accessToken
                    mQqLoginInfoBean.openid = mTencent?.openId

                    // Success is not reported here; the callback fires only after the profile
                    // query completes.
                    queryUserInfo()
                } catch (e: Exception) {
                    mCallback?.invoke(false, null, 10000, e)
                }
            }

            override fun onCancel() {
                super.onCancel()
                mCallback?.invoke(false, null, 10003, Throwable("user cancel"))
            }

            override fun onError(error: UiError?) {
                super.onError(error)
                // Without a UiError the code falls back to 10000 and the throwable's message is
                // null.
                mCallback?.invoke(false, null, error?.errorCode ?: 10000, Throwable(error?.errorMessage))
            }
        }

    override fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("bindActivityResult, requestCode: $requestCode, resultCode: $resultCode, data: $data")

        // The host Activity must forward onActivityResult here, or the login listener never
        // receives the result.
        Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener)
    }

    private fun queryUserInfo() {
        val application by inject(Application::class.java)
        // The !! throws if mTencent is null.
        UserInfo(application, mTencent!!.qqToken).getUserInfo(object : DefaultIUiListener() {
            override fun onComplete(response: Any?) {
                super.onComplete(response)
                try {

                    val json = response as JSONObject
                    mQqLoginInfoBean.nickname = json.getString("nickname")
                    mQqLoginInfoBean.figureurl_qq = json.getString("figureurl_qq")
                    mQqLoginInfoBean.appId = mAppId

                    // Success also carries 10000, so callers must check allSuccess rather than the
                    // code.
                    mCallback?.invoke(true, mQqLoginInfoBean, 10000, null)
                } catch (e: Exception) {
                    mCallback?.invoke(false, null, 10000, e)
                }
            }

            override fun onCancel() {
                super.onCancel()
                mCallback?.invoke(false, null, 10003, Throwable("user cancel"))
            }

            override fun onError(error: UiError?) {
                super.onError(error)
                mCallback?.invoke(false, null, error?.errorCode ?: 10000, Throwable(error?.errorMessage))
            }
        })
    }

    /**
     * Base listener that only logs; subclasses call super first, and onWarning never reaches the
     * callback.
     */
    private open class DefaultIUiListener : IUiListener {
        override fun onComplete(response: Any?) {
            // The response carries the access token, so its content is not logged
            Timber.d("onComplete")
        }

        override fun onError(error: UiError?) {
            Timber.w("onError, error: $error")
        }

        override fun onCancel() {
            Timber.d("onCancel")
        }

        override fun onWarning(code: Int) {
            Timber.w("onWarning, code: $code")
        }

    }
}
