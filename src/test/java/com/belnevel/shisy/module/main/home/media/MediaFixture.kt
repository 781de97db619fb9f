/*
 * Shared fixture for the media tests. An in-memory ContentProvider registered under the MediaStore
 * authority answers the app's media queries. If the app lacks storage permission, the provider
 * replaces the selection with "0", so the cursor has the right columns but no rows. The Media
 * object seeds that store, drives the main looper, opens the pages the app starts and reads list
 * rows back as text. A test calls installStore first, then add for each file, then opens a page.
 * openStarted and startedFragment both consume the next started intent, so each start can be read
 * only once. connectRenderer sets a renderer property and connects through CastHelper, and reset,
 * called from @After, undoes both.
 */
package com.belnevel.shisy.module.main.home.media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belnevel.shisy.R
import com.belnevel.shisy.common.CastHelper
import com.welsalia.base.util.FragmentHostActivity
import com.belnevel.shisy.module.main.MainActivity
import com.belnevel.shisy.module.main.home.HomeFragment
import com.belnevel.shisy.module.main.home.MediaResourceListBaseFragment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The device's MediaStore for tests: one SQLite table per kind (content://media/external/<kind>/media). */
class TestMediaStore : ContentProvider() {
    /**
     * Created with a null path, so the database lives in memory and each installStore starts
     * empty.
     */
    private lateinit var db: SQLiteDatabase
    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        listOf("images", "audio", "video").forEach {
            db.execSQL("CREATE TABLE $it (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, _data TEXT, duration INTEGER, _size INTEGER, datetaken INTEGER)")
        }
        return true
    }
    /** Like the real store, an app without storage permission sees none of the files. */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        db.query(uri.pathSegments[1], projection, if (context!!.checkCallingOrSelfPermission(Media.STORAGE) == PackageManager.PERMISSION_GRANTED) selection else "0", selectionArgs, null, null, sortOrder)
    /**
     * SQLite assigns _id, and the returned URI is the table URI with that id appended (-1 if the
     * insert failed).
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert(uri.pathSegments[1], null, values))
    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}

object Media {
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the tests read the sp_permission flag from.
     */
    val prefs get() = app.getSharedPreferences("base_sp", Context.MODE_PRIVATE)
    /**
     * The provider's permission check and answer's grant both use this one permission, so they
     * agree.
     */
    const val STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun installStore() = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

    /** Writes a file of [bytes] and records it in MediaStore under [uri]; returns the file. */
    fun add(uri: Uri, name: String, bytes: ByteArray = ByteArray(1024)): File {
        // The file is written to disk so its length and lastModified fill the size and date
        // columns; the default 1024 zero bytes show as 1.0KB.
        val file = File(app.filesDir, name).apply { writeBytes(bytes) }
        app.contentResolver.insert(uri, ContentValues().apply {
            // The title drops the extension, so beach.mp4 gets the title beach.
            put(MediaStore.MediaColumns.TITLE, name.substringBefore('.')); put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            // Every row gets 61 000 ms, which the lists show as 01:01 (one minute, one second).
            put(MediaStore.MediaColumns.DATA, file.path); put(MediaStore.MediaColumns.DURATION, 61_000)
            put(MediaStore.MediaColumns.SIZE, file.length()); put(MediaStore.MediaColumns.DATE_TAKEN, file.lastModified())
        })
        return file
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done] holds (Room works on its own threads). */
    fun waitFor(done: () -> Boolean) {
        // The looper is drained before each check so posted results reach the UI. After 200 rounds
        // with 10 ms sleeps (about two seconds of real time) it gives up, so a stuck condition
        // fails instead of hanging.
        repeat(200) { idle(); if (done()) return; Thread.sleep(10) }
        throw AssertionError("condition not reached")
    }

    /**
     * Collects TextViews depth-first in child order, so the texts come out in layout order, row
     * after row.
     */
    fun texts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the page the app last started (a FragmentHostActivity intent) and returns its fragment. */
    inline fun <reified F : Fragment> openStarted(): F {
        // nextStartedActivity removes the intent from the shadow's queue; a second call sees the
        // next start, or null.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // single() fails if the host holds no fragment of type F, or more than one.
        return host.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Also consumes the next started intent, and returns the fragment class name the host activity
     * would show.
     */
    fun startedFragment(): String? = shadowOf(app).nextStartedActivity.getStringExtra(FragmentHostActivity.EXTRA_FRAGMENT)

    /** The user answers the system storage prompt. */
    fun answer(activity: FragmentActivity, grant: Boolean) {
        // Reads the request the activity made last, so this must be called after the action that
        // asked for permission.
        val request = shadowOf(activity).lastRequestedPermission
        // The grant is recorded before the callback runs, so the code reacting to the result and
        // the provider's check both see it.
        if (grant) shadowOf(app).grantPermissions(STORAGE)
        // A single result entry, paired with the first requested permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        idle()
    }

    /**
     * Gives the RecyclerView a fixed 480×2000 size and lays it out, so row views exist even though
     * the activity is never drawn.
     */
    fun rows(list: Fragment): RecyclerView = list.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 2000)
    }

    /** Texts of the list's rows (name, duration, size). */
    fun shown(list: Fragment) = texts(rows(list)).map { it.text.toString() }.filter { it.isNotEmpty() && it != "投屏" }

    /**
     * Needs a laid-out holder at that position; the !! throws if the row is missing.
     */
    fun row(list: Fragment, position: Int): View = rows(list).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * setup() takes the activity through create, start and resume, and idle then runs the work it
     * posted; the controller is returned so tests can pause and resume it.
     */
    fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /**
     * Expects exactly one HomeFragment among the activity's top-level fragments.
     */
    fun home(main: ActivityController<*> = main()) =
        (main.get() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Opens the list page [start] starts, waits for its two rows and taps row [i]. */
    inline fun <reified L : MediaResourceListBaseFragment<*, *>> tapRow(start: (Any) -> Unit, i: Int) {
        // The start function gets the application as its context, for example
        // VideoListFragment::start.
        start(app)
        val list = openStarted<L>()
        // Callers seed two files of the kind, so a count of two means the query result has reached
        // the adapter.
        waitFor { list.mAdapter.itemCount == 2 }
        row(list, i).performClick()
    }

    /** A renderer on the network, connected through CastHelper. */
    fun connectRenderer() {
        // CastHelper finds renderers from this property; an empty value is used elsewhere to make
        // a cast fail.
        System.setProperty("shisy.dlna.renderers", "Living TV")
        CastHelper.init()
        var asked = false // the manager keeps listeners: later tests' searches must not reconnect
        CastHelper.searchDevice { list -> if (!asked) CastHelper.connectDevice(list.first()) {}.also { asked = true } }
        idle()
        // Throws IllegalStateException if no device got connected once the looper was drained.
        check(CastHelper.oConnectDeviceInfo.get() != null)
    }

    /**
     * Clears the connection and the renderer property so the next test starts with no renderer.
     */
    fun reset() = CastHelper.oConnectDeviceInfo.set(null).also { System.clearProperty("shisy.dlna.renderers") }
}
