/*
 * Lets a screen check for a duplicate book name locally and then ask FirebaseKharchabook to create
 * a new book. The outcome of that request comes back only through the listener set up in init.
 * That listener turns the outcome into a status code on krCreatedStatusLiveData for observers.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.UserKBs

import java.util.Locale

class CreateKbViewModel(application: Application) :
    BaseViewModel(application) {

    var appController: ApplicationController? = null
    /**
     * Status codes are 1 when a Firebase task result is delivered and 0 on failure. onSuccess
     * posts nothing.
     */
    lateinit var krCreatedStatusLiveData: MutableLiveData<Int>
    private lateinit var db: AppDatabase
    lateinit var firebaseNetwork: FirebaseKharchabook

    init {
        appController = application as ApplicationController?
        krCreatedStatusLiveData = MutableLiveData()
        // This shares the one "kb_database" instance with the other ViewModels. A schema version
        // change with no migration wipes the local data.
        db = AppDatabase.getDatabase(this.appController!!.applicationContext)
        firebaseNetwork = FirebaseKharchabook(appController!!.applicationContext, object: FirebaseKharchabook.KharchBookInterface{
            override fun onSuccess(message: String?, dataSnapshot: DataSnapshot) {

            }

            override fun getFirebaseTaskResult(task: Task<Void>?) {
                krCreatedStatusLiveData.postValue(1)
            }

            override fun onFailure(message: String?) {
                krCreatedStatusLiveData.postValue(0)
            }

        })
    }

    /**
     * Names are compared with lowercase(Locale.ROOT), so case is ignored the same way under every
     * device locale. For example, "Travel" matches an existing "travel" and returns true. An empty
     * list returns false.
     */
    fun isKbCreated(userKbsList:ArrayList<UserKBs>, kbName:String):Boolean{
        for (item in userKbsList){
            if (kbName.lowercase(Locale.ROOT) == item.kbName.lowercase(Locale.ROOT))
                return true
        }
        return false
    }

    /**
     * Returns at once, and the result arrives later on krCreatedStatusLiveData.
     */
    fun createKharchaBook(userKBs: UserKBs, shortLinkId:String){
        firebaseNetwork.createKharchaBook(userKBs, shortLinkId)
    }
}
