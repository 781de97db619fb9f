/*
 * Keeps a queue of StatisticsEntity events in memory, can mirror it as a JSON list in the
 * "ahzy_statistics" preferences, and sends it through AhzyApi. init reloads the saved list at
 * startup, withDeviceInfo stamps device and app fields on an event, addStatistics queues it, and
 * uploadAll sends a snapshot of the queue. mPending is guarded by synchronizing on itself, and
 * mUploadLock makes uploads run one at a time. init clears the queue before loading, so events
 * added before it runs are dropped.
 */
package com.welsalia.statistics

import android.app.Application
import android.content.Context
import android.os.Build
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.base64
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * Collects statistics events and uploads them to the backend. Adding one with persist = true writes the pending
 * events to preferences, so they survive the app being killed before the upload.
 */
object StatisticsLib {

    /**
     * Preferences key under which the whole pending list is stored as one JSON string.
     */
    private const val KEY_PENDING = "pending"

    /**
     * Every read and write of this list happens inside synchronized(mPending), including
     * savePending, which is only called from within such blocks.
     */
    private val mPending = mutableListOf<StatisticsEntity>()
    /**
     * Held across a whole upload, so concurrent uploadAll calls run one after another instead of
     * sending the same snapshot twice.
     */
    private val mUploadLock = Mutex()
    /**
     * Built once on first use; the parameterized type is needed because List's element type is
     * erased at runtime.
     */
    private val mListAdapter by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter<List<StatisticsEntity>>(Types.newParameterizedType(List::class.java, StatisticsEntity::class.java))
    }

    /**
     * Resolved through Koin on every read, so an Application must be registered in Koin before sp,
     * withDeviceInfo or savePending run.
     */
    private val app: Application get() = KoinJavaComponent.get(Application::class.java)

    /**
     * Same file name init reads, so the saved and loaded lists match.
     */
    private fun sp() = app.getSharedPreferences("ahzy_statistics", Context.MODE_PRIVATE)

    /** Loads the events a previous run left unsent. */
    fun init(context: Context) {
        // Uses the caller's context instead of app, so loading does not depend on Koin; the value
        // is null when nothing was saved.
        val json = context.getSharedPreferences("ahzy_statistics", Context.MODE_PRIVATE).getString(KEY_PENDING, null)
        synchronized(mPending) {
            mPending.clear()
            // runCatching turns a parse exception into null, so a corrupt saved list leaves an
            // empty queue instead of crashing init.
            json?.let { runCatching { mListAdapter.fromJson(it) }.getOrNull() }?.let { mPending.addAll(it) }
        }
    }

    /**
     * With persist = true the whole queue is rewritten under the same lock, so the stored JSON
     * matches the queue at that moment. With persist = false the event stays in memory only, until
     * a later save writes the full queue, including this event.
     */
    fun addStatistics(entity: StatisticsEntity, persist: Boolean) {
        synchronized(mPending) {
            mPending.add(entity)
            if (persist) savePending()
        }
    }

    fun withDeviceInfo(entity: StatisticsEntity) {
        // Read once into a local, because each read of the property is a Koin lookup.
        val app = app
        entity.deviceId = DevicesIdUtils.getDeviceId(app).base64()
        entity.brand = Build.BRAND
        entity.model = Build.MODEL
        entity.osVersion = Build.VERSION.SDK_INT
        // Stays null unless the Application implements IAhzyParamsProvider.
        entity.versionCode = (app as? IAhzyParamsProvider)?.versionCode
        entity.channel = AhzyLib.getUmengChannel(app)
    }

    /** Sends every pending event; those sent are dropped, a failure keeps them for the next call. */
    suspend fun uploadAll(): Boolean = withContext(Dispatchers.IO) { mUploadLock.withLock { upload() } }

    private suspend fun upload(): Boolean {
        // A copy is taken under the lock so the network call runs without holding the monitor.
        // Events added meanwhile are not in the batch and stay queued.
        val batch = synchronized(mPending) { mPending.toList() }
        // An empty queue counts as success and sends no request.
        if (batch.isEmpty()) return true
        try {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).uploadStatistics(batch)
        } catch (e: Exception) {
            Timber.w(e, "uploadStatistics")
            // On failure nothing is removed, so the same events are sent again by the next upload.
            return false
        }
        synchronized(mPending) {
            // Events are matched by identity (===), so only the objects actually sent are dropped.
            // Example: queue [a, b], batch [a, b], c added during the call; afterwards the queue
            // is [c].
            mPending.removeAll { sent -> batch.any { it === sent } }
            // Rewrites the saved list so sent events do not come back at the next init.
            savePending()
        }
        return true
    }

    private fun savePending() {
        // Serializes the entire current queue; apply writes to disk asynchronously.
        sp().edit().putString(KEY_PENDING, mListAdapter.toJson(mPending)).apply()
    }
}
