/*
 * Builds a summary for one transaction type by walking a list of Transaction objects, keeping
 * those that match that type and the current period filter, and bucketing them by their category
 * string. The filter is read from SharedPrefData. "monthly" keeps transactions whose month and
 * year both match, and "yearly" keeps those whose year matches. Any other value keeps every
 * transaction of the type, whatever its date. Each bucket is a TransactionOverviewByCategory with
 * a running amount and its transactions. The buckets pass through Util.getSortedOverviewSection
 * and are returned with the cash totals in a TransactionOverviewMain.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util

@Keep
class OverviewTransactionCategoryHandler {

    /**
     * A transaction counts only when its transactionType equals cashType exactly, and an empty
     * transactionsList yields zero totals and an empty group list. Example with cashType "expense"
     * and no date filter: Food 50, Rent 200 and Food 30 give cashOut 280 and cashIn 0. They also
     * give a Food group of 80 holding two transactions and a Rent group of 200 holding one.
     */
    fun customisedTransactions(
        cashType: String,
        month: String,
        year: String,
        transactionsList: ArrayList<Transaction>
    ): TransactionOverviewMain {
        // Only transactions whose type equals cashType are counted, so at most one total can
        // become nonzero: cashIn for "income", cashOut for "expense", and neither for any other
        // type string.
        var cashIn = 0.0
        var cashOut = 0.0
        var categoryOverview: TransactionOverviewByCategory? = null
        val sortedCategoryOverviewList: ArrayList<TransactionOverviewByCategory> = ArrayList()
        var isAdded = false
        var category: String
        for (i in transactionsList.indices) {
            val tx: Transaction = transactionsList[i]
            // The filter preference is read again for every transaction, and the three branches
            // differ only in their date test.
            if (SharedPrefData.getInstance().getFilterBy() == "monthly") {
                // Month and year are compared as plain strings, so they match only when formatted
                // exactly like the month and year arguments.
                if (tx.dateMonth == month && tx.dateYear == year) {
                    if (cashType == transactionsList[i].transactionType) {
                        category = transactionsList[i].category
                        if (transactionsList[i].transactionType == "income") {
                            cashIn += transactionsList[i].amount
                        } else if (transactionsList[i].transactionType == "expense") {
                            cashOut += transactionsList[i].amount
                        }
                        // Reset for each transaction so the check below reflects only whether this
                        // transaction's category already has a group.
                        isAdded = false
                        // Linear search by exact category string. A group is created only when
                        // none matches, so each category appears at most once.
                        for (j in sortedCategoryOverviewList.indices) {
                            if (sortedCategoryOverviewList[j].category == category) {
                                sortedCategoryOverviewList[j].setAmount(
                                    transactionsList[i].amount + sortedCategoryOverviewList[j].amount
                                )
                                sortedCategoryOverviewList[j].transaction?.add(tx)
                                isAdded = true
                            }
                        }
                        if (!isAdded) {
                            categoryOverview = TransactionOverviewByCategory()
                            categoryOverview.setAmount(transactionsList[i].amount)
                            // Colour and type come from the first transaction seen in the
                            // category; later ones only add to its amount and list.
                            categoryOverview.setColorCode(transactionsList[i].colorCode)
                            categoryOverview.setCategory(transactionsList[i].category)
                            categoryOverview.setTransactionType(transactionsList[i].transactionType)
                            val transaction: ArrayList<Transaction> = ArrayList()
                            transaction.add(tx)
                            categoryOverview.setTransaction(transaction)
                            sortedCategoryOverviewList.add(categoryOverview)
                        }
                    }
                }
            } else if (SharedPrefData.getInstance().getFilterBy() == "yearly") {
                // Yearly filter: same grouping as the monthly branch, with the month ignored.
                if (tx.dateYear == year) {
                    if (cashType == transactionsList[i].transactionType) {
                        category = transactionsList[i].category
                        if (transactionsList[i].transactionType == "income") {
                            cashIn += transactionsList[i].amount
                        } else if (transactionsList[i].transactionType == "expense") {
                            cashOut += transactionsList[i].amount
                        }
                        isAdded = false
                        for (j in sortedCategoryOverviewList.indices) {
                            if (sortedCategoryOverviewList[j].category == category) {
                                sortedCategoryOverviewList[j].setAmount(
                                    transactionsList[i].amount + sortedCategoryOverviewList[j].amount
                                )
                                sortedCategoryOverviewList[j].transaction?.add(tx)
                                isAdded = true
                            }
                        }
                        if (!isAdded) {
                            categoryOverview = TransactionOverviewByCategory()
                            categoryOverview.setAmount(transactionsList[i].amount)
                            categoryOverview.setColorCode(transactionsList[i].colorCode)
                            categoryOverview.setCategory(transactionsList[i].category)
                            categoryOverview.setTransactionType(transactionsList[i].transactionType)
                            val transaction: ArrayList<Transaction> = ArrayList()
                            transaction.add(tx)
                            categoryOverview.setTransaction(transaction)
                            sortedCategoryOverviewList.add(categoryOverview)
                        }
                    }
                }
            } else {
                // Any other filter value applies no date test, so every transaction of the
                // requested type is grouped.
                if (cashType == transactionsList[i].transactionType) {
                    category = transactionsList[i].category
                    if (transactionsList[i].transactionType == "income") {
                        cashIn += transactionsList[i].amount
                    } else if (transactionsList[i].transactionType == "expense") {
                        cashOut += transactionsList[i].amount
                    }
                    isAdded = false
                    for (j in sortedCategoryOverviewList.indices) {
                        if (sortedCategoryOverviewList[j].category == category) {
                            sortedCategoryOverviewList[j].setAmount(
                                transactionsList[i].amount + sortedCategoryOverviewList[j].amount
                            )
                            sortedCategoryOverviewList[j].transaction?.add(tx)
                            isAdded = true
                        }
                    }
                    if (!isAdded) {
                        categoryOverview = TransactionOverviewByCategory()
                        categoryOverview.setAmount(transactionsList[i].amount)
                        categoryOverview.setColorCode(transactionsList[i].colorCode)
                        categoryOverview.setCategory(transactionsList[i].category)
                        categoryOverview.setTransactionType(transactionsList[i].transactionType)
                        val transaction: ArrayList<Transaction> = ArrayList()
                        transaction.add(tx)
                        categoryOverview.setTransaction(transaction)
                        sortedCategoryOverviewList.add(categoryOverview)
                    }
                }
            }
        }
        // Totals come from the whole filtered pass, and the stored group list is whatever
        // Util.getSortedOverviewSection returns.
        val transactionOverviewMain: TransactionOverviewMain = TransactionOverviewMain()
        transactionOverviewMain.setCashIn(cashIn)
        transactionOverviewMain.setCashOut(cashOut)
        transactionOverviewMain.setOverviewMainTransactionList(
            Util.getSortedOverviewSection(
                sortedCategoryOverviewList
            )
        )
        return transactionOverviewMain
    }
}
