/*
 * Runs screen capture as an RTSP stream inside a bound Android service. The caller first calls
 * requestRecord to ask the user for screen-capture permission, then passes the result to
 * startRecord. startRecord binds the service, and once it is connected, the binder prepares and
 * starts the RtspServerDisplay stream and passes its URL back to the caller. The service goes to
 * the foreground as soon as it is created. The stream stops when the service is destroyed, which
 * stopRecord can bring about by unbinding. The companion keeps a single ServiceConnection, so only
 * one recording binding exists at a time.
 */
package com.pedro.rtspserver

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.fragment.app.Fragment
import com.pedro.rtsp.rtsp.VideoCodec
import com.pedro.rtsp.utils.ConnectCheckerRtsp

class RecordingService : Service(), ConnectCheckerRtsp {

    /**
     * Built lazily on first use, normally the first binder call. The service passes itself in, and
     * it implements ConnectCheckerRtsp, whose callbacks below only log.
     */
    private val mDisplayRtspServer by lazy { RtspServerDisplay(this, true, this, 1935) }
    /**
     * Created on the first onBind and returned by every later bind, so all clients of this service
     * drive the same server.
     */
    private val mRecordingServiceIBinder by lazy {
        object : RecordingServiceIBinder() {
            /**
             * Order matters here: the projection result is handed over first, then the codec,
             * video and audio are set up, and startStream runs last with everything in place.
             */
            override fun requestRecordSuccess(resultCode: Int, data: Intent?) {
                mDisplayRtspServer.setIntentResult(resultCode, data)
                mDisplayRtspServer.setVideoCodec(VideoCodec.H265)
                mDisplayRtspServer.prepareVideo(1920, 1080, 30, 3686400, 0, 320)
                // From Android Q, the code tries internal audio first. If that returns false or
                // throws, it falls back to prepareAudio; below Q, it always uses prepareAudio. For
                // example, if prepareInternalAudio throws, isSuccess is false, exceptionOrNull is
                // non-null and prepareAudio runs once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val internalAudioResult = runCatching {
                        mDisplayRtspServer.prepareInternalAudio()
                    }
                    if (internalAudioResult.isSuccess) {
                        if (internalAudioResult.getOrNull() == false) {
                            mDisplayRtspServer.prepareAudio()
                        }
                    }

                    if (internalAudioResult.exceptionOrNull() != null) {
                        mDisplayRtspServer.prepareAudio()
                    }
                } else {
                    mDisplayRtspServer.prepareAudio()
                }
                mDisplayRtspServer.startStream()
            }

            /**
             * Reads endPointConnection from the shared server; startRecord calls this right after
             * requestRecordSuccess has started the stream.
             */
            override fun getRtspUrl(): String {
                return mDisplayRtspServer.endPointConnection
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
        // Besides creating the channel, this also calls startForeground, so the service is in the
        // foreground before any client can bind and start capture.
        createNotificationChannel()
    }

    override fun onBind(intent: Intent?): IBinder {
        return mRecordingServiceIBinder
    }

    /**
     * Stops the stream before the service goes away, so capture does not outlive the service.
     */
    override fun onDestroy() {
        mDisplayRtspServer.stopStream()
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        val builder = Notification.Builder(applicationContext)
        val nfIntent = Intent()

        var pendingIntent: PendingIntent? = null
        nfIntent.let {
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                nfIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        builder.setContentIntent(pendingIntent) // 设置PendingIntent
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    this.resources,
                    R.drawable.notification_logo
                )
            ) // 设置下拉列表中的图标(大图标)
            .setSmallIcon(R.drawable.notification_logo)
            .setContentText("正在投屏...") // 设置上下文内容
            .setWhen(System.currentTimeMillis()) // 设置该通知发生的时间

