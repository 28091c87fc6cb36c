package com.dalronia.kharchabook.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.utils.Util

/**
 * Walks a book's members one getMemberOfKb call at a time, starting after the first call the view
 * model makes. Each fetched profile becomes a MemberModel with the member's role and joining time,
 * added to the view model's membersList. A member whose profile is gone is passed over. When the
 * list is done, kbMembersLivedata gets it sorted by joining time. viewModel is a MainViewModel or a
 * KbSettingViewModel.
 */
class KbMembersInterface(
    private val members: ArrayList<Member>,
    viewModel: BaseViewModel
) : FirebaseKharchabook.KharchBookInterface {

    private var index = 0
    private val firebaseKharchabook = FirebaseKharchabook(viewModel.getApplication<Application>(), this)
    // Each walk gives the view model a fresh membersList to fill.
    private val membersList = ArrayList<MemberModel>().also {
        if (viewModel is MainViewModel) viewModel.membersList = it else (viewModel as KbSettingViewModel).membersList = it
    }
    private val kbMembersLivedata: MutableLiveData<ArrayList<MemberModel>> =
        if (viewModel is MainViewModel) viewModel.kbMembersLivedata else (viewModel as KbSettingViewModel).kbMembersLivedata

    override fun getFirebaseTaskResult(task: Task<Void>?) {

    }

    override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
        if (message == "MemberFetched") {
            val memberModel = dataSnapshot!!.getValue(MemberModel::class.java)!!
            memberModel.userRole = members[index].role
            memberModel.joiningTime = members[index].joiningTime
            membersList.add(memberModel)
        }
        next()
    }

    override fun onFailure(message: String?) {
        next()
    }

    private fun next() {
        index++
        if (index < members.size) {
            firebaseKharchabook.getMemberOfKb(members[index].userID)
        } else {
            kbMembersLivedata.postValue(Util.getMemberSorted(membersList))
        }
    }
}
