/*
 * Login kinds. WECHAT, PHONE and DEVICE_NUM have the same names as the type strings that
 * LoginReq.loginId checks.
 */
package com.welsalia.common.data.bean

enum class LoginType { WECHAT, QQ, PHONE, DEVICE_NUM, UNKNOWN }