        // From Android O, a notification needs a channel. The builder's channel id has to match
        // the channel created just below, and both use the same id string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("cast")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel("cast", "投屏", NotificationManager.IMPORTANCE_LOW)
            nm.createNotificationChannel(channel)
        }

        val notification = builder.build() // 获取构建好的Notification
        // Set after build, so it overrides whatever defaults the builder produced.
        notification.defaults = Notification.DEFAULT_SOUND //设置为默认的声音
        // 110 is the notification id that startForeground posts under; it has nothing to do with
        // REQUEST_CODE_PROJECTION.
        startForeground(110, notification)
    }


    /**
     * Each ConnectCheckerRtsp callback only logs its name. The reason, URL and bitrate arguments
     * are not used or passed to the caller.
     */
    override fun onAuthErrorRtsp() {
        Log.d(TAG, "onAuthErrorRtsp")
    }

    override fun onAuthSuccessRtsp() {
        Log.d(TAG, "onAuthSuccessRtsp")
    }

    override fun onConnectionFailedRtsp(reason: String) {
        Log.d(TAG, "onConnectionFailedRtsp")
    }

    override fun onConnectionStartedRtsp(rtspUrl: String) {
        Log.d(TAG, "onConnectionStartedRtsp")
    }

    override fun onConnectionSuccessRtsp() {
        Log.d(TAG, "onConnectionSuccessRtsp")
    }

    override fun onDisconnectRtsp() {
        Log.d(TAG, "onDisconnectRtsp")
    }

    override fun onNewBitrateRtsp(bitrate: Long) {
        Log.d(TAG, "onNewBitrateRtsp")
    }

    companion object {
        private const val TAG = "RecordingService"

        const val REQUEST_CODE_PROJECTION = 1101

        /**
         * Only the most recent connection is kept; startRecord unbinds the one before it, and
         * stopRecord unbinds it.
         */
        private var mServiceConnection: ServiceConnection? = null

        /**
         * Accepts only an Activity or a Fragment; any other argument does nothing. The result
         * comes back to the caller's onActivityResult under REQUEST_CODE_PROJECTION, and its
         * resultCode and data are what startRecord expects.
         */
        fun requestRecord(any: Any) {
            val projectionManager: MediaProjectionManager?
            if (any is Activity) {
                projectionManager = any.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                any.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_PROJECTION)
            } else if (any is Fragment) {
                projectionManager = any.requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                any.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_CODE_PROJECTION)
            }
        }

        /**
         * Drops any previous binding first, so a repeated call replaces the old connection instead
         * of adding a second one.
         */
        fun startRecord(application: Application, resultCode: Int, data: Intent?, getRtspUrlCallback: ((String) -> Unit)) {
            stopRecord(application)
            mServiceConnection = object : ServiceConnection {
                // Setup runs only if the binder is a RecordingServiceIBinder. Otherwise nothing
                // starts, and the callback is never invoked. The callback is called with the URL
                // only after requestRecordSuccess has returned.
                override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                    (binder as? RecordingServiceIBinder)?.let {
                        it.requestRecordSuccess(resultCode, data)
                        getRtspUrlCallback(it.getRtspUrl())
                    }
                }

                // Left empty, so mServiceConnection stays set after an unexpected disconnect, and
                // the next stopRecord still unbinds it.
                override fun onServiceDisconnected(name: ComponentName?) {

                }
            }
            // BIND_AUTO_CREATE creates the service if it is not running, which runs onCreate and
            // startForeground before onServiceConnected.
            application.bindService(
                Intent(application, RecordingService::class.java),
                mServiceConnection!!,
                Context.BIND_AUTO_CREATE
            )
        }

        fun stopRecord(application: Application) {
            // This is a no-op if startRecord was never called or the connection is already unbound.
            mServiceConnection?.let {
                // The service is only bound, never started. If no other client is bound, unbinding
                // lets the system destroy it, and onDestroy then stops the stream.
                application.unbindService(it)
                mServiceConnection = null
            }
        }

        /**
         * Clients reach the service through this type only by casting the raw IBinder, so the cast
         * in onServiceConnected holds only for a binder from the same process.
         */
        abstract class RecordingServiceIBinder : Binder() {

            abstract fun getRtspUrl(): String
            abstract fun requestRecordSuccess(resultCode: Int, data: Intent?)

        }

    }

}
