package com.welsalia.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.welsalia.base.util.AppUtils
import okhttp3.ResponseBody
import java.io.File
import timber.log.Timber

object UpdateUtil {

    private val BRAND_STORES = mapOf(
        "huawei" to "com.huawei.appmarket",
        "honor" to "com.hihonor.appmarket",
        "xiaomi" to "com.xiaomi.market",
        "redmi" to "com.xiaomi.market",
        "oppo" to "com.heytap.market",
        "oneplus" to "com.heytap.market",
        "realme" to "com.heytap.market",
        "vivo" to "com.bbk.appstore",
        "meizu" to "com.meizu.mstore",
        "samsung" to "com.sec.android.app.samsungapps",
    )

    private fun marketIntent(context: Context, storePackage: String?) =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")).apply {
            storePackage?.let { setPackage(it) }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    private fun startIfResolved(context: Context, intent: Intent): Boolean {
        if (intent.resolveActivity(context.packageManager) == null) return false
        return runCatching { context.startActivity(intent) }.isSuccess
    }

    /** Opens this app's page in the phone maker's own store; false if the phone has none. */
    fun gotoPhoneBrandStore(context: Context): Boolean {
        val store = BRAND_STORES[Build.MANUFACTURER.lowercase()] ?: BRAND_STORES[Build.BRAND.lowercase()] ?: return false
        return startIfResolved(context, marketIntent(context, store))
    }

    /** Opens this app's page in any installed store; false if none handles market:// links. */
    fun gotoAppStore(context: Context): Boolean = startIfResolved(context, marketIntent(context, null))

    fun openYingYongBaoH5(context: Context) {
        val uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=${context.packageName}")
        startIfResolved(context, Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Streams body to path (through a temporary file, so path exists only when complete), reporting progress,
     * then starts the install. A failed download leaves no file.
     */
    fun saveFile(context: Context, body: ResponseBody, path: String, progress: (current: Long, total: Long) -> Unit) {
        val target = File(path)
        val tmp = File("$path.tmp")
        val total = body.contentLength()
        var current = 0L
        try {
            body.byteStream().use { input ->
                tmp.outputStream().use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        progress(current, total)
                    }
                }
            }
            if (!tmp.renameTo(target)) throw java.io.IOException("rename $tmp failed")
        } catch (e: java.io.IOException) {
            // an interrupted download leaves nothing behind, so the next try starts afresh
            Timber.w(e, "saveFile")
            tmp.delete()
            return
        }
        AppUtils.installApp(context, path)
    }
}
