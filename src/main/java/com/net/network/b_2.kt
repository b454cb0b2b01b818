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
class b_2 private constructor() {

    companion object {
        private val instance = b_2()

        fun a(): b_2 = instance
    }

    private val clientBuilder = OkHttpClient.Builder()

    fun a(interceptor: Interceptor) {
        clientBuilder.addInterceptor(interceptor)
    }

    fun <T> a(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(System.getProperty("record.server.url", "http://localhost:8080/"))
        .callFactory { clientBuilder.build().newCall(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)
}
