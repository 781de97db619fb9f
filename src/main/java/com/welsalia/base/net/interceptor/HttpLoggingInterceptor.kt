/*
 * An OkHttp interceptor that turns each call into two log messages, one for the request and one
 * for the response with its timing. The level can be changed at any time and is read once per
 * call.
 */
package com.welsalia.base.net.interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request and response (line, headers, body) at Level.BODY; Level.NONE logs nothing.
 */
class HttpLoggingInterceptor(private val logger: Logger) : Interceptor {

    enum class Level { NONE, BODY }

    fun interface Logger {
        fun log(message: String)

        companion object {
            val ANDROID_LOGGER = Logger { Log.d("OkHttp", it) }
        }
    }

    /**
     * Volatile because level() may run on a different thread from the one running requests.
     */
    @Volatile
    private var level = Level.NONE

    fun level(level: Level) = apply { this.level = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == Level.NONE) return chain.proceed(request)

        // writeTo copies the whole request body into memory as UTF-8 text before the request is
        // sent.
        val body = request.body?.let { Buffer().also { b -> it.writeTo(b) }.readUtf8() }
        logger.log("--> ${request.method} ${request.url}\n${request.headers}${body ?: ""}")
        val start = System.nanoTime()
        val response = chain.proceed(request)
        val tookMs = (System.nanoTime() - start) / 1_000_000
        // peekBody copies at most MAX_BODY bytes (1 MiB), so the caller can still read the real
        // response body.
        logger.log("<-- ${response.code} ${request.url} (${tookMs}ms)\n${response.headers}${response.peekBody(MAX_BODY).string()}")
        return response
    }

    private companion object {
        const val MAX_BODY = 1024L * 1024
    }
}
