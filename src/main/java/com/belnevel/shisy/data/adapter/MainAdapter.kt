/*
 * Data-binding adapters that write formatted durations and file sizes into TextViews and load a
 * video's first frame into an ImageView through Glide. The binding framework calls each top-level
 * function for its named XML attribute, and the functions share no state.
 */
package com.belnevel.shisy.data.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.Formatter
import java.util.Locale

/**
 * 时间转化为[00:00]
 */
@BindingAdapter("bindDuration")
fun bindDuration(textView: TextView, duration: Long?) {
    // A null duration counts as zero, and minutes are not capped at 60, so 3,725,000 ms gives min
    // 62 and second 5 and shows 62:05.
    val min = (duration ?: 0) / (1000 * 60)
    val second = ((duration ?: 0) % (1000 * 60) / 1000)
    textView.text = "${if (min < 10) "0$min" else "$min"}:${if (second < 10) "0$second" else "$second"}"
}

/**
 * 第一帧图片
 */
@BindingAdapter("bindVideoOnceImage")
fun bindVideoOnceImage(imageView: ImageView, path: String) {
    // frame(0) requests the frame at time zero, and centerCrop fills the view.
    val options: RequestOptions = RequestOptions().frame(0).centerCrop()
    Glide.with(imageView.context).asBitmap().load(path).apply(options).into(imageView)
}

/**
 * 显示媒体资源大小
 */
@BindingAdapter("bindFileSize")
fun bindFileSize(textView: TextView, size: Long) {
    // Units step by 1024. For example, 1,572,864 bytes reaches the MB branch and shows 1.5MB.
    // Values under 1024 stay Double, so 512 bytes shows 512.0B.
    val fileSize = size.toDouble()
    if (fileSize < 1024) {
        // 小于 1KB，显示为字节
        textView.text = "${fileSize}B"
    } else if (fileSize < 1024 * 1024) {
        // 小于 1MB，显示为 KB
        val sizeInKB = fileSize / 1024
        // Multiplying by 100, rounding to a Long and dividing by 100.0 keeps at most two decimals,
        // so 1.23456 becomes 1.23.
        val roundedSize = Math.round(sizeInKB * 100) / 100.0 // 保留两位小数
        textView.text = "${roundedSize}KB"
    } else if (fileSize < 1024 * 1024 * 1024) {
        // 小于 1GB，显示为 MB
        val sizeInMB = fileSize / (1024 * 1024)
        val roundedSize = Math.round(sizeInMB * 100) / 100.0 // 保留两位小数
        textView.text = "${roundedSize}MB"
    } else {
        // 大于等于 1GB，显示为 GB
        val sizeInGB = fileSize / (1024 * 1024 * 1024)
        val roundedSize = Math.round(sizeInGB * 100) / 100.0 // 保留两位小数
        textView.text = "${roundedSize}GB"
    }
}

@BindingAdapter("bindDuration2")
fun bindDuration2(textView: TextView, timeMs: Long?) {
    val builder = StringBuilder()
    // The formatter writes into builder, and setLength(0) clears it first. Hours are not wrapped,
    // so 3,725,000 ms shows 01:02:05.
    val formatter = Formatter(builder, Locale.getDefault())
    val totalSeconds = (timeMs ?: 0) / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    builder.setLength(0)
    textView.text = formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
}
