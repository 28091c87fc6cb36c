/*
 * Backs the avatar picker: getAvatar posts a fixed list of avatar drawables, and updateProfilePic
 * stores the chosen avatar number. The update runs on a new background thread and first writes the
 * local Room user row. It then signals userStatusLiveData and finally sends the same key and value
 * to Firebase through FirebaseNetwork.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.firebase.FirebaseNetwork

class ChangeAvatarViewModel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = application as ApplicationController
    /**
     * Built once per ViewModel from the application context, so it holds no Activity; the !!
     * throws at construction if appController were null.
     */
    private val firebaseNetwork: FirebaseNetwork = FirebaseNetwork(appController!!.applicationContext)
    lateinit var unselectedAvatarMutableLiveData: MutableLiveData<ArrayList<Int>>
    lateinit var userStatusLiveData: MutableLiveData<Int>

    init {
        unselectedAvatarMutableLiveData = MutableLiveData()
        userStatusLiveData = MutableLiveData()
    }

    /**
     *  upDateProfile Pic method
     *
     *  @param key profile field that is updated in firebase
     *  @param value avatar number, also stored in the room database
     */
    fun updateProfilePic(
        key: String, value: String
    ) {
        // A plain Thread keeps database access off the main thread; it is not tied to the
        // ViewModel lifecycle, so it keeps running after the screen is gone.
        Thread {
            val ctx: Context = appController!!.applicationContext
            val appDatabase = AppDatabase.getDatabase(ctx)
            val userDao = appDatabase.userDao()
            // If no Firebase user is signed in, this throws and ends the thread before any write;
            // a missing local row for that uid does the same at user!!.
            val auth = FirebaseAuth.getInstance().uid!!
            val user = userDao.getUserById(auth)
            // value must parse as an Int; a non-numeric string throws NumberFormatException here,
            // before both the local update and the network call.
            user!!.setUserProfileNo(value.toInt())
            userDao.update(user) /* Update avatar in local db */

            // 0 is posted as soon as the local write finishes and before editProfile is called, so
            // observers are told regardless of what the remote update does.
            userStatusLiveData.postValue(0)

            firebaseNetwork.editProfile(key, value)

        }.start()
    }

    /**
     * Posts the list of unselected avatar drawables.
     */
    fun getAvatar() {
        // Drawables are added in an interleaved order (1, 6, 2, 7 …), so a list position does not
        // equal the avatar number; each call posts a new list.
        val unSelectedAvatars = ArrayList<Int>()
        unSelectedAvatars.add(R.drawable.avatar1_off)
        unSelectedAvatars.add(R.drawable.avatar6_off)
        unSelectedAvatars.add(R.drawable.avatar2_off)
        unSelectedAvatars.add(R.drawable.avatar7_off)
        unSelectedAvatars.add(R.drawable.avatar3_off)
        unSelectedAvatars.add(R.drawable.avatar8_off)
        unSelectedAvatars.add(R.drawable.avatar4_off)
        unSelectedAvatars.add(R.drawable.avatar9_off)
        unSelectedAvatars.add(R.drawable.avatar5_off)
        unSelectedAvatars.add(R.drawable.avatar10_off)

        unselectedAvatarMutableLiveData.postValue(unSelectedAvatars)

    }


}
