package com.welsalia.common.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.welsalia.common.net.AdOptions
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Switches and online state as the backend's options last said (kept in preferences, so a start before the
 * answer uses the previous ones), the user's ad-attribution track id and the auditor flag.
 */
object AdOptionUtil {

    private const val KEY_ONLINE = "online"
    private const val KEY_SWITCH_PREFIX = "switch_"
    private const val KEY_TRACK_ID = "track_id"
    private const val KEY_AUDITOR = "auditor_from"

    private var mSp: SharedPreferences? = null
    private var mOnline = false
    private var mSwitches: Map<String, Boolean> = emptyMap()
    private var mTrackId: Long? = null
    private var mAuditorFrom: String? = null

    fun init(context: Context) {
        val sp = context.applicationContext.getSharedPreferences("ahzy_ad_option", Context.MODE_PRIVATE)
        mSp = sp
        mOnline = sp.getBoolean(KEY_ONLINE, false)
        mSwitches = sp.all.filterKeys { it.startsWith(KEY_SWITCH_PREFIX) }
            .map { it.key.removePrefix(KEY_SWITCH_PREFIX) to (it.value as? Boolean ?: false) }.toMap()
        mTrackId = if (sp.contains(KEY_TRACK_ID)) sp.getLong(KEY_TRACK_ID, 0) else null
        mAuditorFrom = sp.getString(KEY_AUDITOR, null)
    }

    /** Loads the options from the backend; false if that failed (the previous ones stay). */
    suspend fun refresh(app: Application): Boolean {
        if (mSp == null) init(app)
        val options: AdOptions = try {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getAdOptions()
        } catch (e: Exception) {
            Timber.w(e, "getAdOptions")
            return false
        }
        mOnline = options.online
        mSwitches = options.switches
        val editor = mSp!!.edit()
        mSp!!.all.keys.filter { it.startsWith(KEY_SWITCH_PREFIX) }.forEach { editor.remove(it) }
        options.switches.forEach { (k, v) -> editor.putBoolean(KEY_SWITCH_PREFIX + k, v) }
        editor.putBoolean(KEY_ONLINE, options.online).apply()
        return true
    }

    /** An auditor sees no ads and the app as not online. */
    fun adIsShow(key: String): Boolean = mAuditorFrom == null && mSwitches[key] == true

    fun appIsOnline(): Boolean = mAuditorFrom == null && mOnline

    fun userIsDefaultTrackId(): Boolean = mTrackId == null || mTrackId == 0L

    fun getUserTrackId(): Long? = mTrackId

    fun setUserTrackId(trackId: Long?) {
        mTrackId = trackId
        mSp?.edit()?.apply { if (trackId == null) remove(KEY_TRACK_ID) else putLong(KEY_TRACK_ID, trackId) }?.apply()
    }

    /** Marks this user as a store reviewer; from says where that was seen. */
    fun setUserIsAuditor(from: String) {
        mAuditorFrom = from
        mSp?.edit()?.putString(KEY_AUDITOR, from)?.apply()
    }
}
