/*
 * Runs a repeating 30-minute countdown for the VIP screen and formats it for data-binding views.
 * The start time is saved on first construction, so later instances resume the same cycle.
 * countDowns then ticks the LiveData down, and three binding adapters split it into minute, second
 * and fraction text.
 */
package com.belnevel.shisy.module.vip

import android.app.Application
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.ktx.spGetLong
import com.welsalia.base.ktx.spPutApply
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.belnevel.shisy.data.constant.CommonConstants
import java.util.Calendar
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipViewModel(app: Application) : AhzyVipViewModel(app) {

    // 会员商品信息1
    val oVipBack1GoodInfo = MutableLiveData<GoodInfo>()

    // 会员商品信息2
    val oVipBack2GoodInfo = MutableLiveData<GoodInfo>()

    // 会员倒计时 30:00 毫秒数
    val oCountDown = MutableLiveData<Long>(0)


    init {
        // A stored value of 0 means the countdown has never started.
        val countDownStart = app.spGetLong(CommonConstants.SP_VIP_COUNT_DOWN_START)
        // Otherwise, elapsed time modulo 30 minutes finds the position in the current cycle. For
        // example, 45 minutes elapsed leaves 30 - 15 = 15 minutes.
        if (countDownStart == 0L) {
            // 记录倒计时开始时间
            app.spPutApply(CommonConstants.SP_VIP_COUNT_DOWN_START, Calendar.getInstance().timeInMillis)
            // Starts one millisecond below 30:00, so the minute text shows 29 rather than 30.
            oCountDown.value = 30 * 60 * 1000L - 1
        } else {
            // 获取倒计时已经过去的时间
            val timeDiffer = Calendar.getInstance().timeInMillis - countDownStart
            // 30分钟的毫秒数减去已过时间对30分钟取余，才是当前倒计时
            oCountDown.value = 30 * 60 * 1000L - timeDiffer % (30 * 60 * 1000L)
        }
    }


    // 倒计时
    fun countDowns() {

        launch {

            var delayMillis = Random.nextLong(10, 50)

            delay(delayMillis)

            while (true) {

                // Subtracts the delay just waited, so the value only roughly follows real time.
                // init always sets the value, so the !! has a value to read.
                var remaining = oCountDown.value!! - delayMillis
                // On reaching zero the cycle restarts just under 30 minutes instead of stopping.
                if (remaining <= 0L) {
                    remaining = 30 * 60 * 1000L - 1
                    oCountDown.value = remaining
                } else {
                    oCountDown.value = remaining
                }

                delayMillis = Random.nextLong(10, 50)
                delay(delayMillis)

            }

        }

    }


    companion object {

        @JvmStatic
        @BindingAdapter("bindCountDownMinute")
        fun bindCountDownMinute(textView: TextView, millis: Long) {
            // Whole minutes padded to two digits, e.g. 1,799,999 ms gives 29.
            val m = millis / 1000 / 60
            textView.text = if (m < 10) {
                "0$m"
            } else {
                "$m"
            }
        }

        @JvmStatic
        @BindingAdapter("bindCountDownSecond")
        fun bindCountDownSecond(textView: TextView, millis: Long) {
            // Seconds within the minute: 1,799,999 % 60,000 = 59,999, giving 59.
            val s = (millis % (60 * 1000) / 1000)
            textView.text = if (s < 10) {
                "0$s"
            } else {
                "$s"
            }
        }

        @JvmStatic
        @BindingAdapter("bindCountDownMillis")
        fun bindCountDownMillis(textView: TextView, millis: Long) {
            // Always two digits: 999 drops its last digit to 99, 7 becomes 07, and 10 to 99 stay
            // unchanged.
            val m = millis % 1000
            textView.text = if (m < 10) {
                "0$m"
            } else if (m >= 100) {
                "${m / 10}"
            } else {
                "$m"
            }
        }

    }


}
