/*
 * Room entity stored in the userProfile table, also Serializable so it can be passed between
 * components. Each column maps to a property with a private setter and a public set method.
 */
package com.dalronia.kharchabook.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "userProfile")
class UserProfile : Serializable {
    /**
     * Defaults to -1 until setUserProfileNo is called.
     */
    var userProfileNo: Int = -1
        private set
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
        private set
    var userId: String = ""
        private set
    var userCurrency: String = ""
        private set
    var userCurrencyCode: String = ""
        private set
    var name: String = ""
        private set
    var email: String = ""
        private set
    /**
     * Notifications default to on for a new profile.
     */
    var isNotificationEnable: Boolean = true
        private set

    fun setUserProfileNo(userProfileNo: Int) {
        this.userProfileNo = userProfileNo
    }

    fun setId(id: Int) {
        this.id = id
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setUserCurrency(userCurrency: String) {
        this.userCurrency = userCurrency
    }

    fun setUserCurrencyCode(userCurrencyCode: String) {
        this.userCurrencyCode = userCurrencyCode
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun setNotificationEnable(isNotificationEnable: Boolean) {
        this.isNotificationEnable = isNotificationEnable
    }
}
