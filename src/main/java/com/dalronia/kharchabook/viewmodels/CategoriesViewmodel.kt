/*
 * Narrows a caller-supplied transaction list using the filter mode stored in shared preferences
 * and publishes the summary through transactionMainLiveData. getFilteredTransaction is the public
 * entry point; it picks one of three private helpers. Those helpers differ only in which of month
 * and year they pass to TransactionHandler.customisedTransactions, with empty strings for the
 * rest.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.TransactionHandler
import com.dalronia.kharchabook.models.TransactionMain
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.observer.TransactionObservable

class CategoriesViewmodel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = application as ApplicationController
    /**
     * Assigned in init, so it is ready before any caller can reach it despite being lateinit.
     */
    lateinit var transactionMainLiveData: MutableLiveData<TransactionMain>
    lateinit var transitionObservable: TransactionObservable

    init {
        transactionMainLiveData = MutableLiveData()
    }

    fun getFilteredTransaction(
        transactionList: ArrayList<Transaction>, month: String, year: String
    ) {
        // The preference is read on every call, so a changed filter takes effect on the next call;
        // any value other than "monthly" or "yearly" falls to the unfiltered branch.
        val filterBy = SharedPrefData.getInstance().filterBy
        if (filterBy == "monthly") {
            getAllTransactionByDate(transactionList, month, year)
        } else if (filterBy == "yearly") {
            getAllTransactionByYear(transactionList, month, year)
        } else {
            getAllTransaction(transactionList, month, year)
        }
    }

    private fun getAllTransactionByDate(
        transactionList: ArrayList<Transaction>, month: String, year: String
    ) {
        // Both month and year are forwarded; the first argument is an empty string in all three
        // helpers.
        val transactionMain =
            TransactionHandler().customisedTransactions("", month, year, transactionList)
        transactionMainLiveData.postValue(transactionMain)

    }

    private fun getAllTransactionByYear(
        transaction: ArrayList<Transaction>, month: String, year: String
    ) {
        // Only year is forwarded; month is replaced by an empty string, so the yearly mode is
        // narrowed by year alone.
        val transactionMain =
            TransactionHandler().customisedTransactions("", "", year, transaction)
        transactionMainLiveData.postValue(transactionMain)
    }

    private fun getAllTransaction(
        transaction: ArrayList<Transaction>, month: String, year: String
    ) {
        // Every filter argument is empty, so the result depends only on the transaction list.
        val transactionMain =
            TransactionHandler().customisedTransactions("", "", "", transaction)
        transactionMainLiveData.postValue(transactionMain)
    }

}
