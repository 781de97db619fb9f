// Stand-in for pedroSG94 RTSP-Server's RtspServerDisplay: a plain renderer of the screen stream. It
// keeps the capture consent and the prepared video/audio settings, starts and stops the stream
// (reporting to the ConnectCheckerRtsp) and gives its endpoint rtsp://<this machine's address>:<port>/.
package com.pedro.rtspserver

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.pedro.rtsp.rtsp.VideoCodec
import com.pedro.rtsp.utils.ConnectCheckerRtsp
import java.net.Inet4Address
import java.net.NetworkInterface

class RtspServerDisplay(
    context: Context,
    useOpengl: Boolean,
    private val connectChecker: ConnectCheckerRtsp,
    private val port: Int
) {
    private var resultCode = Activity.RESULT_CANCELED
    private var videoCodec = VideoCodec.H265
    private var video: String? = null
    private var audio: String? = null
    private var streaming = false

    val endPointConnection: String
        get() = "rtsp://${localAddress()}:$port/"

    fun setIntentResult(resultCode: Int, data: Intent?) {
        this.resultCode = if (data != null) resultCode else Activity.RESULT_CANCELED
    }

    fun setVideoCodec(codec: VideoCodec) {
        videoCodec = codec
    }

    /**
     * Only checks for positive numbers and records them; the library sets up a video encoder here
     * and returns false when that fails.
     */
    fun prepareVideo(width: Int, height: Int, fps: Int, bitrate: Int, rotation: Int, dpi: Int): Boolean {
        if (width <= 0 || height <= 0 || fps <= 0 || bitrate <= 0) return false
        video = "$videoCodec ${width}x$height@$fps ${bitrate}bps rot $rotation dpi $dpi"
        return true
    }

    /** Capturing the device's own sound needs Android 10 and the screen-capture consent. */
    fun prepareInternalAudio(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || resultCode != Activity.RESULT_OK) return false
        audio = "internal"
        return true
    }

    fun prepareAudio(): Boolean {
        audio = "microphone"
        return true
    }

    /**
     * Nothing is encoded or served: this only logs and reports the endpoint, unlike the library,
     * which captures, encodes and serves the screen over RTSP.
     */
    fun startStream() {
        when {
            streaming -> return
            resultCode != Activity.RESULT_OK -> connectChecker.onConnectionFailedRtsp("no screen capture consent")
            video == null -> connectChecker.onConnectionFailedRtsp("video not prepared")
            else -> {
                streaming = true
                Log.i(TAG, "streaming $video, audio $audio at $endPointConnection")
                connectChecker.onConnectionStartedRtsp(endPointConnection)
            }
        }
    }

    fun stopStream() {
        if (!streaming) return
        streaming = false
        Log.i(TAG, "stream stopped at $endPointConnection")
        connectChecker.onDisconnectRtsp()
    }

    private fun localAddress(): String = runCatching {
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull() ?: "127.0.0.1"

    private companion object {
        const val TAG = "RtspServerDisplay"
    }
}
