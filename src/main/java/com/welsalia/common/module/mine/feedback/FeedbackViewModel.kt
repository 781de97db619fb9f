/*
 * Holds the feedback form's content and contact fields as LiveData and submits them. A submission
 * first checks the input, then one page-state task sends the feedback with the packet hash,
 * channel, base64 device id and version code. The same task records and uploads a statistics event
 * and uploads a log file. On success it shows a toast and notifies the registered ViewModelAction,
 * and on error it shows a failure toast.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import android.view.View
import com.welsalia.base.ktx.longToast
import com.welsalia.base.ktx.toast
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.base64
import com.welsalia.statistics.StatisticsLib
import com.welsalia.statistics.db.entity.StatisticsEntity

open class FeedbackViewModel(
    app: Application,
    val ahzyApi: AhzyApi
) : AhzyViewModel(app) {
    val oContent = MutableLiveData("")
    val oPhone = MutableLiveData("")
    /**
     * Set through setViewModelAction, and while it is null the success notification is skipped.
     */
    private var mViewModelAction: ViewModelAction? = null


    /**
     * 提交反馈
     */
    open fun onClickSubmit(view: View) {

        if (oContent.value.isNullOrEmpty()) {
            getApp().longToast("您的心思我猜不到哦，请直接吩咐吧~")
            return
        }
        // Contact info is optional: null or empty passes, but 21 or more characters are rejected.
        if ((oPhone.value?.length ?: 0) > 20) {
            getApp().longToast("请正确填写联系方式~")
            return
        }

        executeWithPageState {
            // The Application must implement IAhzyParamsProvider, or these casts throw.
            val packetSha = (getApp() as IAhzyParamsProvider).packetSha
            ahzyApi.feedback(
                Feedback(
                    packetSha,
                    AhzyLib.getUmengChannel(getApp()),
                    oContent.value!!,
                    DevicesIdUtils.getDeviceId(getApp()).base64(),
                    (getApp() as IAhzyParamsProvider).versionCode,
                    oPhone.value
                )
            )
            // The true argument is passed along with the entity, and uploadAll then sends the
            // stored events.
            StatisticsLib.addStatistics(
                StatisticsEntity().apply {
                    name = "system"
                    action = "feedback"
                    StatisticsLib.withDeviceInfo(this)
                },
                true
            )
            StatisticsLib.uploadAll()

            AhzyLib.uploadAsmLogFile()
        }.onSuccess {
            getApp().toast("提交成功，感谢您的反馈")

            mViewModelAction?.onSubmitSuccess()

        }.onError {
            getApp().longToast("提交失败，请稍后再试")
        }
    }

    fun setViewModelAction(action: ViewModelAction) {
        mViewModelAction = action
    }

    interface ViewModelAction {
        fun onSubmitSuccess()
    }
}
