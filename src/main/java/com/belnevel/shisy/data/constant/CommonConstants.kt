/*
 * Shared constants: two preference key strings and one integer permission request code.
 */
package com.belnevel.shisy.data.constant

/**
 * 公共常量
 */
object CommonConstants {
    const val SP_PERMISSION = "sp_permission"
    const val SP_VIP_COUNT_DOWN_START = "vip_count_down_start"
    const val REQUEST_PERMISSION_REQUEST_CODE = 1102
}
