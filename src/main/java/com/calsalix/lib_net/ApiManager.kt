/*
 * Keeps one shared instance whose createService builds a new Retrofit client for the given base
 * URL on every call and returns the service proxy.
 */
package com.calsalix.lib_net

import retrofit2.Retrofit

class ApiManager private constructor() {

    companion object {
        private val INSTANCE = ApiManager()

        fun getInstance(): ApiManager {
            return INSTANCE
        }
    }

    fun <T> createService(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder().baseUrl(baseUrl).build().create(service)
    }
}
