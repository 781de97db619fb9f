/*
 * Persists login state, the current user, the auth token and policy consent in a private
 * SharedPreferences file named ahzy_sp. Users and tokens are stored as JSON through a lazily built
 * Moshi instance with Kotlin reflection support. setUser and getUser share the cached
 * mUser/mUserJson pair, so repeated reads return the same User object while the stored JSON is
 * unchanged. clearUser resets that cache together with the stored user and token. Every write uses
 * commit, so the data is on disk when the call returns.
 */
package com.welsalia.common.common

import android.content.Context
import android.content.SharedPreferences
import com.welsalia.common.AhzyApplication
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object AhzySpHelper {

    private const val KEY_USER = "user"
    private const val KEY_TOKEN = "auth_token_info"
    private const val KEY_TOKEN_TIME = "auth_token_time"
    private const val KEY_HAS_LOGIN = "has_login"
    private const val KEY_FIRST_LOGIN = "first_login"
    private const val KEY_AGREEMENT = "agreement"
    private const val KEY_LAST_LOGIN_TYPE = "last_login_type"

    private val moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    // The stored user is kept in memory too, so its loginType LiveData stays the one callers observe
    private var mUser: User? = null
    /**
     * This is the JSON that the cached mUser was built from, and getUser compares against it to
     * decide whether to parse again.
     */
    private var mUserJson: String? = null

    /**
     * Goes through the application context, so callers may pass any Context.
     */
    private fun sp(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("ahzy_sp", Context.MODE_PRIVATE)

    /**
     * A non-null tokenInfo marks a fresh login, and the token, its save time and both login flags
     * go into the same commit as the user. first_login is true only when has_login was not set
     * before. So the first login stores true, and the second stores false.
     */
    fun setUser(context: Context, user: User, tokenInfo: AuthTokenInfo? = null) {
        mUser = user
        mUserJson = moshi.adapter(User::class.java).toJson(user)
        val editor = sp(context).edit().putString(KEY_USER, mUserJson)
        if (tokenInfo != null) {
            // This is read before the editor sets has_login, so it reflects earlier logins only.
            val hasLogin = sp(context).getBoolean(KEY_HAS_LOGIN, false)
            editor.putString(KEY_TOKEN, moshi.adapter(AuthTokenInfo::class.java).toJson(tokenInfo))
                .putLong(KEY_TOKEN_TIME, System.currentTimeMillis())
                .putBoolean(KEY_FIRST_LOGIN, !hasLogin)
                .putBoolean(KEY_HAS_LOGIN, true)
        }
        editor.commit()
    }

    fun getUser(context: Context): User? {
        val json = sp(context).getString(KEY_USER, null) ?: return null
        // When the stored JSON equals the cached JSON, the same User instance is returned, so
        // observers of its loginType LiveData keep watching the object that is in use.
        if (json == mUserJson) return mUser
        mUserJson = json
        // JSON that cannot be parsed yields null, and that null stays cached against this JSON
        // until the stored string changes.
        mUser = runCatching { moshi.adapter(User::class.java).fromJson(json) }.getOrNull()
        return mUser
    }

    fun clearUser(context: Context) {
        mUser = null
        mUserJson = null
        // has_login, first_login, agreement and the last login type are left in place.
        sp(context).edit().remove(KEY_USER).remove(KEY_TOKEN).remove(KEY_TOKEN_TIME).commit()
    }

    fun getAuthTokenInfo(context: Context): AuthTokenInfo? {
        val json = sp(context).getString(KEY_TOKEN, null) ?: return null
        // Malformed token JSON gives null, the same as when no token is stored.
        return runCatching { moshi.adapter(AuthTokenInfo::class.java).fromJson(json) }.getOrNull()
    }

    /** When the stored token was issued (0 = none). */
    fun getAuthTokenTime(context: Context): Long = sp(context).getLong(KEY_TOKEN_TIME, 0)

    /** Whether the login stored last is the first one on this device. */
    fun isFirstLogin(context: Context): Boolean = sp(context).getBoolean(KEY_FIRST_LOGIN, false)

    /**
     * Stays false until setAgreement is called.
     */
    fun isAgreement(context: Context): Boolean = sp(context).getBoolean(KEY_AGREEMENT, false)

    /**
     * The flag is committed synchronously first, so isAgreement already returns true when
     * onAgreePolicy runs. If the application context is not an AhzyApplication, only the flag is
     * stored.
     */
    fun setAgreement(context: Context) {
        sp(context).edit().putBoolean(KEY_AGREEMENT, true).commit()
        (context.applicationContext as? AhzyApplication)?.onAgreePolicy()
    }

    fun getLastLoginType(context: Context): String? = sp(context).getString(KEY_LAST_LOGIN_TYPE, null)

    fun setLastLoginType(context: Context, type: String) {
        sp(context).edit().putString(KEY_LAST_LOGIN_TYPE, type).commit()
    }
}
