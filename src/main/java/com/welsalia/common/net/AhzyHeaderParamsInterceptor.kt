/*
 * Stamps every outgoing request with common headers. While ServerTimeUtil.hasDiffTime() is false,
 * it also reads the response Date header to record the server time. processToHeader copies the
 * non-null entries of mNetParams, then adds app id, channel and version code taken from the
 * Application, which must implement IAhzyParamsProvider. Device number, timestamp and content
 * headers are added only when the request lacks them. The content header is an AES/CBC value
 * derived from the same timestamp as the timestamp header. The encrypted device id is cached in
 * the companion object and shared by all instances.
 */
package com.welsalia.common.net

import android.app.Application
import android.util.Base64

import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class AhzyHeaderParamsInterceptor(private val mNetParams: Map<String, Any?>) : Interceptor {

    /**
     * Lazy, so the Koin lookup happens on the first request rather than at construction.
     */
    private val mApp by lazy {
        KoinJavaComponent.get<Application>(Application::class.java)
    }

    companion object {
        /**
         * Set by the first deviceIdEncrypt call and never reset. After that the receiver string is
         * ignored.
         */
        private var mDeviceIdEncrypt: String? = null

        /**
         * AES/CBC/PKCS5Padding with the iv string's bytes as IV, which AES requires to be 16
         * bytes. The result is Base64 without line breaks. Exceptions are printed, not rethrown,
         * from here.
         */
        private fun encrypt(content: String, iv: String): String {
            var encryptedBytes: ByteArray? = null
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val key = SecretKeySpec("0000000000000000".toByteArray(), "AES")
                val ivSpec = IvParameterSpec(iv.toByteArray())
                cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec)
                encryptedBytes = cipher.doFinal(content.toByteArray())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
        }

        fun String.deviceIdEncrypt(): String {
            if (mDeviceIdEncrypt == null) {
                mDeviceIdEncrypt = encrypt(this, "732jdsH3hsh39lnV")
            }
            return mDeviceIdEncrypt!!
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().processToHeader()
        val response = chain.proceed(request)
        // Dates are parsed as RFC 1123 text in English and GMT. A parse failure or a null result
        // (via timestamp!!) is only logged, and the response is still returned.
        if (!ServerTimeUtil.hasDiffTime()) {
            val responseDate = response.header("Date")
            if (responseDate != null) {
                Timber.d("intercept, responseDate: $responseDate")
                try {
                    val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
                    sdf.timeZone = TimeZone.getTimeZone("GMT")
                    val timestamp = sdf.parse(responseDate)?.time
                    Timber.d("responseTimestamp: $timestamp")
                    ServerTimeUtil.setServerTime(timestamp!!)
                } catch (e: Throwable) {
                    Timber.w(e)
                }
            }
        }
        return response
    }

    /**
     * 装配请求头信息
     *
     * @return 添加了请求头的请求
     */
    private fun Request.processToHeader(): Request {
        val builder = newBuilder()
        try {
            // Null values are skipped. addHeader appends rather than replaces, so a key the
            // request already carries ends up with two values.
            for (key in mNetParams.keys) {
                if (mNetParams[key] != null) {
                    builder.addHeader(key, mNetParams[key].toString())
                }
            }
            builder.addHeader(AhzyNetConfig.HEADER_APP_ID, (mApp as IAhzyParamsProvider).packetSha)
            builder.addHeader(AhzyNetConfig.HEADER_CHANNEL, AhzyLib.getUmengChannel(mApp))
            builder.addHeader(AhzyNetConfig.HEADER_VERSION_CODE, (mApp as IAhzyParamsProvider).versionCode.toString())
            // This and the next two headers keep any value the caller set.
            if (header(AhzyNetConfig.HEADER_DEVICE_NUM) == null) {
                builder.addHeader(AhzyNetConfig.HEADER_DEVICE_NUM, DevicesIdUtils.getDeviceId(mApp).deviceIdEncrypt())
            }
            // The timestamp is reused for the content header, so a caller-supplied timestamp also
            // determines the content value.
            var timeStamp = header(AhzyNetConfig.HEADER_TIMESTAMP)
            if (timeStamp == null) {
                timeStamp = ServerTimeUtil.getServerTime().toString()
                builder.addHeader(AhzyNetConfig.HEADER_TIMESTAMP, timeStamp)
            }
            if (header(AhzyNetConfig.HEADER_CONTENT) == null) {
                val contentPassword = "${timeStamp}CONTENT_SALT_PLACEHOLDER"
                // With a 13-digit millisecond timestamp, "aes" plus it makes the 16 bytes that the
                // IV needs.
                val contentPasswordIV = "aes$timeStamp"
                builder.addHeader(AhzyNetConfig.HEADER_CONTENT, encrypt(contentPassword, contentPasswordIV))
            }
            return buildRequest(builder)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a failed cast of mApp, surfaces as IOException, so callers
            // see it as a network failure.
            throw IOException("make header fail-->" + e.message)
        }
    }

    private fun buildRequest(builder: Request.Builder): Request {
        return builder.build()
    }
}
