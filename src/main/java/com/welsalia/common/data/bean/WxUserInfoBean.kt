/*
 * Profile response with nickname and headimgurl, both of which may be null.
 */
package com.welsalia.common.data.bean

class WxUserInfoBean(val nickname: String?, val headimgurl: String?)
