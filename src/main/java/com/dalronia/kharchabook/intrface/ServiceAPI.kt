package com.dalronia.kharchabook.intrface

import com.dalronia.kharchabook.models.Message
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push send endpoint, relative to the base address of SharedPrefData.getRetrofitInstance.
 */
interface ServiceAPI {
    @POST("fcm/send")
    fun sendMessage(@Body message: Message): Call<ResponseBody>
}
