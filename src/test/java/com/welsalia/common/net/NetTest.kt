/*
 * Tests the network layer against Backend: common headers and unwrapped data, a local 401 for
 * need-login calls without a user, business errors as RetrofitException, failover between domains,
 * the server clock offset, and SimpleHttpUtil. App supplies fixed provider values, and the header
 * test reads versionCode and packetSha back from the recorded request. setUp starts Backend, keeps
 * its port and resets two static caches by reflection. tearDown restores Backend's clock offset,
 * shuts it down and removes the authorization header from the shared COMMON_HEADERS map.
 */
package com.welsalia.common.net

import android.app.Application
import android.util.Base64
import com.welsalia.backend.Backend
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DevicesIdUtils
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.common.AhzySpHelper
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.util.SimpleHttpUtil
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(application = NetTest.App::class)
class NetTest {
    class App : AhzyApplication(), IAhzyParamsProvider {
        override fun getTopOnAppId() = "id"
        override fun getTopOnAppKey() = "key"
        override val packetSha = "sha-test"
        override val isDebug = false
        override val versionCode = 7
    }

    /**
     * Shape of the /simple/echo reply: the HTTP method and parameters the server received.
     */
    class Echo(val method: String, val params: Map<String, String>)

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val api: AhzyApi get() = KoinJavaComponent.get(AhzyApi::class.java)
    private var port = 0

    /**
     * Writes a static field by name through reflection; the null receiver means the field must be
     * static.
     */
    private fun setStatic(cls: Class<*>, name: String, value: Any?) =
        cls.getDeclaredField(name).apply { isAccessible = true }.set(null, value)

    /**
     * Reverses AES/CBC/PKCS5 for a Base64 header value. The IV is the UTF-8 bytes of iv and must
     * be 16 bytes long: for example "aes" plus a 13-digit millisecond timestamp gives 3 + 13 = 16.
     */
    private fun decrypt(base64: String, iv: String): String = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
        init(Cipher.DECRYPT_MODE, SecretKeySpec("0000000000000000".toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        String(doFinal(Base64.decode(base64, Base64.NO_WRAP)))
    }

    @Before
    fun setUp() {
        port = Backend.start()
        // process-wide caches of earlier tests (device id, clock offset)
        setStatic(AhzyHeaderParamsInterceptor::class.java, "mDeviceIdEncrypt", null)
        setStatic(ServerTimeUtil::class.java, "mDiffTime", null)
    }

    @After
    fun tearDown() {
        Backend.clockOffsetMillis = 0
        Backend.shutdown()
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = null
    }

    @Test
    fun requestsCarryCommonHeadersAndDataIsUnwrapped() = runBlocking {
        // Ids 1 to 3 show that the body's data field was unwrapped into the good list.
        assertEquals(listOf(1L, 2L, 3L), api.getGoodList().map { it.id })
        val r = Backend.requests.last()
        assertEquals("sha-test", r.getHeader("appId"))
        assertEquals(AhzyLib.getUmengChannel(app), r.getHeader("channel"))
        assertEquals("7", r.getHeader("versionCode"))
        assertEquals(DevicesIdUtils.getDeviceId(app), decrypt(r.getHeader("deviceNum")!!, "732jdsH3hsh39lnV"))
        val ts = r.getHeader("timeStamp")!!
        // The header timestamp must lie within 10 seconds of ServerTimeUtil's time.
        assertEquals(ServerTimeUtil.getServerTime().toDouble(), ts.toDouble(), 10_000.0)
        // The content header decrypts to the timestamp followed by a fixed suffix, using "aes"
        // plus that same timestamp as the IV.
        assertEquals("${ts}CONTENT_SALT_PLACEHOLDER", decrypt(r.getHeader("content")!!, "aes$ts"))
    }

    @Test
    fun needLoginRequestIs401LocallyUntilAUserIsStored() = runBlocking {
        val before = Backend.requests.size
        val e = runCatching { api.getUserInfo() }.exceptionOrNull() as HttpException
        assertEquals(401, e.code())
        // The unchanged request count shows that the 401 was produced locally and never reached
        // the server.
        assertEquals(before, Backend.requests.size)

        val req = LoginReq(null, "default", "dev-1", null, "sha", "DEVICE_NUM", null, 7)
        val resp = api.login(req, req.loginId!!)
        val token = AuthTokenInfo.copyFromLoginResp(resp)
        AhzySpHelper.setUser(app, resp.user_info!!, token)
        // The token is stored and put into the common headers by hand, since this test calls login
        // directly instead of going through AhzyLib.
        AhzyNetConfig.COMMON_HEADERS[AhzyNetConfig.HEADER_AUTHORIZATION] = token.finalToken()
        assertEquals(resp.user_info!!.id, api.getUserInfo().id)
        // The NEED-LOGIN marker must not be forwarded to the server once a user exists.
        assertNull(Backend.requests.last().getHeader("NEED-LOGIN"))
    }

    @Test
    fun businessErrorCodeBecomesRetrofitExceptionWithServerMessage() = runBlocking {
        // An empty feedback content is answered with a business error, and its server message is
        // expected on the exception's commonResponse.
        val e = runCatching { api.feedback(Feedback("sha", "default", "", "dev", 7, null)) }.exceptionOrNull()
        assertEquals("反馈内容不能为空", (e as RetrofitException).commonResponse?.msg)
    }

    @Test
    fun deadFirstDomainFailsOverToTheSecond() {
        // Nothing listens on the first host at this port, so the interceptor has to retry on the
        // second; the response's request URL shows which host answered.
        val client = OkHttpClient.Builder()
            .addInterceptor(AhzyMultipleDomainInterceptor(arrayOf("127.0.0.2", "127.0.0.1"))).build()
        client.newCall(Request.Builder().url("http://127.0.0.2:$port/api/v1/pay/goods").build()).execute().use {
            assertEquals(200, it.code)
            assertEquals("127.0.0.1", it.request.url.host)
        }
    }

    @Test
    fun serverDateSetsTheTimeOffset() = runBlocking {
        // Backend's clock runs an hour ahead, and after one call the client's offset must match
        // within 3 seconds.
        Backend.clockOffsetMillis = 3_600_000
        api.getGoodList()
        assertEquals(3_600_000.0, (ServerTimeUtil.getServerTime() - System.currentTimeMillis()).toDouble(), 3_000.0)
    }

    @Test
    fun simpleHttpUtilGetFormAndJsonReturnParsedObjects() = runBlocking {
        val url = "http://127.0.0.1:$port/simple/echo"
        // Covers a GET with a query parameter, a form POST and a JSON-body POST; each echo reports
        // the method and parameters that arrived.
        val get = SimpleHttpUtil.get(url).addParam("q", "tv").request<Echo>().getOrThrow()
        val form = SimpleHttpUtil.postFormData(url).addParam("name", "客厅").request<Echo>().getOrThrow()
        val json = SimpleHttpUtil.postBody(url).addParam("a", "b").request<Echo>().getOrThrow()
        assertEquals(listOf("GET", "POST", "POST"), listOf(get.method, form.method, json.method))
        assertEquals(listOf(mapOf("q" to "tv"), mapOf("name" to "客厅"), mapOf("a" to "b")), listOf(get.params, form.params, json.params))
    }
}
