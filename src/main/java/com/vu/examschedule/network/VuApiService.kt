/*
 * Declares the two form-encoded POST calls of the exam service: SignIn sends a student id,
 * password and device id for login data, and GetCandidateDateSheet fetches the date sheet for an
 * access token.
 */
package com.vu.examschedule.network

import dev.vu.examschedule.data.ApiResponse
import dev.vu.examschedule.data.DataObjectLogin
import dev.vu.examschedule.data.Details

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface VuApiService {

    @FormUrlEncoded
    @POST("SignIn")
    fun login(@Field("studentId") userName: String,
              @Field("password") password: String,
              @Field("deviceId") deviceId: String,): Call<ApiResponse<DataObjectLogin>>


    @FormUrlEncoded
    @POST("GetCandidateDateSheet")
    fun getDetails(@Field("AccessToken") accessToken: String): Call<ApiResponse<Details>>


}
