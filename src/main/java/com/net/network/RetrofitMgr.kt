/*
 * A process-wide singleton that collects OkHttp interceptors and builds Retrofit services that
 * parse JSON with Gson.
 */
package com.net.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The network manager: one OkHttp client that interceptors are added to, and the Retrofit services
 * made on it; each call goes through the interceptors added so far. The server's base URL is the
 * setting record.server.url.
 */
class RetrofitMgr private constructor() {

    companion object {
        private val instance = RetrofitMgr()

        fun getInstance(): RetrofitMgr = instance
    }

    /**
     * Kept as a builder, not as a built client, so interceptors added after a service was made
     * still apply to that service.
     */
    private val clientBuilder = OkHttpClient.Builder()

    fun addInterceptor(interceptor: Interceptor) {
        clientBuilder.addInterceptor(interceptor)
    }

    /**
     * A new OkHttpClient is built for every call from the builder as it stands then. The base URL
     * is read once, when the service is made, and falls back to the default given beside it when
     * the property is unset.
     */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty("record.server.url", "http://localhost:8080/"))
        .callFactory { clientBuilder.build().newCall(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)
}
