package com.dalronia.kharchabook.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.UserKBs

/**
 * Settings of the selected book: its name, colour and currency, its members, and leaving or
 * deleting it. Every edit goes to the book stored as SELECTED_KB.
 */
class KbSettingViewModel(application: Application) : BaseViewModel(application) {

    var appController: ApplicationController? = null
    var userSelectedKharchaBookLiveData: MutableLiveData<UserKBs>
    var kbMembersLivedata: MutableLiveData<ArrayList<MemberModel>>
    lateinit var membersList: ArrayList<MemberModel>
    lateinit var firebaseNetwork: FirebaseKharchabook

    init {
        appController = application as ApplicationController
        userSelectedKharchaBookLiveData = MutableLiveData()
        kbMembersLivedata = MutableLiveData()
        // The writes are not waited on; the screen shows each change as it is made.
        firebaseNetwork = FirebaseKharchabook(appController!!.applicationContext,
            object : FirebaseKharchabook.KharchBookInterface {
                override fun getFirebaseTaskResult(task: Task<Void>?) {

                }

                override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {

                }

                override fun onFailure(message: String?) {

                }
            })
    }

    /**
     * Fetches the members' profiles one at a time into a fresh membersList. kbMembersLivedata gets
     * the list once the last one is done.
     */
    fun getAllMembers(members: ArrayList<Member>) {
        FirebaseKharchabook(
            appController!!.applicationContext,
            KbMembersInterface(members, this)
        ).getMemberOfKb(members[0].userID)
    }

    fun editKbName(key: String, value: String) {
        firebaseNetwork.editKharchaBook(key, value)
    }

    fun editKbColor(key: String, value: String) {
        firebaseNetwork.editKharchaBook(key, value)
    }

    fun editKbCurrency(key1: String, value1: String, key2: String, value2: String) {
        firebaseNetwork.editKharchaBookCurrency(key1, value1, key2, value2)
    }

    /**
     * Removes the member from the book and the book from the member's joined list. An editor
     * leaving passes their own id.
     */
    fun removeMember(userId: String) {
        firebaseNetwork.deleteMemberFromKb(userId)
    }

    /**
     * Deletes the book and its entry in every member's joined list.
     */
    fun deleteKb() {
        firebaseNetwork.deleteKharchabook(userSelectedKharchaBookLiveData.value!!.members)
    }
}
