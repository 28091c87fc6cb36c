package com.dalronia.kharchabook.viewmodels

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.TransactionOverviewByMember

/**
 * Fills in the name and avatar number of each member row of the overview, one getMemberOfKb call
 * at a time. The walk starts at the view model's membersCount (0) and keeps its own row, so two
 * walks at once (e.g. a recreated screen) don't share it. A member whose profile is gone keeps an
 * empty name and is passed over. When the list is done, memberTransactionLivedata gets it.
 */
class KbTransactionMemberInterface(
    private val members: ArrayList<TransactionOverviewByMember>,
    private val viewModel: MainViewModel
) : FirebaseKharchabook.KharchBookInterface {

    private val firebaseKharchabook = FirebaseKharchabook(viewModel.getApplication<Application>(), this)
    private var row = viewModel.membersCount

    override fun getFirebaseTaskResult(task: Task<Void>?) {

    }

    override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
        if (message == "MemberFetched") {
            val memberModel = dataSnapshot!!.getValue(MemberModel::class.java)!!
            members[row].setUserName(memberModel.name)
            members[row].setUserProfileNo(memberModel.userProfileNo)
        }
        next()
    }

    override fun onFailure(message: String?) {
        next()
    }

    private fun next() {
        row++
        if (row < members.size) {
            firebaseKharchabook.getMemberOfKb(members[row].user)
        } else {
            viewModel.memberTransactionLivedata.postValue(members)
        }
    }
}
