/*
 * Result holder filled by TransactionHandler, carrying positive income and expense totals and the
 * per-date groups; values are readable anywhere but written only through the explicit setters.
 */
package com.dalronia.kharchabook.models

class TransactionMain {
    var cashIn: Double = 0.0
        private set
    var cashOut: Double = 0.0
        private set
    var mainTransactionList: ArrayList<TansactionByDate>? = null
        private set

    fun setCashIn(cashIn: Double) {
        this.cashIn = cashIn
    }

    fun setCashOut(cashOut: Double) {
        this.cashOut = cashOut
    }

    fun setMainTransactionList(mainTransactionList: ArrayList<TansactionByDate>?) {
        this.mainTransactionList = mainTransactionList
    }
}
