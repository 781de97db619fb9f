package com.welsalia.base.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * A request carrying the header `Dynamic-Timeout: <seconds>` gets that connect / read / write
 * timeout instead of the client's; the header itself is not sent.
 */
class DynamicTimeoutInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val seconds = request.header(HEADER)?.toIntOrNull() ?: return chain.proceed(request)
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
            .withReadTimeout(seconds, TimeUnit.SECONDS)
            .withWriteTimeout(seconds, TimeUnit.SECONDS)
            .proceed(request.newBuilder().removeHeader(HEADER).build())
    }

    companion object {
        const val HEADER = "Dynamic-Timeout"
    }
}
