// Stand-in for the Alipay SDK's PayTask (billing): no payment can be made here, so payV2 answers
// "6001" (user cancelled) unless a test's own call set `nextResult` for the next payment.
package com.alipay.sdk.app

import android.app.Activity
import android.util.Log

class PayTask(private val activity: Activity) {

    fun payV2(orderInfo: String, showLoading: Boolean): Map<String, String> {
        val status = when {
            orderInfo.isBlank() -> "4000"
            else -> nextResult ?: "6001"
        }
        nextResult = null
        Log.i("PayTask", "payV2 from ${activity.javaClass.simpleName}: $status")
        return mapOf("resultStatus" to status, "memo" to (MEMOS[status] ?: "支付结果未知"))
    }

    companion object {
        /** Set only by tests: the status the next payV2 answers (e.g. "9000"). */
        @Volatile
        var nextResult: String? = null

        private val MEMOS = mapOf("9000" to "支付成功", "6001" to "用户中途取消", "4000" to "订单支付失败")
    }
}
