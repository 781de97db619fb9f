/*
 * Hands an apk file to whichever app handles the package archive type. The new-task flag lets a
 * non-activity context start it.
 */
package com.welsalia.base.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

object AppUtils {

    /**
     * Hands the apk at apkPath to the system installer.
     */
    fun installApp(context: Context, apkPath: String) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(File(apkPath)), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
