package com.dalronia.kharchabook.viewmodels

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.TransactionOverviewByMember

/**
 * Fills in the name and avatar number of each member row of the overview, one getMemberOfKb call
 * at a time. The view model's membersCount is the row being fetched, so it must be 0 when the walk
 * starts. A member whose profile is gone keeps an empty name and is passed over. When the list is
 * done, memberTransactionLivedata gets it.
 */
class KbTransactionMemberInterface(
    private val members: ArrayList<TransactionOverviewByMember>,
    private val viewModel: MainViewModel
) : FirebaseKharchabook.KharchBookInterface {

    private val firebaseKharchabook = FirebaseKharchabook(viewModel.getApplication<Application>(), this)

    override fun getFirebaseTaskResult(task: Task<Void>?) {

    }

    override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
        if (message == "MemberFetched") {
            val memberModel = dataSnapshot!!.getValue(MemberModel::class.java)!!
            members[viewModel.membersCount].setUserName(memberModel.name)
            members[viewModel.membersCount].setUserProfileNo(memberModel.userProfileNo)
        }
        next()
    }

    override fun onFailure(message: String?) {
        next()
    }

    private fun next() {
        viewModel.membersCount++
        if (viewModel.membersCount < members.size) {
            firebaseKharchabook.getMemberOfKb(members[viewModel.membersCount].user)
        } else {
            viewModel.memberTransactionLivedata.postValue(members)
        }
    }
}
