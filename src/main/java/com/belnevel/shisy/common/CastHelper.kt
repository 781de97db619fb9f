/*
 * Drives DLNA casting from one app-wide object: it finds renderers on the network, connects a
 * chosen device, sends a media path to it and stops it, and chains screen recording into a cast.
 * Connecting, casting and stopping all go through one lazily built player instance, and the
 * Application they need is pulled from Koin on first use. A successful connection is published
 * through an observable field, and cast and stop results come back through Boolean callbacks run
 * on the main dispatcher.
 */
package com.belnevel.shisy.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import com.pedro.rtspserver.RecordingService
import com.ykbjson.lib.screening.DLNAManager
import com.ykbjson.lib.screening.DLNAPlayer
import com.ykbjson.lib.screening.bean.DeviceInfo
import com.ykbjson.lib.screening.bean.MediaInfo
import com.ykbjson.lib.screening.listener.DLNAControlCallback
import com.ykbjson.lib.screening.listener.DLNADeviceConnectListener
import com.ykbjson.lib.screening.listener.DLNARegistryListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.fourthline.cling.model.action.ActionInvocation
import org.fourthline.cling.model.meta.Service
import org.koin.java.KoinJavaComponent
import timber.log.Timber

object CastHelper {

    /**
     * Resolved from Koin only on first access, so Koin must already hold an Application by the
     * time any member here touches it.
     */
    private val mApplication: Application by lazy {
        KoinJavaComponent.inject<Application>(Application::class.java).value
    }

    /**
     * One player is shared by connectDevice, offlineDevice, castMedia and stopMirror.
     */
    private val mDLNAPlayer by lazy {
        DLNAPlayer(mApplication)
    }

    /**
     * Set only when onConnect reports success.
     */
    val oConnectDeviceInfo = ObservableField<DeviceInfo>()

    /**
     * Uses a non-null assertion, so a null manager throws here instead of failing later.
     */
    fun init() {
        DLNAManager.getInstance()!!.init(mApplication)
    }

    /**
     * Any failure to register is caught and logged, and the callback is then never called.
     */
    fun searchDevice(callback: (List<DeviceInfo>) -> Unit) {
        try {
            DLNAManager.getInstance()!!.registerListener(object : DLNARegistryListener() {

                override fun onDeviceChanged(deviceInfoList: MutableList<DeviceInfo>) {
                    callback.invoke(deviceInfoList)
                }

            })
        } catch (e: Throwable) {
            Timber.d("connect, error: ${e.stackTraceToString()}")
        }
    }

    /**
     * 连接设备
     */
    fun connectDevice(deviceInfo: DeviceInfo, callback: (Boolean) -> Unit) {
        // Each call replaces the previous connect listener, so only the latest callback hears the
        // result.
        mDLNAPlayer.setConnectListener(object : DLNADeviceConnectListener{
            override fun onConnect(deviceInfo: DeviceInfo?, errorCode: Int) {
                // 100000 is the library's success code for a connection
                val isSucceed = errorCode == 100000
                if (isSucceed) {
                    oConnectDeviceInfo.set(deviceInfo);
                }
                callback.invoke(isSucceed);
            }

            // Disconnect events are ignored.
            override fun onDisconnect(deviceInfo: DeviceInfo?, connectType: Int, errorCode: Int) {

            }

        });
        mDLNAPlayer.connect(mApplication, deviceInfo);
    }

    /**
     * Reports true right after asking the player to disconnect, without waiting for any result.
     */
    fun offlineDevice(callback: (Boolean) -> Unit) {
        mDLNAPlayer.disconnect(mApplication)
        callback.invoke(true)
    }

    fun castMedia(path: String, mediaType: Int, callback: (Boolean) -> Unit) {
        val mediaInfo = MediaInfo()
        // With an empty path, the id and uri stay unset, but the media type is still set and
        // playback is still started.
        if (!TextUtils.isEmpty(path)) {
            // The id is the path's bytes in Base64 without line breaks; for example, the path "a"
            // gives "YQ==".
            mediaInfo.mediaId = Base64.encodeToString(path.toByteArray(), Base64.NO_WRAP)
            mediaInfo.uri = path
        }
        mediaInfo.mediaType = mediaType
        mDLNAPlayer.setDataSource(mApplication, mediaInfo)
        mDLNAPlayer.start(object: DLNAControlCallback {

            override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>) {
                Timber.d("onSuccess, invocation: $invocation")
                // The result is handed to the caller on the main dispatcher rather than on the
                // thread that reported it.
                MainScope().launch {
                    callback.invoke(true)
                }
            }

            override fun onFailure(
                invocation: ActionInvocation<out Service<*, *>>,
                errorCode: Int,
                errorMsg: String,
            ) {
                Timber.d("onFailure, invocation: $invocation, errorCode: $errorCode, errorMsg: $errorMsg")
                MainScope().launch {
                    callback.invoke(false)
                }
            }

            override fun onReceived(
                invocation: ActionInvocation<out Service<*, *>>,
                vararg extra: Any?,
            ) {

            }

        })
    }

    fun requestRecord(activity: Activity) {
        RecordingService.requestRecord(activity)
    }

    fun requestRecord(fragment: Fragment) {
        RecordingService.requestRecord(fragment)
    }

    fun startRecord(application: Application, resultCode: Int, data: Intent?, callback: (Boolean) -> Unit) {
        // The lambda receives a path string from the recording service, which is cast through the
        // same player as any other media.
        RecordingService.startRecord(application, resultCode, data) {
            // media type 2: the recorded screen stream is cast as video
            castMedia(it, 2, callback)
        }
    }

    fun stopMirror(application: Application, callback: (Boolean) -> Unit) {
        // Recording is stopped only after the player confirms the stop; if the stop fails, the
        // recording is left running and false is reported.
        mDLNAPlayer.stop(object : DLNAControlCallback {
            override fun onSuccess(invocation: ActionInvocation<out Service<*, *>>) {
                RecordingService.stopRecord(application)
                MainScope().launch {
                    callback.invoke(true)
                }
            }

            override fun onFailure(invocation: ActionInvocation<out Service<*, *>>, errorCode: Int, errorMsg: String) {
                MainScope().launch {
                    callback.invoke(false)
                }
            }

            override fun onReceived(invocation: ActionInvocation<out Service<*, *>>, vararg extra: Any?) {

            }

        })
    }

}
