/*
 * Gates requests that carry the NEED-LOGIN header. Without a logged-in user, it returns a local
 * 401 with an empty body and never reaches the network. Otherwise it strips the marker before
 * proceeding. Requests without the header pass through unchanged.
 */
package com.welsalia.common.net

import android.app.Application

import com.welsalia.common.AhzyLib

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE

import org.koin.java.KoinJavaComponent

class AhzyNeedLoginInterceptor : Interceptor {

    private val mApp by lazy {
        KoinJavaComponent.get<Application>(Application::class.java)
    }

    companion object {
        /**
         * A full "name: value" line for marking requests. The check below tests only that the
         * header name is present, not its value.
         */
        const val HEADER_NEED_LOGIN = "NEED-LOGIN: true"
        private const val NEED_LOGIN = "NEED-LOGIN"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        return if (request.header(NEED_LOGIN) != null && !AhzyLib.userIsLogin(mApp)) {
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .body(EMPTY_RESPONSE)
                .message("must login")
                .build()
        } else if (request.header(NEED_LOGIN) != null) {
            chain.proceed(
                request.newBuilder()
                    .removeHeader(NEED_LOGIN)
                    .build()
            )
        } else {
            chain.proceed(request)
        }
    }
}
