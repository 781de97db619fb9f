/*
 * Typed helpers over one private SharedPreferences file, for Context and Fragment receivers. All
 * writes go through a single type switch that accepts Boolean, Long and String. apply writes in
 * the background, while commit blocks and returns whether the write succeeded.
 */
package com.welsalia.base.ktx

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment

private fun Context.sp(): SharedPreferences = getSharedPreferences("base_sp", Context.MODE_PRIVATE)

/**
 * Any other type, Int included, throws before anything is written.
 */
private fun SharedPreferences.Editor.put(key: String, value: Any): SharedPreferences.Editor = when (value) {
    is Boolean -> putBoolean(key, value)
    is Long -> putLong(key, value)
    is String -> putString(key, value)
    else -> throw IllegalArgumentException("Unsupported preference type: ${value.javaClass.name}")
}

fun Context.spGetBoolean(key: String, default: Boolean): Boolean = sp().getBoolean(key, default)

fun Fragment.spGetBoolean(key: String, default: Boolean): Boolean = requireContext().spGetBoolean(key, default)

/**
 * Returns null when the key is absent.
 */
fun Context.spGetString(key: String): String? = sp().getString(key, null)

fun Context.spGetLong(key: String, default: Long = 0L): Long = sp().getLong(key, default)

fun Context.spPutApply(key: String, value: Any) = sp().edit().put(key, value).apply()

fun Fragment.spPutApply(key: String, value: Any) = requireContext().spPutApply(key, value)

fun Fragment.spPutCommit(key: String, value: Any): Boolean = requireContext().sp().edit().put(key, value).commit()
