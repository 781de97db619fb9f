/*
 * Supplies the TLS pieces that the providers hand to OkHttp, built on the platform's default trust
 * store and hostname verifier. The socket factory's SSLContext is initialised with a trust manager
 * from getTrustManager and no key managers.
 */
package com.welsalia.common.net

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

fun getTrustSSLSocketFactory(): SSLSocketFactory {
    try {
        val sslContext = SSLContext.getInstance("SSL")
        sslContext.init(null, arrayOf(getTrustManager()), SecureRandom())
        return sslContext.socketFactory
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}

fun getTrustManager(): X509TrustManager {
    // 使用系统默认的证书校验
    val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    trustManagerFactory.init(null as KeyStore?)
    // Throws NoSuchElementException if the factory offers no X509TrustManager.
    return trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
}

/**
 * 根据多域名来验证主机
 */
fun getVerifyHostnameVerifier(vararg hosts: String = arrayOf(Url.API_DOMAIN)): HostnameVerifier {
    val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    // A hostname passes only if it equals one of hosts and the default verifier also accepts the
    // session; with no arguments, only Url.API_DOMAIN qualifies.
    return HostnameVerifier { hostname, session ->
        hosts.contains(hostname) && defaultVerifier.verify(hostname, session)
    }
}

fun getDefaultHostnameVerifier(): HostnameVerifier {
    return HttpsURLConnection.getDefaultHostnameVerifier()
}
