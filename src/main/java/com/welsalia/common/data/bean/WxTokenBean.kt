/*
 * Token response with an access token, openid and unionid, each of which may be null.
 */
package com.welsalia.common.data.bean

class WxTokenBean(val access_token: String?, val openid: String?, val unionid: String?)
