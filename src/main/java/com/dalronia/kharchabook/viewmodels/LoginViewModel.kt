/*
 * Runs the sign-in check: checkUserProfile asks FirebaseNetwork for the profile, and a fetched
 * profile is saved into Room. A successful fetch then asks FirebaseKharchabook for the user's
 * joined books. Each outcome ends as a code on userExistLiveData: 0 when the profile fetch failed,
 * 1 when "KBsIds" is received, 2 on a task result, and 3 on "JoinedKbsFailed".
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.UserProfile

class LoginViewModel(application: Application):BaseViewModel(application) {
    lateinit var firebaseNetwork: FirebaseNetwork
    lateinit var firebaseKharchabook: FirebaseKharchabook
    var appController: ApplicationController? = null
    lateinit var userExistLiveData:MutableLiveData<Int>
    private lateinit var db: AppDatabase
    init {
        appController = application as ApplicationController?
        userExistLiveData = MutableLiveData()
        db = AppDatabase.getDatabase(this.appController!!.applicationContext)
        // This listener reads firebaseKharchabook, which is assigned further down in init. A
        // callback arriving before that assignment would throw
        // UninitializedPropertyAccessException.
        firebaseNetwork = FirebaseNetwork(appController!!.applicationContext,object : FirebaseNetwork.UserProfileFetchedInterface{
            override fun onSuccess(isSuccess: Boolean, message: String?) {
                // Both the flag and the message must match. Any other combination posts nothing.
                if (isSuccess && message == "UserprofileFetched"){
                    firebaseKharchabook.getUserJoinedKBs(FirebaseAuth.getInstance().uid)
                }else if (!isSuccess && message == "UserprofileFailed"){
                    userExistLiveData.postValue(0)
                }
            }

            override fun profileData(userProfile: UserProfile?) {
                // Room queries run on a new thread because Room rejects database access on the
                // main thread by default. userProfile!! throws if the profile is null.
                Thread(Runnable {
                    // Insert or update the user in the local database
                    val userDao = db.userDao()
                    if (userDao.getUserById(userProfile!!.userId) == null)
                        userDao.insert(userProfile)
                    else
                        userDao.update(userProfile)
                }).start()

            }

        })
        firebaseKharchabook = FirebaseKharchabook(appController!!.applicationContext, object :
            FirebaseKharchabook.KharchBookInterface{
            override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
                // Other success messages leave the LiveData unchanged.
                if (message == "KBsIds")
                    userExistLiveData.postValue(1)
            }

            override fun getFirebaseTaskResult(task: Task<Void>?) {
                userExistLiveData.postValue(2)
            }

            override fun onFailure(message: String?) {
                if (message == "JoinedKbsFailed")
                    userExistLiveData.postValue(3)
            }

        })
    }

    /**
     * Returns at once, so observe userExistLiveData for the result.
     */
    fun checkUserProfile(userId:String){
        firebaseNetwork.getUserProfile(userId)
    }
}
