/*
 * Builds simple HTTP calls with a chained builder. A factory function picks the method and whether
 * parameters are sent as a JSON body, and addHeader and addParam fill the maps. request() then
 * sends the call through a Koin-injected SimpleRequestApi and decodes the response body with Moshi
 * into T. Failures during sending and decoding come back as a failed Result. GET and form POST
 * send each parameter as its toString() value, while a JSON body keeps the values typed for Moshi.
 */
package com.welsalia.common.util

import com.welsalia.common.net.SimpleRequestApi
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent.inject

object SimpleHttpUtil {

    /**
     * body only changes anything for Post, because request() checks for Get first.
     */
    class SimpleRequest(val url: String, val method: SimpleRequestMethod, val body: Boolean = false) {
        /**
         * Adding the same key again replaces the earlier value in either map.
         */
        var headerMap = mutableMapOf<String, String>()
        var paramsMap = mutableMapOf<String, Any>()

        fun addHeader(key: String, value: String): SimpleRequest {
            headerMap[key] = value
            return this
        }

        fun addParam(key: String, value: Any): SimpleRequest {
            paramsMap[key] = value
            return this
        }

        /**
         * It is reified so that T::class.java is available for the Moshi adapter, and it suspends
         * on the api calls.
         */
        suspend inline fun <reified T> request(): Result<T> {
            // Moshi is resolved outside runCatching, so a failure here is thrown rather than
            // returned as a failed Result.
            val moshi = inject<Moshi>(Moshi::class.java).value
            return runCatching {
                val api = inject<SimpleRequestApi>(SimpleRequestApi::class.java).value
                // For example, postFormData gives Post with body false and takes the second
                // branch, while postBody gives Post with body true and takes the JSON branch.
                val response = when {
                    method == SimpleRequestMethod.Get -> {
                        api.get(url, paramsMap.mapValues { it.value.toString() }, headerMap)
                    }

                    !body -> {
                        api.postFormData(url, paramsMap.mapValues { it.value.toString() }, headerMap)
                    }

                    else -> {
                        // The Gson TypeToken is used only to build a parameterized Map type for
                        // Moshi's adapter.
                        val json = moshi.adapter<Map<String, Any>>(object : TypeToken<Map<String, Any>>() {}.type)
                            .toJson(paramsMap)
                        val requestBody = json.toRequestBody("application/json".toMediaTypeOrNull())
                        api.postBody(url, requestBody, headerMap)
                    }
                }

                val responseCode = response.code()
                val responseMessage = response.message()
                // use closes the body after it is read. A null body throws with the HTTP code and
                // message, and runCatching turns that into a failure.
                val responseStr = response.body()?.use {
                    it.string()
                } ?: throw Throwable("httpCode: ${responseCode}, httpMessage: ${responseMessage}, response body is null")

                // If the JSON decodes to null, !! throws, which also becomes a failed Result.
                moshi.adapter<T>(T::class.java).fromJson(responseStr)!!
            }
        }

    }

    enum class SimpleRequestMethod {
        Get, Post
    }

    fun get(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Get)
    }

    fun postFormData(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Post)
    }

    fun postBody(url: String): SimpleRequest {
        return SimpleRequest(url, SimpleRequestMethod.Post, true)
    }

}
