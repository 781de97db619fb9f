/*
 * Retrofit service interface with no declared endpoints; RetrofitServiceProvider builds its proxy.
 */
package com.belnevel.shisy.data.net

interface ChatGptApi {
}
