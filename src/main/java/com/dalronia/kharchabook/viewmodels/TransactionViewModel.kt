/*
 * Forwards transaction add, edit and delete calls to FirebaseKharchabookTransaction and reports an
 * outcome in krCreatedStatusLiveData as 1 or 0. It separately fetches a user's profile from
 * FirebaseNetwork into userProfileLiveData. The status is set both by the callbacks registered in
 * init and by each write method, which posts 1 as soon as its call is issued.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseKharchabookTransaction
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.observer.TransactionObservable

class TransactionViewModel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = null
    lateinit var krCreatedStatusLiveData: MutableLiveData<Int>
    lateinit var firebaseNetwork: FirebaseKharchabookTransaction
    lateinit var transitionObservable: TransactionObservable
    lateinit var userProfileLiveData: MutableLiveData<UserProfile>

    init {
        appController = application as ApplicationController
        krCreatedStatusLiveData = MutableLiveData<Int>()
        transitionObservable = TransactionObservable()
        userProfileLiveData = MutableLiveData<UserProfile>()
        firebaseNetwork = FirebaseKharchabookTransaction(appController!!.applicationContext,
            object : FirebaseKharchabookTransaction.KharchBookInterface {
                override fun onSuccess(message: String?, dataSnapshot: DataSnapshot) {

                }

                // A failure reports 0; the success callback above posts nothing.
                override fun onFailure(errorMessage: String?) {
                    krCreatedStatusLiveData.postValue(0)
                }

                // Posts 1 whenever a task result arrives; the task itself is not inspected.
                override fun getFirebaseTaskResult(task: Task<Void>?) {
                    krCreatedStatusLiveData.postValue(1)
                }
            })
    }

    fun addTransaction(transaction: Transaction, kbId: String?){
        firebaseNetwork.addTransaction(transaction, kbId)
        // This is posted without waiting for Firebase, so an observer may first see 1 and later 0
        // if the failure callback fires.
        krCreatedStatusLiveData.postValue(1)
    }

    fun editTransaction(transaction: Transaction){
        firebaseNetwork.editTransaction(transaction)
        krCreatedStatusLiveData.postValue(1)
    }

    fun deleteTransaction(transactionId: String){
        firebaseNetwork.deleteTransaction(transactionId)
        krCreatedStatusLiveData.postValue(1)
    }

    /**
     * A new FirebaseNetwork and listener are made for each call, and a null profile is posted as
     * is.
     */
    fun getUserProfile(userId: String){
        FirebaseNetwork(appController!!.applicationContext, object : FirebaseNetwork.UserProfileFetchedInterface{
            override fun onSuccess(isSuccess: Boolean, errorMessage: String?) {

            }

            override fun profileData(userProfile: UserProfile?) {
                userProfileLiveData.postValue(userProfile)
            }

        }).getUserProfile(userId)
    }
}
