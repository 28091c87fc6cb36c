/*
 * Clears the user's book data through FirebaseKharchabook. Once that reports "KbDataCleared", it
 * removes the user's own record for the signed-in uid. Progress and failure are reported through
 * two LiveData fields.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.UserKBs

class DeleteAccountViewModel(application: Application) :
    BaseViewModel(application) {

    var appController: ApplicationController? = null
    /**
     * This is assigned only in clearKbData, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseNetwork: FirebaseKharchabook
    lateinit var krCreatedStatusLiveData: MutableLiveData<Int>
    lateinit var progressDialogLiveData: MutableLiveData<Boolean>

    init {
        appController = application as ApplicationController?
        krCreatedStatusLiveData = MutableLiveData()
        progressDialogLiveData = MutableLiveData()
    }

    fun clearKbData(userKbsList:ArrayList<UserKBs>){
        // A new client and listener are built on every call. The listener must exist before
        // processForClearAllUserData starts the work below.
        firebaseNetwork = FirebaseKharchabook(appController!!.applicationContext,object : FirebaseKharchabook.KharchBookInterface{
            override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
                if (message == "KbDataCleared")
                    // Other success messages are ignored. The uid is read from FirebaseAuth when
                    // the callback runs.
                    firebaseNetwork.removeUserFromDB(FirebaseAuth.getInstance().uid)
            }

            override fun getFirebaseTaskResult(task: Task<Void>?) {
                // This hides the progress dialog. onFailure posts status 0 instead.
                progressDialogLiveData.postValue(false)
            }

            override fun onFailure(message: String?) {
                // Only status 0 is ever posted here.
                krCreatedStatusLiveData.postValue(0)
            }

        })

        firebaseNetwork.processForClearAllUserData(userKbsList)
    }
}
