/*
 * Receives the asynchronous result of a Retrofit send call, split into an HTTP answer and a
 * request that got no answer.
 */
package com.dalronia.kharchabook.viewmodels

import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Logs the outcome of a push send request.
 */
class NotificationCallback : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Retrofit calls onResponse for any HTTP answer, so a 4xx or 5xx status is logged here,
        // not in onFailure.
        Log.d("Notification", "send answered " + response.code())
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Log.e("Notification", "send failed: " + t.message)
    }
}
