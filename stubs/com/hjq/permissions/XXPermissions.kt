// Stand-in for the XXPermissions library: checks runtime permissions with ContextCompat, requests the
// missing ones through the activity's ActivityResultRegistry and reports the granted and the refused
// ones (refused with no rationale left = do not ask again); startPermissionActivity opens the app's
// details page in the system settings.
package com.hjq.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: FragmentActivity) {
    private val permissions = ArrayList<String>()

    fun permission(permission: String) = apply { permissions.add(permission) }

    fun permission(permissions: List<String>) = apply { this.permissions.addAll(permissions) }

    fun request(callback: OnPermissionCallback) {
        val requested = permissions.distinct()
        if (isGranted(activity, requested)) {
            callback.onGranted(requested.toMutableList(), true)
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "XXPermissions#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            val granted = requested.filter {
                result[it] == true || ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            val denied = requested - granted.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
            if (denied.isNotEmpty()) {
                val doNotAskAgain = denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                callback.onDenied(denied.toMutableList(), doNotAskAgain)
            }
        }
        launcher.launch(requested.toTypedArray())
    }

    companion object {
        private val nextKey = AtomicInteger()

        fun isGranted(context: Context, permissions: List<String>): Boolean = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        fun with(activity: FragmentActivity) = XXPermissions(activity)

        fun with(fragment: Fragment) = XXPermissions(fragment.requireActivity())

        /**
         * The permissions argument is ignored and the app's details page always opens, whereas
         * XXPermissions uses the given permissions to pick a settings page that suits them.
         */
        fun startPermissionActivity(activity: FragmentActivity, permissions: List<String>) {
            activity.startActivity(detailsIntent(activity))
        }

        fun startPermissionActivity(fragment: Fragment, permissions: List<String>) {
            fragment.startActivity(detailsIntent(fragment.requireContext()))
        }

        private fun detailsIntent(context: Context) =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    }
}
