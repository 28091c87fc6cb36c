/*
 * Container for a category breakdown: cash-in and cash-out totals plus a nullable list of
 * per-category summaries, which stays null until setOverviewMainTransactionList is called.
 */
package com.dalronia.kharchabook.models

class TransactionOverviewMain {
    var cashIn: Double = 0.0
        private set
    var cashOut: Double = 0.0
        private set
    var overviewMainTransactionList: ArrayList<TransactionOverviewByCategory>? = null
        private set

    fun setCashIn(cashIn: Double) {
        this.cashIn = cashIn
    }

    fun setCashOut(cashOut: Double) {
        this.cashOut = cashOut
    }

    fun setOverviewMainTransactionList(overviewMainTransactionList: ArrayList<TransactionOverviewByCategory>?) {
        this.overviewMainTransactionList = overviewMainTransactionList
    }
}
