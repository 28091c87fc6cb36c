/*
 * Exposes the NotificationChannel constructor as a static method m that returns a new channel.
 */
package com.dalronia.kharchabook.utils

import android.app.NotificationChannel

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(
        id: String,
        name: CharSequence,
        importance: Int,
    ): NotificationChannel = NotificationChannel(id, name, importance)
}
