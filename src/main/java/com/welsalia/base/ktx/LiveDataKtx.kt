package com.welsalia.base.ktx

import androidx.lifecycle.MutableLiveData

/** null counts as false, so the first toggle gives true. */
fun MutableLiveData<Boolean>.toggle() {
    value = value != true
}
