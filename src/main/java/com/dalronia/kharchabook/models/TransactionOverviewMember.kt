/*
 * Same shape as the category container but holding per-member summaries; the list is null until
 * set, and unlike its item type this class is not Serializable.
 */
package com.dalronia.kharchabook.models

class TransactionOverviewMember {
    var cashIn: Double = 0.0
        private set
    var cashOut: Double = 0.0
        private set
    var overviewMainTransactionList: ArrayList<TransactionOverviewByMember>? = null
        private set

    fun setCashIn(cashIn: Double) {
        this.cashIn = cashIn
    }

    fun setCashOut(cashOut: Double) {
        this.cashOut = cashOut
    }

    fun setOverviewMainTransactionList(overviewMainTransactionList: ArrayList<TransactionOverviewByMember>?) {
        this.overviewMainTransactionList = overviewMainTransactionList
    }
}
