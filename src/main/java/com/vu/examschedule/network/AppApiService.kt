/*
 * Builds the Retrofit client for the exam-schedule web service. getInstance assembles an OkHttp
 * client with 30-second read and connect timeouts and an interceptor that passes each request on
 * unchanged, points Retrofit at the base URL with Gson conversion, and returns the generated
 * VuApiService.
 */
package com.vu.examschedule.network

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppApiService  {

    companion object {

        const val BASE_URL = "https://ws.campus.example/mobileapp/exams/ExamSchedule.asmx/"

        const val BASE_URL_PROPERTY = "examschedule.baseUrl"

        /**
         * Holds the service built by the latest getInstance call; getInstance never reads it
         * before rebuilding, so every call creates a new client and service.
         */
        private  var service: VuApiService? = null

        fun getInstance(): VuApiService {
            // Client
            val okHttpClient = OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor{
                    val request = it.request()

                    it.proceed(request)
                }
                .build()


            // Retrofit; the system property BASE_URL_PROPERTY, when set, replaces BASE_URL.
            service = Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(VuApiService::class.java)

            return service!!
        }

    }
}
