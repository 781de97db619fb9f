/*
 * Type with no fields or members, so it carries no data.
 */
package com.welsalia.common.data.bean

class SearchAdResp
