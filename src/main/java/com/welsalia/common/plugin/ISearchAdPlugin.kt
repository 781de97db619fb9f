/*
 * Declares one hook that builds a view from a search ad response.
 */
package com.welsalia.common.plugin

import android.content.Context
import android.view.View
import com.welsalia.common.data.bean.SearchAdResp

interface ISearchAdPlugin {

    fun getAutoSearchWebViewLayout(context: Context, searchAdResp: SearchAdResp): View
}
