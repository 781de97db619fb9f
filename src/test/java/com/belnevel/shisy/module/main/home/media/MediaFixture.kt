package com.belnevel.shisy.module.main.home.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.welsalia.base.util.FragmentHostActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's MediaStore for tests: one SQLite table per kind (content://media/external/<kind>/media). */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        listOf("images", "audio", "video").forEach {
            db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, duration INTEGER, _size INTEGER, datetaken INTEGER, date_modified INTEGER)")
        }
        return true
    }
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        db.query(uri.pathSegments[1], p, s, a, null, null, o)
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[1], null, values))
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

object Media {
    val app get() = RuntimeEnvironment.getApplication()
    val prefs get() = app.getSharedPreferences("base_sp", Context.MODE_PRIVATE)
    const val STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun installStore() = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

    /** Writes a file of [bytes] and records it in MediaStore under [uri]; returns the file. */
    fun add(uri: Uri, name: String, bytes: ByteArray = ByteArray(1024), duration: Long = 61_000): File {
        val file = File(app.filesDir, name).apply { writeBytes(bytes) }
        app.contentResolver.insert(uri, contentValuesOf(
            MediaStore.MediaColumns.TITLE to name.substringBefore('.'), MediaStore.MediaColumns.DISPLAY_NAME to name,
            MediaStore.MediaColumns.DATA to file.path, MediaStore.MediaColumns.DURATION to duration,
            MediaStore.MediaColumns.SIZE to file.length(), MediaStore.MediaColumns.DATE_TAKEN to file.lastModified()))
        return file
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (Room writes finish on its own threads). */
    fun waitFor(done: () -> Boolean) {
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("condition not reached")
    }

    fun texts(root: View, text: String): List<View> = when {
        root is TextView && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Opens the page the app last started (a FragmentHostActivity intent) and returns its fragment. */
    inline fun <reified F : Fragment> openStarted(): F {
        val intent: Intent = shadowOf(app).nextStartedActivity
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        idle()
        return host.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    fun startedFragment(): String? = shadowOf(app).nextStartedActivity?.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT)

    /** The user answers the system storage prompt. */
    fun answer(activity: FragmentActivity, grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        if (grant) shadowOf(app).grantPermissions(STORAGE)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        idle()
    }

    fun rows(list: Fragment): RecyclerView {
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 480, 2000)
        return rv
    }

    fun row(list: Fragment, position: Int): View = rows(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** A renderer on the network, connected through CastHelper. */
    fun connectRenderer() {
        System.setProperty("shisy.dlna.renderers", "Living TV")
        CastHelper.init()
        CastHelper.searchDevice { list -> list.firstOrNull()?.let { CastHelper.connectDevice(it) {} } }
        idle()
        check(CastHelper.oConnectDeviceInfo.get() != null)
    }

    fun reset() {
        System.clearProperty("shisy.dlna.renderers")
        CastHelper.oConnectDeviceInfo.set(null)
    }
}
