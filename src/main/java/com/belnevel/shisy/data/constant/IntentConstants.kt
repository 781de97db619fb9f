/*
 * String keys for Intent extras covering a media resource, a result request, whether the guide is
 * the origin, and history.
 */
package com.belnevel.shisy.data.constant

object IntentConstants {
    const val INTENT_MEDIA_RESOURCE = "media_resource"
    const val INTENT_NEED_RESULT = "need_result"
    const val INTENT_FROM_GUIDE = "from_guide"
    const val INTENT_IS_HISTORY = "is_history"
}
