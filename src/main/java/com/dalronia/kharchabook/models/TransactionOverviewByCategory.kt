/*
 * Serializable summary of one category: its name, amount, display color code, transaction type and
 * the transactions behind it. Properties expose public getters, while writes go through the set
 * methods.
 */
package com.dalronia.kharchabook.models

import java.io.Serializable

class TransactionOverviewByCategory : Serializable {
    var category: String = ""
        private set
    var amount: Double = 0.0
        private set
    var colorCode: Int = 0
        private set
    var transactionType: String = ""
        private set
    /**
     * Java serialization of this object succeeds only if the listed Transaction objects are
     * themselves Serializable.
     */
    var transaction: ArrayList<Transaction>? = null
        private set

    fun setCategory(category: String) {
        this.category = category
    }

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    fun setColorCode(colorCode: Int) {
        this.colorCode = colorCode
    }

    fun setTransactionType(transactionType: String) {
        this.transactionType = transactionType
    }

    fun setTransaction(transaction: ArrayList<Transaction>?) {
        this.transaction = transaction
    }
}
