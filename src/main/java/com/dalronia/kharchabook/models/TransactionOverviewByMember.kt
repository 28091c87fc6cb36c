/*
 * Serializable summary of one member's activity: identifiers, display name, transaction type,
 * amount and the underlying transactions, written only through the set methods.
 */
package com.dalronia.kharchabook.models

import java.io.Serializable

class TransactionOverviewByMember : Serializable {
    var user: String = ""
        private set
    /**
     * A numeric profile index kept alongside the string user id; both are stored independently,
     * and nothing here keeps them consistent.
     */
    var userProfileNo: Int = 0
        private set
    var userName: String = ""
        private set
    var transactionType: String = ""
        private set
    var amount: Double = 0.0
        private set
    var transaction: ArrayList<Transaction>? = null
        private set

    fun setUser(user: String) {
        this.user = user
    }

    fun setUserProfileNo(userProfileNo: Int) {
        this.userProfileNo = userProfileNo
    }

    fun setUserName(userName: String) {
        this.userName = userName
    }

    fun setTransactionType(transactionType: String) {
        this.transactionType = transactionType
    }

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    fun setTransaction(transaction: ArrayList<Transaction>?) {
        this.transaction = transaction
    }
}
