/*
 * Supplies the chat API as a Retrofit proxy made from the inherited Retrofit client.
 */
package com.belnevel.shisy.data.net

import com.welsalia.common.net.AhzyRetrofitServiceProvider

class RetrofitServiceProvider : AhzyRetrofitServiceProvider() {

    /**
     * Retrofit create returns a new proxy, so each read of this property builds another one.
     */
    val chatGptApi: ChatGptApi get() = genRetrofitClient().create<ChatGptApi>(ChatGptApi::class.java)
}
