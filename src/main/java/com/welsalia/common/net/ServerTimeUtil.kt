/*
 * Tracks the offset between the server and device clocks and persists it. Before setServerTime
 * runs in this process, getServerTime applies the last saved offset, or zero.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.base.ktx.spGetLong
import com.welsalia.base.ktx.spPutApply
import org.koin.java.KoinJavaComponent

object ServerTimeUtil {
    private var mDiffTime: Long? = null
    private val mSpDiffTime by lazy {
        KoinJavaComponent.get<Application>(Application::class.java).spGetLong("sp_diff_time", 0L)
    }

    fun hasDiffTime(): Boolean {
        return mDiffTime != null
    }

    fun setServerTime(time: Long) {
        // A server time of 1000500 with a device time of 1000000 stores 500.
        mDiffTime = time - System.currentTimeMillis()
        KoinJavaComponent.get<Application>(Application::class.java).spPutApply("sp_diff_time", mDiffTime!!)
    }

    fun getServerTime(): Long {
        return System.currentTimeMillis() + (mDiffTime ?: mSpDiffTime)
    }
}
