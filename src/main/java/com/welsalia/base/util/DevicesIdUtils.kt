package com.welsalia.base.util

import android.content.Context
import java.util.UUID

object DevicesIdUtils {

    /**
     * A random id made on first use and kept in SharedPreferences, so it stays the same until
     * the app's data is cleared.
     */
    @Synchronized
    fun getDeviceId(context: Context): String {
        val sp = context.getSharedPreferences("base_device", Context.MODE_PRIVATE)
        return sp.getString("device_id", null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString("device_id", it).apply()
        }
    }
}
