package com.welsalia.base.net.exception

/**
 * A failed request; commonResponse carries the server's {code, msg} when there is one.
 */
class RetrofitException(
    val commonResponse: CommonResponse?,
    cause: Throwable? = null
) : RuntimeException(commonResponse?.msg ?: cause?.message, cause) {

    data class CommonResponse(val code: Int?, val msg: String?)
}
