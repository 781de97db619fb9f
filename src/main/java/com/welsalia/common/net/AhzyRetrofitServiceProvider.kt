/*
 * Configures the OkHttp and Retrofit builders for AhzyApi on a base URL built from Url's schema,
 * domain and port. For https it sets a hostname verifier and a socket factory that use the
 * platform's trust store. When isNeedAhzyMultipleDomainInterceptor returns true, the verifier
 * accepts only the two listed hosts, and the domain interceptor is added with the same pair, so
 * overriding that method changes both together. Interceptors are added in a fixed order, with
 * logging last.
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
 * 支持`https`请求，支持多域名切换，https时提供了 验证多域名和本机域名两种验证主机方法，详见：[AhzyMultipleDomainInterceptor]
 *
 * 默认使用 [AhzyMoshiConverterFactory] 添加 ConverterFactory
 * 默认添加 [AhzyMultipleDomainInterceptor] 配合 域名常量 拦截器
 * debug环境下添加日志拦截器用于打印http请求内容
 *
 * 你可以使用 [AhzyNetConfig.COMMON_HEADERS] 快速的添加公共请求头。
 */
@Suppress("LeakingThis")
open class AhzyRetrofitServiceProvider : BaseRetrofitServiceProvider() {
    /**
     * The getter runs on every access, building the client from getAhzyBaseUrl and creating the
     * AhzyApi from it.
     */
    val mainApi: AhzyApi
        get() = genRetrofitClient()
            .create(AhzyApi::class.java)

    open fun getAhzyBaseUrl() = "${Url.API_SCHEMA}://${Url.API_DOMAIN}:${Url.API_PORT}/"

    /**
     * 你可以直接使用此方法返回到你的自定义接口进行实例化
     */
    protected fun genRetrofitClient() = genRetrofitClient(getAhzyBaseUrl())

    /**
     * Registers the Moshi converter built from the inherited moshi instance.
     */
    override fun addCallAdapterFactories(builder: Retrofit.Builder) {
        builder.addConverterFactory(
            AhzyMoshiConverterFactory.create(moshi)
        )
    }

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        if (Url.API_SCHEMA == "https") {
            if (isNeedAhzyMultipleDomainInterceptor()) {
                builder.hostnameVerifier(
                    getVerifyHostnameVerifier(
                        "app-api.first-host.example",
                        "app-api.second-host.example"
                    )
                )
            } else {
                builder.hostnameVerifier(getVerifyHostnameVerifier())
            }
            builder
                .sslSocketFactory(
                    getTrustSSLSocketFactory(),
                    getTrustManager()
                )
        }

        // OkHttp runs application interceptors in the order they are added, so headers are
        // attached before the domain rewrite, and logging, added last, sees the final request.
        builder.addInterceptor(AhzyNeedLoginInterceptor())

        // 动态更改超时时间
        builder.addInterceptor(DynamicTimeoutInterceptor())

        // 添加公共请求头
        builder.addInterceptor(
            AhzyHeaderParamsInterceptor(
                AhzyNetConfig.COMMON_HEADERS
            )
        )

        if (isNeedAhzyMultipleDomainInterceptor()) {
            // 添加 AhzyMultipleDomainInterceptor 动态更新域名
            builder.addInterceptor(
                AhzyMultipleDomainInterceptor(
                    arrayOf(
                        "app-api.first-host.example",
                        "app-api.second-host.example"
                    )
                )
            )
        }

        builder.addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.ANDROID_LOGGER).apply {
            // Bodies are logged only when the Koin Application reports isDebug; that Application
            // must implement IAhzyParamsProvider, or the cast throws.
            level(if ((KoinJavaComponent.inject<Application>(Application::class.java).value as IAhzyParamsProvider).isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        })
    }

    /**
     * 是否需要添加 [AhzyMultipleDomainInterceptor]，注意的是这个拦截器主要用来更改多域名和 HTTPS 的验证主机
     */
    open fun isNeedAhzyMultipleDomainInterceptor(): Boolean {
        return true
    }
}
