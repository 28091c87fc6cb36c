/*
 * Serializable description of one book: name, id, default flag, member list, color id, currency
 * name and code, joining link and admin id. Each property starts as an empty string, false, 0 or
 * null and changes only through its set method.
 */
package com.dalronia.kharchabook.models

import java.io.Serializable

class UserKBs : Serializable {
    var kbName: String = ""
        private set
    var kbId: String = ""
        private set
    /**
     * The setter for this flag is setDefualtBook, without the is prefix, keeping the property's
     * spelling.
     */
    var isDefualtBook: Boolean = false
        private set
    /**
     * Null rather than empty until setMembers is called, so readers must handle both.
     */
    var members: ArrayList<Member>? = null
        private set
    var colorID: Int = 0
        private set
    var kbCurrency: String = ""
        private set
    var kbCurrencyCode: String = ""
        private set
    var joiningLink: String = ""
        private set
    var kbAdminId: String = ""
        private set

    fun setKbName(kbName: String) {
        this.kbName = kbName
    }

    fun setKbId(kbId: String) {
        this.kbId = kbId
    }

    fun setDefualtBook(isDefualtBook: Boolean) {
        this.isDefualtBook = isDefualtBook
    }

    fun setMembers(members: ArrayList<Member>?) {
        this.members = members
    }

    fun setColorID(colorID: Int) {
        this.colorID = colorID
    }

    fun setKbCurrency(kbCurrency: String) {
        this.kbCurrency = kbCurrency
    }

    fun setKbCurrencyCode(kbCurrencyCode: String) {
        this.kbCurrencyCode = kbCurrencyCode
    }

    fun setJoiningLink(joiningLink: String) {
        this.joiningLink = joiningLink
    }

    fun setKbAdminId(kbAdminId: String) {
        this.kbAdminId = kbAdminId
    }
}
