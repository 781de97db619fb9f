// Stand-in for pedroSG94 rtsp's VideoCodec (only the codec RecordingService picks).
package com.pedro.rtsp.rtsp

enum class VideoCodec {
    H265
}
