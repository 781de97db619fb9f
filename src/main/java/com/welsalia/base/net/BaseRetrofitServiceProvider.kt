/*
 * Each genRetrofitClient call builds its own OkHttpClient and Retrofit for the given base URL.
 * Subclasses fill in both builders through the two open hooks before build is called.
 */
package com.welsalia.base.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds Retrofit clients; subclasses add interceptors and converter / call adapter factories
 * (default: a plain Moshi converter).
 */
open class BaseRetrofitServiceProvider {

    /**
     * The Kotlin reflection adapter lets Moshi map Kotlin classes, including default values and
     * nullability.
     */
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun genRetrofitClient(baseUrl: String): Retrofit {
        val client = OkHttpClient.Builder().also { addInterceptors(it) }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .also { addCallAdapterFactories(it) }
            .build()
    }

    open fun addInterceptors(builder: OkHttpClient.Builder) {
    }

    /**
     * An override that does not call super drops the Moshi converter.
     */
    open fun addCallAdapterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(MoshiConverterFactory.create(moshi))
    }
}
