/*
 * Summarises transactions of one type per member by filtering a list of Transaction objects and
 * grouping what remains by the transactionPerformedBy string. The filter is read from
 * SharedPrefData. "monthly" requires a matching month and year, "yearly" a matching year, and any
 * other value applies no date test. Each group is a TransactionOverviewByMember holding a running
 * amount and its transactions. The groups pass through Util.getSortedMemberOverviewSectionByAmount
 * and are returned with the cash totals in a TransactionOverviewMember.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util

@Keep
class OverviewTransactionMemberHandler {

    /**
     * cashType must equal a transaction's transactionType exactly for it to count, and an empty
     * list gives zero totals and no groups. Example with cashType "income" and no date filter: A
     * 100, B 40 and A 60 give cashIn 200 and cashOut 0. They also give group A with 160 from two
     * transactions and group B with 40 from one.
     */
    fun customisedTransactions(
        cashType: String,
        month: String,
        year: String,
        transactionsList: ArrayList<Transaction>
    ): TransactionOverviewMember {
        // Because of the cashType match, only the total for "income" or "expense" can grow; any
        // other type string leaves both at zero.
        var cashIn = 0.0
        var cashOut = 0.0
        var memberOverview: TransactionOverviewByMember? = null
        val sortedMemberOverviewList: ArrayList<TransactionOverviewByMember> = ArrayList()
        var isAdded = false
        var member: String
        for (i in transactionsList.indices) {
            val tx: Transaction = transactionsList[i]
            // The filter preference is read again on every iteration; the branches below differ
            // only in how they test the date.
            if (SharedPrefData.getInstance().getFilterBy() == "monthly") {
                // Month and year are compared as exact strings against the arguments.
                if (tx.dateMonth == month && tx.dateYear == year) {
                    if (cashType == transactionsList[i].transactionType) {
                        member = transactionsList[i].transactionPerformedBy
                        if (transactionsList[i].transactionType == "income") {
                            cashIn += transactionsList[i].amount
                        } else if (transactionsList[i].transactionType == "expense") {
                            cashOut += transactionsList[i].amount
                        }
                        // Cleared per transaction so only this transaction's member is checked
                        // against existing groups.
                        isAdded = false
                        // Linear scan by exact performer string. New groups are added only when
                        // nothing matches, so each member has at most one group and at most one
                        // match.
                        for (j in sortedMemberOverviewList.indices) {
                            if (sortedMemberOverviewList[j].user == member) {
                                sortedMemberOverviewList[j].setAmount(
                                    transactionsList[i].amount + sortedMemberOverviewList[j].amount
                                )
                                sortedMemberOverviewList[j].transaction?.add(tx)
                                isAdded = true
                            }
                        }
                        if (!isAdded) {
                            // A new group starts with this transaction's amount, performer and
                            // type, and with a list holding just this transaction.
                            memberOverview = TransactionOverviewByMember()
                            memberOverview.setAmount(transactionsList[i].amount)
                            memberOverview.setUser(transactionsList[i].transactionPerformedBy)
                            memberOverview.setTransactionType(transactionsList[i].transactionType)
                            val transaction: ArrayList<Transaction> = ArrayList()
                            transaction.add(tx)
                            memberOverview.setTransaction(transaction)
                            sortedMemberOverviewList.add(memberOverview)
                        }
                    }
                }
            } else if (SharedPrefData.getInstance().getFilterBy() == "yearly") {
                // Yearly filter: the month is ignored, and the grouping is identical to the
                // monthly branch.
                if (tx.dateYear == year) {
                    if (cashType == transactionsList[i].transactionType) {
                        member = transactionsList[i].transactionPerformedBy
                        if (transactionsList[i].transactionType == "income") {
                            cashIn += transactionsList[i].amount
                        } else if (transactionsList[i].transactionType == "expense") {
                            cashOut += transactionsList[i].amount
                        }
                        isAdded = false
                        for (j in sortedMemberOverviewList.indices) {
                            if (sortedMemberOverviewList[j].user == member) {
                                sortedMemberOverviewList[j].setAmount(
                                    transactionsList[i].amount + sortedMemberOverviewList[j].amount
                                )
                                sortedMemberOverviewList[j].transaction?.add(tx)
                                isAdded = true
                            }
                        }
                        if (!isAdded) {
                            memberOverview = TransactionOverviewByMember()
                            memberOverview.setAmount(transactionsList[i].amount)
                            memberOverview.setUser(transactionsList[i].transactionPerformedBy)
                            memberOverview.setTransactionType(transactionsList[i].transactionType)
                            val transaction: ArrayList<Transaction> = ArrayList()
                            transaction.add(tx)
                            memberOverview.setTransaction(transaction)
                            sortedMemberOverviewList.add(memberOverview)
                        }
                    }
                }
            } else {
                // No date test for any other filter value, so every transaction of the requested
                // type is grouped.
                if (cashType == transactionsList[i].transactionType) {
                    member = transactionsList[i].transactionPerformedBy
                    if (transactionsList[i].transactionType == "income") {
                        cashIn += transactionsList[i].amount
                    } else if (transactionsList[i].transactionType == "expense") {
                        cashOut += transactionsList[i].amount
                    }
                    isAdded = false
                    for (j in sortedMemberOverviewList.indices) {
                        if (sortedMemberOverviewList[j].user == member) {
                            sortedMemberOverviewList[j].setAmount(
                                transactionsList[i].amount + sortedMemberOverviewList[j].amount
                            )
                            sortedMemberOverviewList[j].transaction?.add(tx)
                            isAdded = true
                        }
                    }
                    if (!isAdded) {
                        memberOverview = TransactionOverviewByMember()
                        memberOverview.setAmount(transactionsList[i].amount)
                        memberOverview.setUser(transactionsList[i].transactionPerformedBy)
                        memberOverview.setTransactionType(transactionsList[i].transactionType)
                        val transaction: ArrayList<Transaction> = ArrayList()
                        transaction.add(tx)
                        memberOverview.setTransaction(transaction)
                        sortedMemberOverviewList.add(memberOverview)
                    }
                }
            }
        }
        // Totals cover the whole filtered pass, and the group list stored is the result of
        // Util.getSortedMemberOverviewSectionByAmount.
        val transactionOverviewMember: TransactionOverviewMember = TransactionOverviewMember()
        transactionOverviewMember.setCashIn(cashIn)
        transactionOverviewMember.setCashOut(cashOut)
        transactionOverviewMember.setOverviewMainTransactionList(
            Util.getSortedMemberOverviewSectionByAmount(
                sortedMemberOverviewList
            )
        )
        return transactionOverviewMember
    }
}
