/*
 * Serializable record holding only the id of a book a user has joined, an empty string until set.
 */
package com.dalronia.kharchabook.models

import java.io.Serializable

class UserJoinedKbs : Serializable {
    var kharchaBookID: String = ""
        private set

    fun setKharchaBookID(kharchaBookID: String) {
        this.kharchaBookID = kharchaBookID
    }
}
