/*
 * Keeps the signed-in user's profile in sync between a local database, a live-data holder and the
 * remote profile through FirebaseNetwork. getUserProfile looks the profile up on a worker thread
 * and posts it to userProfileLiveData. The two update methods then change that same posted object
 * in place, save it back locally and send the change remotely, each on a fresh thread. For that
 * reason getUserProfile's result must have reached the main thread before either update method is
 * called.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.UserJoinedKbs
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.observer.TransactionObservable

class ProfileSettingViewModel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = null
    lateinit var userProfileLiveData: MutableLiveData<UserProfile>
    lateinit var userJoinedKbsList: MutableLiveData<UserJoinedKbs>
    lateinit var transitionObservable: TransactionObservable
    private lateinit var firebaseNetwork: FirebaseNetwork

    init {
        appController = application as ApplicationController
        transitionObservable = TransactionObservable()
        userProfileLiveData = MutableLiveData<UserProfile>()
        userJoinedKbsList = MutableLiveData<UserJoinedKbs>()
        firebaseNetwork = FirebaseNetwork(appController!!.applicationContext)
    }

    fun getUserProfile() {
        try {
            // The try only wraps creating and starting the thread; the Runnable's body runs later
            // on its own thread, outside it.
            Thread(Runnable {
                val database = AppDatabase.getDatabase(appController!!.applicationContext)
                // Without a signed-in Firebase user nothing is posted. The lookup runs on a worker
                // thread, so the result is delivered with postValue.
                val data = database.userDao().getUserById(FirebaseAuth.getInstance().uid ?: return@Runnable)
                userProfileLiveData.postValue(data)
            }).start()
        } catch (e: NullPointerException){

        }
    }

    fun updateName(key: String, value: String){
        Thread(Runnable {
            val database = AppDatabase.getDatabase(appController!!.applicationContext)
            // This edits the object the LiveData already holds rather than posting a new one, so
            // observers are not notified again; the database update below saves that same
            // instance.
            userProfileLiveData.value!!.setName(value)
            database.userDao().update(userProfileLiveData.value!!)
            firebaseNetwork.editProfile(key, value)
        }).start()
    }

    fun updateNotificationStatus(isNotificationEnable: Boolean){
        Thread(Runnable {
            val database = AppDatabase.getDatabase(appController!!.applicationContext)
            userProfileLiveData.value!!.setNotificationEnable(isNotificationEnable)
            // The notification flag is written to the profile object, shared preferences, the
            // local database and the remote side, in that order.
            SharedPrefData.getInstance().setNOTIFICATION_ENABLE(isNotificationEnable)
            database.userDao().update(userProfileLiveData.value!!)
            firebaseNetwork.enableDisableNotification(isNotificationEnable)
        }).start()
    }
}
