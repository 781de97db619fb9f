/*
 * Retries a failed request against the next entry of mDomainList, but only when the original host
 * equals the first entry. doRequest recurses with an increasing index and closes the previous
 * response on each step. It stops at the first successful response or at the last domain, whose
 * result is returned whether it succeeded or not.
 */
package com.welsalia.common.net

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class AhzyMultipleDomainInterceptor(
    private val mDomainList: Array<String>,
) : Interceptor {

    private var mIsAhzyPrimaryDomain: Boolean = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        mIsAhzyPrimaryDomain = isAhzyPrimaryDomain(request.url.host)
        return doRequest(chain, request, 0)
    }

    @Throws(IOException::class)
    private fun doRequest(
        chain: Interceptor.Chain,
        request: Request,
        nowIndex: Int,
        nowResponse: Response? = null
    ): Response {

        Timber.d("doRequest, url: ${request.url}")
        val response = runCatching {

            nowResponse?.close()
            // An exception from proceed becomes null, so a network error and a non-2xx response
            // both count as failure.
            val response : Response? =  runCatching { chain.proceed(request) }.getOrNull()
            if (mIsAhzyPrimaryDomain && response?.isSuccessful != true) {

                // 如果这次访问失败了
                if (nowIndex < mDomainList.size - 1) {

                    // 如果还能再试, 换域名再试
                    val newRequest = request.newBuilder()
                        .url(switchServer(request.url.toString(), nowIndex, nowIndex + 1))
                        .build()
                    // The failed response is passed on so the next attempt closes it before
                    // proceeding.
                    doRequest(chain, newRequest, nowIndex + 1, response)
                } else {
                    // 如果没机会再试
                    response
                }
            } else {
                // 如果不是主域名或访问成功, 就按正常流程
                response
            }
        }.getOrNull()
        // If every path produced null or threw, a message-less IOException is thrown.
        return response ?: throw IOException()

    }

    private fun isAhzyPrimaryDomain(host: String?): Boolean {

        return mDomainList.firstOrNull() == host
    }

    private fun switchServer(url: String, oldIndex: Int, newIndex: Int): String {

        return if (newIndex < mDomainList.size && oldIndex < mDomainList.size) {
            // Plain text replace, so every occurrence of the old domain string in the URL is
            // swapped.
            url.replace(mDomainList[oldIndex], mDomainList[newIndex])
        } else url
    }
}
