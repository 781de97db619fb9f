// Stand-in for the maker's backend server: the endpoints of AhzyApi (com.welsalia.common.net), the agreement pages
// (ChannelUtil) and the APK download, on OkHttp MockWebServer.
// Users, tokens, bindings, orders (always unpaid) and uploads live in memory; options, update info and goods come
// from options.json (System property "shisy.backend.options" overrides its path).
package com.welsalia.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object Backend {
    private const val TOKEN_SECONDS = 7200L
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: MockWebServer? = null

    /** Added to this server's clock (the HTTP Date header it sends). */
    @Volatile
    var clockOffsetMillis = 0L
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    val statistics = CopyOnWriteArrayList<Any?>()
    val storeAdvertising = CopyOnWriteArrayList<Map<String, String?>>()
    val feedbacks = CopyOnWriteArrayList<Map<*, *>>()

    private class Token(val userId: Long, val access: String, val refresh: String, var expiresAt: Long, var valid: Boolean = true)
    private class Order(val outTradeNo: String, val userId: Long, val goodsId: Long, val amount: Double, val paid: Boolean = false)

    private val users = HashMap<Long, MutableMap<String, Any?>>()
    private val identities = HashMap<String, Long>() // "TYPE:id" -> user id
    private val tokens = ArrayList<Token>()
    private val orders = HashMap<String, Order>()
    private var nextId = 1L

    fun start(): Int {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                val resp = synchronized(this@Backend) { runCatching { handle(request) }.getOrElse { fail(500, it.toString()).setResponseCode(500) } }
                return resp.setHeader("Date", httpDate(System.currentTimeMillis() + clockOffsetMillis))
            }
        }
        s.start(InetAddress.getByName("127.0.0.1"), 0)
        server = s
        System.setProperty("shisy.api.schema", "http")
        System.setProperty("shisy.api.domain", "127.0.0.1")
        System.setProperty("shisy.api.port", s.port.toString())
        return s.port
    }

    fun shutdown() {
        server?.shutdown()
        server = null
    }

    /** Makes a token expired, as if its lifetime had passed. */
    @Synchronized
    fun expireToken(accessToken: String) {
        tokens.filter { it.access == accessToken }.forEach { it.expiresAt = 0 }
    }

    private fun httpDate(millis: Long) = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(millis))

    private fun options(): Map<*, *> {
        val path = System.getProperty("shisy.backend.options") ?: "stubs/com/welsalia/backend/options.json"
        return json.fromJson(File(path).readText()) as Map<*, *>
    }

    private fun ok(data: Any?) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to 200, "msg" to "success", "data" to data)))

    private fun fail(code: Int, msg: String) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(json.toJson(mapOf("code" to code, "msg" to msg)))

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun handle(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val q = { name: String -> url.queryParameter(name) }
        val body by lazy { r.body.readUtf8() }
        val bodyMap by lazy { json.fromJson(body) as Map<*, *> }
        val path = url.encodedPath.removePrefix("/")
        val doc = Regex("docs/(user_agreement|privacy_policy)/([^/]+)").matchEntire(path)
        if (doc != null) {
            val title = if (doc.groupValues[1] == "user_agreement") "用户协议" else "隐私政策"
            return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                .setBody("<html><body><h1>$title</h1><p>渠道：${URLDecoder.decode(doc.groupValues[2], "UTF-8")}</p></body></html>")
        }
        if (path.startsWith("api/v1/") && path.removePrefix("api/v1/") in AUTHED) {
            val token = tokens.firstOrNull { it.valid && "Bearer ${it.access}" == r.getHeader("Authorization") }
                ?: return status(401)
            if (token.expiresAt < System.currentTimeMillis()) return status(424)
            return authed(path.removePrefix("api/v1/"), token, users.getValue(token.userId), { bodyMap }, q)
        }
        return when (path) {
            "api/v1/user/login" -> {
                val type = bodyMap["type"] as String
                val loginId = q("loginId") ?: return fail(400, "loginId missing")
                login(type, loginId, bodyMap["wxInfo"] as? String, bodyMap["wxIcon"] as? String)
            }
            "api/v1/user/login/phone/one-key" -> {
                val token = bodyMap["token"] as? String
                if (token.isNullOrEmpty() || q("verifyId").isNullOrEmpty()) fail(400, "一键登录失败") else login("PHONE", token, null, null)
            }
            "api/v1/user/login/phone/code" -> {
                val phone = q("loginId")
                if (phone.isNullOrEmpty() || (bodyMap["token"] as? String).isNullOrEmpty()) fail(400, "验证码错误")
                else login("PHONE", phone, null, null)
            }
            "api/v1/user/token/refresh" -> {
                val old = tokens.firstOrNull { it.valid && it.refresh == q("refreshToken") } ?: return status(401)
                old.valid = false
                ok(loginResp(old.userId))
            }
            "api/v1/feedback" -> {
                if ((bodyMap["content"] as? String).isNullOrBlank()) fail(400, "反馈内容不能为空")
                else { feedbacks += bodyMap; ok(true) }
            }
            "api/v1/app/options" -> {
                val o = options()
                val audit = (o["auditVersions"] as? Map<*, *>)?.get(r.getHeader("channel")) as? List<*>
                val online = o["online"] == true && audit?.any { (it as Number).toInt().toString() == r.getHeader("versionCode") } != true
                val switches = (o["switches"] as Map<*, *>).mapValues { online && it.value == true }
                ok(mapOf("online" to online, "switches" to switches, "contactEmail" to o["contactEmail"]))
            }
            "api/v1/app/update" -> ok((options()["update"] as Map<*, *>) + ("apkUrl" to url.resolve("/download/app.apk").toString()))
            "api/v1/pay/goods" -> ok(options()["goods"])
            "api/v1/statistics" -> { statistics.addAll(json.fromJson(body) as List<*>); ok(true) }
            "api/v1/store-advertising/upload" -> {
                val eventType = q("eventType") ?: return fail(400, "eventType missing")
                storeAdvertising += mapOf("eventType" to eventType, "trackId" to q("trackId"), "amountFen" to q("amountFen"), "loginType" to q("loginType"))
                val tracks = options()["storeAdvertisingTrackIds"] as Map<*, *>
                val track = tracks[r.getHeader("deviceNum")] ?: tracks[r.getHeader("channel")]
                ok(if (eventType == "INSTALL" || eventType == "ACTIVE") track ?: false else true)
            }
            "api/v1/store-advertising/event-ops" -> {
                val ops = options()["storeAdvertisingEventOps"] as Map<*, *>
                ok(ops[q("trackId")] ?: ops["default"])
            }
            "download/app.apk" -> MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(Buffer().write(apk()))
            "simple/echo" -> {
                val params: Any? = when {
                    r.method == "GET" -> url.queryParameterNames.associateWith { url.queryParameter(it) }
                    r.getHeader("Content-Type")?.startsWith("application/json") == true -> bodyMap
                    else -> body.split('&').filter { it.isNotEmpty() }.associate {
                        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
                    }
                }
                MockResponse().setHeader("Content-Type", "application/json").setBody(json.toJson(mapOf("method" to r.method, "params" to params)))
            }
            else -> status(404)
        }
    }

    private val AUTHED = setOf(
        "user/logout", "user/info", "user/bind", "pay/alipay/sign", "pay/alipay/sign-pay", "pay/alipay/order",
        "pay/order/status", "pay/wechat/order",
    )

    private fun authed(path: String, token: Token, user: MutableMap<String, Any?>, bodyMap: () -> Map<*, *>, q: (String) -> String?): MockResponse {
        fun newOrder(): Order? {
            val goodsId = (bodyMap()["goodsId"] as? Number)?.toLong()
            val good = (options()["goods"] as List<*>).map { it as Map<*, *> }.firstOrNull { (it["id"] as Number).toLong() == goodsId } ?: return null
            val amount = (bodyMap()["discountPrice"] ?: bodyMap()["userAmount"] ?: good["realPrice"]) as Number
            return Order(UUID.randomUUID().toString().replace("-", ""), token.userId, goodsId!!, amount.toDouble()).also { orders[it.outTradeNo] = it }
        }

        fun orderString(o: Order): String {
            val biz = """{"out_trade_no":"${o.outTradeNo}","total_amount":"${"%.2f".format(Locale.US, o.amount)}","product_code":"QUICK_MSECURITY_PAY"}"""
            return "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + URLEncoder.encode(biz, "UTF-8")
        }
        return when (path) {
            "user/logout" -> { token.valid = false; ok(true) }
            "user/info" -> ok(user)
            "user/bind" -> {
                val b = bodyMap()
                val identity = "${b["type"]}:${b["unionid"]}"
                val owner = identities[identity]
                if (owner != null && owner != token.userId) ok(mapOf("status" to 1, "msg" to "该账号已被使用"))
                else {
                    identities[identity] = token.userId
                    user["nickName"] = b["nickname"]; user["avatarUrl"] = b["head_img_url"]
                    ok(mapOf("status" to 0))
                }
            }
            "pay/alipay/sign" -> newOrder()?.let {
                ok(mapOf("sign" to "alipays://platformapi/startapp?appId=60000157&orderStr=" + URLEncoder.encode(orderString(it), "UTF-8"), "recordId" to orders.size))
            } ?: fail(400, "商品不存在")
            "pay/alipay/sign-pay", "pay/alipay/order" -> newOrder()?.let { ok(mapOf("body" to orderString(it))) } ?: fail(400, "商品不存在")
            "pay/order/status" -> ok(orders[q("outTradeNo")]?.let { it.userId == token.userId && it.paid } == true)
            "pay/wechat/order" -> newOrder()?.let {
                val sign = mapOf(
                    "appid" to "wx-stand-in", "partnerid" to "1900000000", "prepayid" to "wx${it.outTradeNo}",
                    "nonceStr" to UUID.randomUUID().toString().take(16), "timeStamp" to (System.currentTimeMillis() / 1000).toString(),
                    "package" to "Sign=WXPay",
                )
                val digest = MessageDigest.getInstance("SHA-256").digest(sign.toSortedMap().entries.joinToString("&").toByteArray())
                ok(mapOf("outTradeNo" to it.outTradeNo, "signMap" to sign + ("sign" to digest.joinToString("") { b -> "%02X".format(b) })))
            } ?: fail(400, "商品不存在")
            else -> status(404)
        }
    }

    private fun login(type: String, loginId: String, nickName: String?, avatar: String?): MockResponse {
        val userId = identities.getOrPut("$type:$loginId") {
            val id = nextId++
            users[id] = mutableMapOf(
                "id" to id, "username" to "u$id", "nickName" to (nickName ?: "用户$id"), "avatarUrl" to avatar,
                "packetId" to 1000 + id, "mStatus" to false, "expireTime" to null,
            )
            id
        }
        return ok(loginResp(userId))
    }

    private fun loginResp(userId: Long): Map<String, Any?> {
        val t = Token(userId, UUID.randomUUID().toString(), UUID.randomUUID().toString(), System.currentTimeMillis() + TOKEN_SECONDS * 1000)
        tokens += t
        return mapOf(
            "access_token" to t.access, "refresh_token" to t.refresh, "token_type" to "Bearer",
            "expires_in" to TOKEN_SECONDS, "user_info" to users[userId],
        )
    }

    private fun apk(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("AndroidManifest.xml"))
            zip.write("<manifest package=\"com.belnevel.shisy\"/>".toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()
}
