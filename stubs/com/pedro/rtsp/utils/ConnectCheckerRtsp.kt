// Stand-in for pedroSG94 rtsp's ConnectCheckerRtsp: hears the stream server's events.
package com.pedro.rtsp.utils

interface ConnectCheckerRtsp {
    fun onConnectionStartedRtsp(rtspUrl: String)
    fun onConnectionSuccessRtsp()
    fun onConnectionFailedRtsp(reason: String)
    fun onNewBitrateRtsp(bitrate: Long)
    fun onDisconnectRtsp()
    fun onAuthErrorRtsp()
    fun onAuthSuccessRtsp()
}
