/*
 * The user profile that AhzySpHelper stores as JSON, with a LiveData view of the login type for
 * observers.
 */
package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

class User(
    var id: Long? = null,
    var username: String? = null,
    var nickName: String? = null,
    var avatarUrl: String? = null,
    var packetId: Long? = null,
    var mStatus: Boolean = false,
    var expireTime: String? = null,
    var loginTypeName: String? = null,
) {
    /** Mirrors [loginTypeName], which is what gets serialized. */
    @Transient
    val loginType: MutableLiveData<String> = object : MutableLiveData<String>(loginTypeName) {
        // Writing loginType also rewrites loginTypeName, so a later AhzySpHelper.setUser saves the
        // change. The LiveData starts from loginTypeName at construction, so assigning
        // loginTypeName directly does not notify observers.
        override fun setValue(value: String?) {
            loginTypeName = value
            super.setValue(value)
        }

        // loginTypeName is updated at once, even though observers see the value only after the
        // main-thread dispatch of postValue.
        override fun postValue(value: String?) {
            loginTypeName = value
            super.postValue(value)
        }
    }
}
