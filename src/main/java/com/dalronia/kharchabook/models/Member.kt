/*
 * Serializable member entry holding a user ID, name, profile number, role and joining time.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Member : Serializable {
    var userID: String = ""
    var userName: String = ""
    var userProfileNo: Int = 0
    var role: String = ""

    var joiningTime : Long = 0
}
