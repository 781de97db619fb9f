/*
 * Builds a SimpleRequestApi client on the same schema, domain and port as
 * AhzyRetrofitServiceProvider, with a lighter setup. The default hostname verifier and system
 * trust are set whatever the scheme. Only the timeout and logging interceptors are added, and no
 * converter factory is registered.
 */
package com.welsalia.common.net

import android.app.Application
import com.welsalia.base.net.BaseRetrofitServiceProvider
import com.welsalia.base.net.interceptor.DynamicTimeoutInterceptor
import com.welsalia.base.net.interceptor.HttpLoggingInterceptor
import com.welsalia.common.IAhzyParamsProvider
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit

/**
 * Ahzy库 Retrofit框架环境配置类
 * @see [AhzyRetrofitServiceProvider]
 */
class AhzySimpleRequestRetrofitServiceProvider : BaseRetrofitServiceProvider() {
    val simpleRequestApi: SimpleRequestApi
        get() = genRetrofitClient("${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/")
            .create(SimpleRequestApi::class.java)

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        builder.hostnameVerifier(getDefaultHostnameVerifier())
            .sslSocketFactory(
                getTrustSSLSocketFactory(),
                getTrustManager()
            )

        // 动态更改超时时间
        builder.addInterceptor(DynamicTimeoutInterceptor())

        // Full bodies are logged only when isDebug is true on the Application provided by Koin.
        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.ANDROID_LOGGER).apply {
            level(if ((KoinJavaComponent.inject<Application>(Application::class.java).value as IAhzyParamsProvider).isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        })
    }

    /**
     * Empty, so unlike the main provider no Moshi converter is added.
     */
    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
        // do nothing
    }
}
