/*
 * Member record with name, user ID, email, profile number, fcmToken, role and joining time.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep

@Keep
class MemberModel {
    var name: String = ""
    var userId: String = ""
    var email: String = ""
    var userProfileNo: Int = 0
    var fcmToken: String = ""
    var userRole:String = ""

    var joiningTime : Long = 0
}
