package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.UserProfile

/**
 * ViewModel for handling the logic of the second profile completion screen.
 * This ViewModel manages avatar selection and user profile data persistence to Firebase and Room.
 *
 * @param application The application context, passed for initialization.
 */
class ProfileCompletionTwoViewModel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = null // Controller for app-wide functions and context.
    var db: AppDatabase // Database instance for storing user data locally.
    lateinit var firebaseNetwork: FirebaseNetwork // Firebase instance for cloud database operations.
    lateinit var unselectedAvatarMutableLiveData: MutableLiveData<ArrayList<Int>> // LiveData to hold the list of available avatar drawables.
    lateinit var userStatusLiveData: MutableLiveData<Int> // LiveData to hold the result status of profile creation.

    companion object {
        // -1 means no avatar is chosen. Because it lives in the companion, it is shared by all
        // instances for the life of the process.
        var getSelectedIndex: Int = -1 // Static field to store the index of the selected avatar.

        /**
         * Returns an array list of selected avatar drawables.
         * These drawables represent the "on" state of the avatar images.
         */
        fun getSelectedAvatar(): ArrayList<Int> {
            // The order must match getAvatar index by index (1, 6, 2, 7, ...), so index 1 gives
            // avatar6_on here and avatar6_off there.
            val selectedAvatarArrayList = ArrayList<Int>()
            selectedAvatarArrayList.add(R.drawable.avatar1_on)
            selectedAvatarArrayList.add(R.drawable.avatar6_on)
            selectedAvatarArrayList.add(R.drawable.avatar2_on)
            selectedAvatarArrayList.add(R.drawable.avatar7_on)
            selectedAvatarArrayList.add(R.drawable.avatar3_on)
            selectedAvatarArrayList.add(R.drawable.avatar8_on)
            selectedAvatarArrayList.add(R.drawable.avatar4_on)
            selectedAvatarArrayList.add(R.drawable.avatar9_on)
            selectedAvatarArrayList.add(R.drawable.avatar5_on)
            selectedAvatarArrayList.add(R.drawable.avatar10_on)
            return selectedAvatarArrayList
        }
    }

    init {
        appController = application as ApplicationController?
        unselectedAvatarMutableLiveData = MutableLiveData()
        userStatusLiveData = MutableLiveData()
        // Initialize the local database
        db = AppDatabase.getDatabase(this.appController!!.applicationContext)
    }

    /**
     * Uploads the user's profile to Firebase and then saves it locally in Room.
     *
     * @param userProfile The UserProfile object containing the user's details to be saved.
     */
    fun uploadUserProfile(userProfile: UserProfile) {
        // A new FirebaseNetwork is built on each call, with a callback that captures this call's
        // userProfile.
        firebaseNetwork = FirebaseNetwork(appController?.applicationContext, { isSuccess, message ->
            // Handle the result of the Firebase upload operation.
            if (isSuccess && message == "UserProfileCreated") {
                // If successful, save the user to the local Room database.
                Thread(Runnable {
                    val userDao = db.userDao()
                    // Insert when no row has this userId, otherwise update.
                    if (userDao.getUserById(userProfile.userId) == null) {
                        userDao.insert(userProfile)
                    } else {
                        userDao.update(userProfile)
                    }
                    // 0 is posted only after the local save finishes. Any other message and flag
                    // combination posts nothing.
                    userStatusLiveData.postValue(0)
                }).start()
            } else if (!isSuccess && message == "UserProfileCreatedFailed") {
                userStatusLiveData.postValue(2)
            }
        })
        // The callback is registered above before the upload starts, so an early result still
        // reaches it.
        firebaseNetwork.uploadUserProfile(userProfile)
    }

    /**
     * Populates the LiveData with a list of initial (unselected) avatar drawables.
     */
    fun getAvatar() {
        // This uses the same order as getSelectedAvatar, so one index selects the matching on and
        // off drawables.
        val unSelectedAvatarArrayList = ArrayList<Int>()
        unSelectedAvatarArrayList.add(R.drawable.avatar1_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar6_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar2_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar7_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar3_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar8_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar4_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar9_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar5_off)
        unSelectedAvatarArrayList.add(R.drawable.avatar10_off)
        // postValue delivers on the main thread later, so observers see the list only after that.
        unselectedAvatarMutableLiveData.postValue(unSelectedAvatarArrayList)
    }

}
