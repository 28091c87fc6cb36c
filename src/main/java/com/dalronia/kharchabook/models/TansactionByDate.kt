/*
 * Groups transactions under a date string with a total; the fields can be read publicly but are
 * set only through the explicit setter methods.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep

@Keep
class TansactionByDate {
    var transaction: ArrayList<Transaction>? = null
        private set
    var total: Double = 0.0
        private set
    var date: String = ""
        private set

    fun setTransaction(transaction: ArrayList<Transaction>?) {
        this.transaction = transaction
    }

    fun setTotal(total: Double) {
        this.total = total
    }

    fun setDate(date: String) {
        this.date = date
    }
}
