/*
 * Converts Retrofit bodies with Moshi around the backend's envelope. A response body is first read
 * into a generic JSON map, and its code is checked against RESPONSE_CODE_SUCCESS. Only then is the
 * data field adapted to the declared return type. Request bodies are written straight to JSON.
 * Every failure surfaces as a RetrofitException carrying a CommonResponse, so callers handle a
 * single exception type.
 */
package com.welsalia.common.net

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.welsalia.base.net.exception.RetrofitException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** Moshi converter for the {code, msg, data} envelope: returns data; an error code or unreadable body throws RetrofitException. */
class AhzyMoshiConverterFactory private constructor(private val moshi: Moshi) : Converter.Factory() {

    companion object {
        fun create(moshi: Moshi): Converter.Factory = AhzyMoshiConverterFactory(moshi)
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The adapter is built once per endpoint type, when Retrofit asks for the converter.
        val adapter = moshi.adapter<Any>(type)
        return Converter<ResponseBody, Any?> { body ->
            val envelope = try {
                // body.use closes the body even on failure. A top-level value that is not a JSON
                // object fails the cast and becomes an unknown-error exception.
                body.use { JsonReader.of(it.source()).readJsonValue() as Map<*, *> }
            } catch (e: Exception) {
                throw RetrofitException(RetrofitException.CommonResponse(AhzyNetConfig.RESPONSE_CODE_UNKNOWN_ERROR, e.message), e)
            }
            // readJsonValue gives numbers as Double, so the code goes through Number to Int, e.g.
            // 200.0 becomes 200. A missing or non-numeric code is null and fails the success
            // check.
            val code = (envelope["code"] as? Number)?.toInt()
            val msg = envelope["msg"] as? String
            if (code != AhzyNetConfig.RESPONSE_CODE_SUCCESS) {
                throw RetrofitException(RetrofitException.CommonResponse(code, msg))
            }
            try {
                // A failure to map data to the type, such as a wrong field type, is also reported
                // as an unknown error, with the original exception as cause.
                adapter.fromJsonValue(envelope["data"])
            } catch (e: Exception) {
                throw RetrofitException(RetrofitException.CommonResponse(AhzyNetConfig.RESPONSE_CODE_UNKNOWN_ERROR, e.message), e)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody> {
        val adapter = moshi.adapter<Any>(type)
        // Every request body, lists included, is sent as UTF-8 JSON.
        return Converter<Any, RequestBody> { adapter.toJson(it).toRequestBody("application/json; charset=UTF-8".toMediaType()) }
    }
}
