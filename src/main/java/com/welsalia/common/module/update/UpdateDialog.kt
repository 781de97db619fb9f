/*
 * Shows an update prompt with the release notes and, on confirm, either opens a store or downloads
 * the APK for versionCode into the cache directory and installs it. The init block builds the view
 * from the optional ids in AhzyLib.ahzyConfig. onClick sends the confirm button to gotoAppStore or
 * downloadInstallApk, and gotoAppStore itself falls back to downloadInstallApk when no store
 * opens. A failed download clears useDownloadUrl and downloadUrl and then re-enters gotoAppStore
 * on the main thread, so that second pass skips the direct download.
 */
package com.welsalia.common.module.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.welsalia.base.util.AppUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.UpdateUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

/**
 * versionCode names the cached APK file; useDownloadUrl and downloadUrl are vars because a failed
 * download clears them.
 */
class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean = false,
    private var useDownloadUrl: Boolean = false,
    private var downloadUrl: String? = null
) : Dialog(context, R.style.mydialog),
    View.OnClickListener {
    private lateinit var mUpdateLaterBtn: TextView
    private lateinit var mUpdateNowBtn: TextView

    init {
        // Each optional id replaces a default: a null layout id uses dialog_update, and a null
        // drawable id leaves the layout's own image or background.
        val ahzyConfig = AhzyLib.ahzyConfig

        // 配置布局
        setContentView(ahzyConfig.updateDialogLayoutId ?: R.layout.dialog_update)

        // 配置顶部背景图
        ahzyConfig.updateDialogTopDrawableId?.let { findViewById<ImageView>(R.id.topImage).setImageResource(it) }

        // 配置更新内容
        findViewById<TextView>(R.id.updateContent).text = content
        mUpdateLaterBtn = findViewById(R.id.updateCancel)
        mUpdateNowBtn = findViewById(R.id.updateConfirm)

        // 配置按钮背景
        ahzyConfig.updateBtnBgDrawableId?.let {
            mUpdateNowBtn.background = AppCompatResources.getDrawable(context, it)
        }
        mUpdateLaterBtn.setOnClickListener(this)
        mUpdateNowBtn.setOnClickListener(this)
        // With forceUpdate the later button is removed and cancelling is disabled below, so the
        // dialog offers no way to close itself.
        if (forceUpdate) {
            mUpdateLaterBtn.visibility = View.GONE
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.updateCancel -> {
                dismiss()
            }
            R.id.updateConfirm -> {
                // A direct download needs both useDownloadUrl true and a non-empty URL. If
                // useDownloadUrl is false but a URL is set, gotoAppStore downloads only after both
                // store attempts return false.
                if (!useDownloadUrl || downloadUrl.isNullOrEmpty()) {
                    gotoAppStore()
                    return
                }
                // Buttons are disabled only when a new download was launched. A cached APK opens
                // the installer and leaves them enabled.
                if (downloadInstallApk()) {
                    mUpdateLaterBtn.isEnabled = false
                    mUpdateNowBtn.isEnabled = false
                }
            }
            else -> {
            }
        }
    }

    internal fun gotoAppStore() {
        if (UpdateUtil.gotoPhoneBrandStore(context)) {
            return
        }
        if (UpdateUtil.gotoAppStore(context)) {
            return
        }
        if (!downloadUrl.isNullOrEmpty()) {
            if (downloadInstallApk()) {
                mUpdateLaterBtn.isEnabled = false
                mUpdateNowBtn.isEnabled = false
            }
            return
        }
        UpdateUtil.openYingYongBaoH5(context)
    }

    private fun downloadInstallApk(): Boolean {
        // The external cache is used unless it is null. For example, versionCode 57 gives
        // <cache>/57.apk, and an existing file for the same version is installed without
        // downloading.
        val path = context.externalCacheDir?.path ?: context.cacheDir.path
        val apkPath = "$path/$versionCode.apk"
        if (File(apkPath).exists()) {
            AppUtils.installApp(context, apkPath)
            // Nothing runs in the background here, so false tells callers to keep the buttons
            // enabled.
            return false
        }
        MainScope().launch(Dispatchers.IO) {
            val responseBody = try {
                // downloadUrl!! relies on both callers having checked it is non-empty. AhzyApi is
                // resolved from Koin at call time.
                KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.download(downloadUrl!!)
            } catch (e: Exception) {
                // 下载地址不可用, 改走应用商店
                useDownloadUrl = false
                downloadUrl = null
                // gotoAppStore touches views and starts activities, so it runs on the main thread.
                withContext(Dispatchers.Main) {
                    gotoAppStore()
                }
                return@launch
            }
            UpdateUtil.saveFile(
                context,
                responseBody,
                apkPath
            ) { current, total ->
                mUpdateNowBtn.post {
                    // Integer percent: 5,000,000 of 20,000,000 gives 25%. A total of 0 or less
                    // shows 0% instead of dividing by zero.
                    mUpdateNowBtn.text = "${if (total > 0) current * 100 / total else 0}%"
                }
            }
        }
        return true
    }
}
