/*
 * Turns a flat list of transactions into the figures a caller shows: overall cash-in and cash-out
 * totals plus one group per calendar date, each with a signed net total and its transactions. The
 * single method reads a filter mode from the shared preferences singleton and walks the input
 * once. Each transaction that passes the filter adds to the running totals and either joins an
 * existing date group or starts a new one. The result is packed into a TransactionMain through its
 * setters, and the class keeps no state between calls.
 */
package com.dalronia.kharchabook.models

import com.dalronia.kharchabook.utils.SharedPrefData

class TransactionHandler {

    /**
     * Groups keep the order in which their dates first appear in the input; they are not sorted. A
     * null list, or one where nothing passes the filter, yields cashIn 0.0, cashOut 0.0 and an
     * empty group list.
     */
    fun customisedTransactions(
        day: String, month: String, year: String, transactionsList: ArrayList<Transaction>?): TransactionMain {
        // Reused as a scratch reference; each new date group gets a fresh instance, so earlier
        // groups are not overwritten.
        var mainTransactionList: TansactionByDate?
        val transactionHolderArray: ArrayList<TansactionByDate> = ArrayList<TansactionByDate>()
        // Both totals stay positive: expenses add to cashOut rather than subtracting, so the net
        // is cashIn minus cashOut. Types other than income or expense count toward neither.
        var cashIn = 0.0
        var cashOut = 0.0
        // Read once per call; any value other than monthly or yearly, including null, falls
        // through to the last branch, which keeps every transaction.
        val filterBy: String? = SharedPrefData.getInstance().getFilterBy()
        if (transactionsList != null) {
            for (transaction in transactionsList) {
                val amount = transaction.amount
                val dateDay = transaction.dateDay
                val dateMonth = transaction.dateMonth
                val dateYear = transaction.dateYear
                val transactionType = transaction.transactionType
                // Monthly mode needs both month and year to match, so the same month of another
                // year is excluded.
                if (filterBy == "monthly") {
                    if (dateMonth == month && dateYear == year) {
                        var isFound = false
                        // The group key joins the three date parts, e.g. day 5, month Jan, year
                        // 2023 gives "5 Jan,2023"; two transactions share a group only if all
                        // three parts are equal as written.
                        val singleDate = "$dateDay $dateMonth,$dateYear"
                        if (transactionType == "income") {
                            cashIn = cashIn.plus(amount)
                        } else if (transactionType == "expense") {
                            cashOut = cashOut.plus(amount)
                        }
                        // Linear search over the groups; a key is added only when no match exists,
                        // so at most one group matches and the loop keeps scanning without effect
                        // after it.
                        for (i in transactionHolderArray.indices) {
                            if (transactionHolderArray[i].date == singleDate) {
                                if (transactionType == "income") {
                                    // Worked case: an income of 100 and an expense of 30 on the
                                    // same date give a group total of 100 - 30 = 70, while cashIn
                                    // becomes 100 and cashOut 30.
                                    transactionHolderArray[i].setTotal(
                                        amount.plus(transactionHolderArray[i].total)
                                    )
                                } else if (transactionType == "expense") {
                                    transactionHolderArray[i].setTotal(
                                        transactionHolderArray[i].total.minus(amount)
                                    )
                                }
                                // The ?. skips the add when a group's list is null; groups made
                                // below always start with a non-null list, so the add runs for
                                // them.
                                transactionHolderArray[i].transaction?.add(transaction)
                                isFound = true
                            }
                        }
                        // A new date gets a group whose starting total is signed: +amount for
                        // income, -amount for expense, 0.0 for any other type, though that
                        // transaction is still listed.
                        if (!isFound) {
                            var total = 0.0
                            if (transactionType == "income") {
                                total = amount
                            } else if (transactionType == "expense") {
                                total = -amount
                            }
                            mainTransactionList = TansactionByDate()
                            mainTransactionList.setDate(singleDate)
                            mainTransactionList.setTotal(total)
                            mainTransactionList.setTransaction(
                                arrayListOf(transaction)
                            )
                            transactionHolderArray.add(mainTransactionList)
                        }
                    }
                } else if (filterBy == "yearly") {
                    // Yearly mode repeats the monthly steps but matches on year alone, so groups
                    // span every month of that year.
                    if (dateYear == year) {
                        var isFound = false
                        val singleDate = "$dateDay $dateMonth,$dateYear"
                        if (transactionType == "income") {
                            cashIn = cashIn.plus(amount)
                        } else if (transactionType == "expense") {
                            cashOut = cashOut.plus(amount)
                        }
                        for (i in transactionHolderArray.indices) {
                            if (transactionHolderArray[i].date == singleDate) {
                                if (transactionType == "income") {
                                    transactionHolderArray[i].setTotal(
                                        amount.plus(transactionHolderArray[i].total)
                                    )
                                } else if (transactionType == "expense") {
                                    transactionHolderArray[i].setTotal(
                                        transactionHolderArray[i].total.minus(amount)
                                    )
                                }
                                transactionHolderArray[i].transaction?.add(transaction)
                                isFound = true
                            }
                        }
                        if (!isFound) {
                            var total = 0.0
                            if (transactionType == "income") {
                                total = amount
                            } else if (transactionType == "expense") {
                                total = -amount
                            }
                            mainTransactionList = TansactionByDate()
                            mainTransactionList.setDate(singleDate)
                            mainTransactionList.setTotal(total)
                            mainTransactionList.setTransaction(
                                arrayListOf(transaction)
                            )
                            transactionHolderArray.add(mainTransactionList)
                        }
                    }
                } else {
                    // No recognised filter: the same grouping runs over all transactions with no
                    // date check.
                    var isFound = false
                    val singleDate = "$dateDay $dateMonth,$dateYear"
                    if (transactionType == "income") {
                        cashIn = cashIn.plus(amount)
                    } else if (transactionType == "expense") {
                        cashOut = cashOut.plus(amount)
                    }
                    for (i in transactionHolderArray.indices) {
                        if (transactionHolderArray[i].date == singleDate) {
                            if (transactionType == "income") {
                                transactionHolderArray[i].setTotal(
                                    amount.plus(transactionHolderArray[i].total)
                                )
                            } else if (transactionType == "expense") {
                                transactionHolderArray[i].setTotal(
                                    transactionHolderArray[i].total.minus(amount)
                                )
                            }
                            transactionHolderArray[i].transaction?.add(transaction)
                            isFound = true
                        }
                    }
                    if (!isFound) {
                        var total = 0.0
                        if (transactionType == "income") {
                            total = amount
                        } else if (transactionType == "expense") {
                            total = -amount
                        }
                        mainTransactionList = TansactionByDate()
                        mainTransactionList.setDate(singleDate)
                        mainTransactionList.setTotal(total)
                        mainTransactionList.setTransaction(
                            arrayListOf(transaction)
                        )
                        transactionHolderArray.add(mainTransactionList)
                    }
                }
            }
        }
        val transactionMain = TransactionMain()
        transactionMain.setCashIn(cashIn)
        transactionMain.setCashOut(cashOut)
        transactionMain.setMainTransactionList(transactionHolderArray)
        return transactionMain
    }
}
