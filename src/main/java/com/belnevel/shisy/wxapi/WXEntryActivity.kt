/*
 * Bare Activity whose only work of its own is handing itself to WechatUtil.create.
 */
package com.belnevel.shisy.wxapi

import android.app.Activity
import android.os.Bundle
import com.welsalia.wechatloginpay.WechatUtil

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires the base onCreate call before the Activity does its own work.
        super.onCreate(savedInstanceState)
         WechatUtil.create(this)
    }
}
