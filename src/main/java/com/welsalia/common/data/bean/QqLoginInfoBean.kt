/*
 * Mutable holder for QQ login results: token, openid, nickname, figure URL and app id, all null
 * until they are set.
 */
package com.welsalia.common.data.bean

class QqLoginInfoBean {
    var access_token: String? = null
    var openid: String? = null
    var nickname: String? = null
    var figureurl_qq: String? = null
    var appId: String? = null
}
