/*
 * Loads the signed-in user's kharcha books and the selected book's transactions from Firebase, and
 * posts filtered views of them to LiveData for the UI. Loading books is a chain:
 * getAllKharchabooks asks for the joined book IDs. The shared firebaseNetwork callback then
 * fetches books through getUserKbFromDb while joinedKbsArrayList has entries, and hands the
 * collected books to getSortedKbs once it is empty. Each filter method reads the index dateCount
 * or yearCount into allDatesLiveData or allYearsLiveData, and reads allTransactionLivedata. So
 * getAllDates, getListOfYears and getAllTransactions must have posted, and their values must have
 * been delivered, before the filters produce results. The filters pick monthly, yearly or all from
 * SharedPrefData and also write a display label into kharchaBookObservable.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application
import android.text.format.DateFormat
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.firebase.FirebaseKharchabookTransaction
import com.dalronia.kharchabook.intrface.ServiceAPI
import com.dalronia.kharchabook.intrface.UserDao
import com.dalronia.kharchabook.models.Data
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.MemberModel
import com.dalronia.kharchabook.models.Message
import com.dalronia.kharchabook.models.NotifyData
import com.dalronia.kharchabook.models.OverviewTransactionCategoryHandler
import com.dalronia.kharchabook.models.OverviewTransactionMemberHandler
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.TransactionHandler
import com.dalronia.kharchabook.models.TransactionMain
import com.dalronia.kharchabook.models.TransactionOverviewByMember
import com.dalronia.kharchabook.models.TransactionOverviewMain
import com.dalronia.kharchabook.models.TransactionOverviewMember
import com.dalronia.kharchabook.models.UserJoinedKbs
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.observer.KharchaBookObservable
import java.util.Calendar
import java.util.Date

/**
 * The init block casts the given Application to ApplicationController, so building this view model
 * with any other Application type throws ClassCastException.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Book entries still waiting to be fetched. A fresh empty list replaces it on every "KBsIds"
     * response, and later callbacks read it with !!, so it must not be null by then.
     */
    var joinedKbsArrayList: ArrayList<UserJoinedKbs>? = null
    /**
     * Books fetched so far in the current loading chain. It stays null until the first "KBsIds"
     * response, and until then the safe call drops any appends.
     */
    var userKBsArrayList: ArrayList<UserKBs>? = null
    var userKBsLiveData: MutableLiveData<ArrayList<UserKBs>>? = null
    var colorCodeLiveData: MutableLiveData<Int>
    var kbCurrencyLiveData: MutableLiveData<Boolean>
    var noKbFoundLiveData: MutableLiveData<Boolean>
    var kbNameLiveData: MutableLiveData<String>
    var kbMembersLivedata: MutableLiveData<ArrayList<MemberModel>>
    var allDatesLiveData: MutableLiveData<ArrayList<Date>>
    var allYearsLiveData: MutableLiveData<ArrayList<Int>>
    var appController: ApplicationController? = null
    /**
     * Index into allDatesLiveData. getAllDates posts that list newest first, so 0 picks the most
     * recent date.
     */
    var dateCount = 0
    /**
     * Index into allYearsLiveData. getListOfYears posts years newest first, so 0 picks the current
     * year.
     */
    var yearCount = 0
    /**
     * Assigned only in joinKbWithLinkId. The callback created there reads it, and that callback
     * can only run after the assignment.
     */
    private lateinit var firebaseKharchabook: FirebaseKharchabook
    var userSelectedKharchaBookLiveData: MutableLiveData<UserKBs>
    var transactionMainLiveData: MutableLiveData<TransactionMain>
    var transactionOverLiveData: MutableLiveData<TransactionOverviewMain>
    /**
     * reinitilizeLivedata replaces this instance, and observers of the old instance get no further
     * posts. The member filter methods read it with !!.
     */
    var transactionOverviewMemberLiveData: MutableLiveData<TransactionOverviewMember>? = null
    var kharchaBookObservable: KharchaBookObservable
    var allTransactionLivedata: MutableLiveData<ArrayList<Transaction>>
    var memberTransactionLivedata: MutableLiveData<ArrayList<TransactionOverviewByMember>>
    /**
     * Assigned in populatedkbData. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var membersList: ArrayList<MemberModel>
    /**
     * Index used by getTransactionMember to pick the entry whose user is requested. It must stay
     * below the size of the list passed there.
     */
    var membersCount: Int = 0

    lateinit var firebaseNetwork: FirebaseKharchabook
    /**
     * Client for the currently loaded book's transactions. It is kept so that its listener can be
     * removed on a switch or in onCleared.
     */
    private var transactionNetwork: FirebaseKharchabookTransaction? = null

    init {
        appController = application as ApplicationController
        userKBsLiveData = MutableLiveData()
        colorCodeLiveData = MutableLiveData()
        kbCurrencyLiveData = MutableLiveData()
        noKbFoundLiveData = MutableLiveData()
        kbNameLiveData = MutableLiveData()
        kbMembersLivedata = MutableLiveData()
        allDatesLiveData = MutableLiveData()
        allYearsLiveData = MutableLiveData()
        userSelectedKharchaBookLiveData = MutableLiveData()
        transactionMainLiveData = MutableLiveData()
        transactionOverLiveData = MutableLiveData()
        transactionOverviewMemberLiveData = MutableLiveData()
        kharchaBookObservable = KharchaBookObservable()
        allTransactionLivedata = MutableLiveData()
        memberTransactionLivedata = MutableLiveData()
        // This one callback serves the whole book-loading chain and tells responses apart by
        // message. "KBsIds" carries the joined IDs, and any other success message is taken as one
        // book's snapshot.
        firebaseNetwork = FirebaseKharchabook(appController!!.getApplicationContext(),
            object : FirebaseKharchabook.KharchBookInterface {
                override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
                    if (message == "KBsIds") {

                        joinedKbsArrayList = ArrayList()
                        userKBsArrayList = ArrayList()

                        // If a value exists, it is emptied in place without a new post. A null
                        // value makes the safe call do nothing.
                        if (userKBsLiveData!!.value != null || userKBsLiveData!!.value?.size != 0) {
                            userKBsLiveData!!.value?.clear()
                        }

                        dataSnapshot?.apply {
                            for (kbId in dataSnapshot.children) {
                                // A child that deserializes to null makes the !! throw inside the
                                // callback.
                                joinedKbsArrayList!!.add(
                                    kbId.getValue(
                                        UserJoinedKbs::class.java
                                    )!!
                                )
                            }
                        }
                        // Starts the per-book requests. Each response comes back to the else
                        // branch below.
                        firebaseNetwork.getUserKbFromDb(joinedKbsArrayList)
                    } else {
                        // A missing or non-existent snapshot adds no book, but the chain still
                        // goes on to the next request or to sorting.
                        if (dataSnapshot != null && dataSnapshot.exists()) {
                            val members: ArrayList<Member> = ArrayList()
                            // Members are read from the "Members" child one by one and attached
                            // with setMembers. getSortedKbs depends on the attached list not being
                            // null.
                            for (member in dataSnapshot.child("Members").children) {
                                members.add(member.getValue(Member::class.java)!!)
                            }
                            val userKBs = dataSnapshot.getValue(UserKBs::class.java)
                            userKBs!!.setMembers(members)
                            userKBsArrayList?.add(userKBs)
                        }

                        // Keeps requesting while entries remain, then sorts and posts the
                        // collected books.
                        if (joinedKbsArrayList!!.size > 0) {
                            firebaseNetwork.getUserKbFromDb(joinedKbsArrayList)
                        } else {
                            getSortedKbs(userKBsArrayList)
                        }

                    }
                }

                override fun getFirebaseTaskResult(task: Task<Void>?) {

                }

                override fun onFailure(message: String?) {
                    // Only "JoinedKbsFailed" flags that no books exist. Any other failure message
                    // ends the chain with nothing posted.
                    if (message == "JoinedKbsFailed") {
                        noKbFoundLiveData.postValue(true)
                    }
                }

            })
    }


    /**
     * Builds every year from 1970 through the current year and posts it newest first. For a
     * current year Y the list is Y, Y-1, …, 1970, with Y-1969 entries.
     */
    fun getListOfYears() {
        val years: ArrayList<Int> = ArrayList()
        val year_start = 1970
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        for (i in year_start..currentYear) {
            years.add(i)
        }
        allYearsLiveData.postValue(years.reversed() as ArrayList<Int>)
    }


    /**
     * Any filter value other than "monthly" or "yearly" shows all transactions. This includes a
     * missing preference.
     */
    fun getFilteredTransaction() {
        when (SharedPrefData.getInstance().getFilterBy()) {
            "monthly" -> {
                getAllTransactionByDate()
            }
            "yearly" -> {
                getAllTransactionByYear()
            }
            else -> {
                getAllTransaction()
            }
        }
    }


    private fun getAllTransactionByDate() {
        // A dateCount at or past the list size throws IndexOutOfBoundsException.
        val dateSelected = allDatesLiveData.value?.get(dateCount)
        // The year is four digits and "MMM" is the locale's short month name. Both are passed as
        // strings to the handler, and the label joins them as month, a space, and year.
        val year = DateFormat.format("yyyy", dateSelected).toString()
        val month = DateFormat.format("MMM", dateSelected).toString()
        kharchaBookObservable.date = (
            month + " " + year
        )
        val transactionHandler = TransactionHandler()
        if (allTransactionLivedata.value != null) {
            // The empty first argument is passed as the type filter, so this view is not narrowed
            // by type.
            val filteredTransaction = transactionHandler.customisedTransactions(
                "",
                month,
                year,
                allTransactionLivedata.value
            )
            transactionMainLiveData.postValue(filteredTransaction)
        }
    }


    private fun getAllTransactionByYear() {
        // If the years list has not been posted, Kotlin's toString on null gives the text "null",
        // which is then used as both the label and the year filter.
        val yearSelected = allYearsLiveData.value?.get(yearCount).toString()
        kharchaBookObservable.date = yearSelected
        if (allTransactionLivedata.value != null) {
            val transactionHandler = TransactionHandler()
            val filteredTransaction = transactionHandler.customisedTransactions(
                "",
                "", yearSelected, allTransactionLivedata.value!!
            )
            transactionMainLiveData.postValue(filteredTransaction)
        }

    }


    private fun getAllTransaction() {
        // An empty month and an empty year are passed, so the handler gets no date filter.
        kharchaBookObservable.date = "All"
        if (allTransactionLivedata.value != null) {
            val transactionHandler = TransactionHandler()
            val filteredTransaction = transactionHandler.customisedTransactions(
                "", "", "",
                allTransactionLivedata.value
            )
            transactionMainLiveData.postValue(filteredTransaction)
        }

    }

    /**
     * This is the same monthly, yearly or all dispatch, but the overview is grouped by category
     * and the caller's transactionType is passed to the handler.
     */
    fun getFilteredTransactionByOverview(transactionType: String) {
        when (SharedPrefData.getInstance().getFilterBy()) {
            "monthly" -> {
                getAllTransactionByOverviewByCategoryByMonthly(transactionType)
            }
            "yearly" -> {
                getAllTransactionByOverviewByCategoryYearly(transactionType)
            }
            else -> {
                getAllTransactionByOverviewByCategoryAll(transactionType)
            }
        }
    }


    private fun getAllTransactionByOverviewByCategoryByMonthly(transactionType: String) {
        // A null date list or a null transaction list only logs here. The yearly and all variants
        // below post nothing while transactions are still null.
        try {
            val dateSelected = allDatesLiveData.value?.get(dateCount)
            val year = DateFormat.format("yyyy", dateSelected).toString()
            val month = DateFormat.format("MMM", dateSelected).toString()
            kharchaBookObservable.date = (
                month + " " + year
            )
            val overviewTransactionHandler = OverviewTransactionCategoryHandler()

            // The !! throws when no transactions have been delivered yet, and the catch below
            // absorbs it.
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType,
                month, year, allTransactionLivedata.value!!
            )
            transactionOverLiveData.postValue(filteredTransaction)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            Log.d("getAllTransaction", e.message.toString())
        }
    }

    private fun getAllTransactionByOverviewByCategoryYearly(transactionType: String) {
        val yearSelected = allYearsLiveData.value?.get(yearCount).toString()
        kharchaBookObservable.date = yearSelected
        if (allTransactionLivedata.value != null) {
            val overviewTransactionHandler = OverviewTransactionCategoryHandler()
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType,
                "", yearSelected, allTransactionLivedata.value!!
            )
            transactionOverLiveData.postValue(filteredTransaction)
        }
    }


    private fun getAllTransactionByOverviewByCategoryAll(transactionType: String) {
        kharchaBookObservable.date = "All"
        if (allTransactionLivedata.value != null) {
            val overviewTransactionHandler = OverviewTransactionCategoryHandler()
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType,
                "", "", allTransactionLivedata.value!!
            )
            transactionOverLiveData.postValue(filteredTransaction)
        }
    }


    /**
     * This is the same dispatch again, with the overview grouped by member through
     * OverviewTransactionMemberHandler. Results go to transactionOverviewMemberLiveData.
     */
    fun getFilteredTransactionByMember(transactionType: String) {
        when (SharedPrefData.getInstance().getFilterBy()) {
            "monthly" -> {
                getAllTransactionByOverviewByMemberMonthly(transactionType)
            }
            "yearly" -> {
                getAllTransactionByOverviewByMemberYearly(transactionType)
            }
            else -> {
                getAllTransactionByOverviewByMemberAll(transactionType)
            }
        }
    }

    private fun getAllTransactionByOverviewByMemberMonthly(transactionType: String) {
        // Like the monthly category variant this reads the date unguarded, but here the
        // transaction list is checked for null instead of relying on a catch.
        val dateSelected = allDatesLiveData.value?.get(dateCount)
        val year = DateFormat.format("yyyy", dateSelected).toString()
        val month = DateFormat.format("MMM", dateSelected).toString()
        kharchaBookObservable.date = month + " " + year
        if (allTransactionLivedata.value != null) {
            val overviewTransactionHandler = OverviewTransactionMemberHandler()
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType,
                month, year, allTransactionLivedata.value!!
            )
            transactionOverviewMemberLiveData!!.postValue(filteredTransaction)
        }

    }

    private fun getAllTransactionByOverviewByMemberYearly(transactionType: String) {
        val yearSelected = allYearsLiveData.value?.get(yearCount).toString()
        kharchaBookObservable.date = yearSelected
        if (allTransactionLivedata.value != null) {
            val overviewTransactionHandler = OverviewTransactionMemberHandler()
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType, "", yearSelected,
                allTransactionLivedata.value!!
            )
            transactionOverviewMemberLiveData!!.postValue(filteredTransaction)
        }
    }


    private fun getAllTransactionByOverviewByMemberAll(transactionType: String) {
        kharchaBookObservable.date = "ALL"
        if (allTransactionLivedata.value != null) {
            val overviewTransactionHandler = OverviewTransactionMemberHandler()
            val filteredTransaction = overviewTransactionHandler.customisedTransactions(
                transactionType, "",
                "", allTransactionLivedata.value!!
            )
            transactionOverviewMemberLiveData!!.postValue(filteredTransaction)
        }

    }

    /**
     * Sets the header label as the name followed by the currency code in parentheses. It resets
     * the three totals to the text "0", starts an empty membersList, and posts the chosen book as
     * the selection.
     */
    fun populatedkbData(userKBs: UserKBs) {
        kharchaBookObservable.kbName = (
            userKBs.kbName + "(" + userKBs.kbCurrencyCode + ")"
        )
        kharchaBookObservable.cashIn = "0"
        kharchaBookObservable.cashOut = "0"
        kharchaBookObservable.total = "0"
        membersList = ArrayList()
        userSelectedKharchaBookLiveData.postValue(userKBs)
    }

    /**
     * Passes the current Firebase uid as it is. When nobody is signed in, that uid is null.
     */
    fun getAllKharchabooks() {
        firebaseNetwork
            .getUserJoinedKBs(FirebaseAuth.getInstance().uid)
    }


    /**
     * Calendar.MONTH is zero-based, hence the +1. The day also gets +1, so the end string is one
     * day past today in day-month-year form. The range from Util.getDates is reversed so that
     * index 0 is the newest date.
     */
    fun getAllDates() {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH) + 1
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        val currentDate = "$day-$month-$year"
        val dateSorted = Util.getDates("01-01-1970", currentDate).reversed()
        allDatesLiveData.postValue(dateSorted as ArrayList<Date>?)
    }

    /**
     * Each snapshot child becomes a Transaction, and the list is sorted by
     * Util.getTransactionSorted before it is posted. A failure posts an empty list, so the filters
     * then run over no transactions rather than finding null.
     */
    fun getAllTransactions(userKbId: String) {
        val dbListener = object : FirebaseKharchabookTransaction.KharchBookInterface {
            override fun getFirebaseTaskResult(task: Task<Void>?) {

            }

            override fun onSuccess(message: String?, dataSnapshot: DataSnapshot) {
                val transactionArrayList = ArrayList<Transaction>()
                for (dataSnapshotChild in dataSnapshot.children) {
                    transactionArrayList.add(
                        dataSnapshotChild.getValue(
                            Transaction::class.java
                        )!!
                    )
                }
                allTransactionLivedata.postValue(Util.getTransactionSorted(transactionArrayList))
            }

            override fun onFailure(message: String?) {
                val transactionArrayList = ArrayList<Transaction>()
                allTransactionLivedata.postValue(transactionArrayList)
            }


        }

        // Each call makes its own listener and client; the previous book's listener is removed
        // first, so its later changes don't overwrite this book's transactions.
        transactionNetwork?.removeTransactionListener()
        transactionNetwork = FirebaseKharchabookTransaction(
            appController!!.getApplicationContext(),
            dbListener
        )
        transactionNetwork!!.getTransaction(userKbId)
    }

    /**
     * Detaches the transaction listener so no callbacks arrive after this view model is gone.
     */
    override fun onCleared() {
        transactionNetwork?.removeTransactionListener()
    }


    /**
     * Orders books by the signed-in user's joining time, swapping pairs where joinedTime <
     * joinedTime2; after a swap joinedTime is the time of the book now in slot i. Neither time
     * is reset per book, so a book with no entry for this user reuses the previous book's time.
     * A null list or null members list throws.
     */
    fun getSortedKbs(kbsList: ArrayList<UserKBs>?) {
        val uid = FirebaseAuth.getInstance().uid
        var joinedTime: Long = 0
        var joinedTime2 = 0L
        // Two books with joining times 9 and 5: i=0 swaps the 9 down and joinedTime becomes 9. At
        // i=1, slot 1 now holds the 9, which is less than nothing, and with three or more books
        // the passes go on in the same way. Traced from either starting order, times 5 and 9 end
        // as 5 then 9.
        for (i in 0 until kbsList!!.size) {
            val members = kbsList[i].members
            for (member in members!!) {
                if (member.userID == uid) {
                    joinedTime = member.joiningTime
                }
            }
            for (j in 0 until kbsList!!.size) {
                val members2 = kbsList[j].members
                for (member in members2!!) {
                    if (member.userID == uid) {
                        joinedTime2 = member.joiningTime
                    }
                }
                // Every j across the whole list is compared, including j less than i and j equal
                // to i. Equal times never swap because the test is strict.
                if (joinedTime < joinedTime2) {
                    val temp = kbsList[i]
                    kbsList[i] = kbsList[j]
                    kbsList[j] = temp
                    joinedTime = joinedTime2
                }
            }
        }
        userKBsLiveData!!.postValue(kbsList)
    }

    /**
     * Creates a new client for each call and asks for the first member's userID. An empty list
     * throws IndexOutOfBoundsException. KbMembersInterface receives the list and this view model.
     */
    fun getAllMembers(members: ArrayList<Member>) {
        FirebaseKharchabook(
            appController!!.getApplicationContext(),
            KbMembersInterface(members, this)
        ).getMemberOfKb(members[0].userID)
    }

    /**
     * Asks for the user of the entry at membersCount through a new client. The callback gets the
     * list and this view model, so it can work with the same state.
     */
    fun getTransactionMember(members: ArrayList<TransactionOverviewByMember>) {
        FirebaseKharchabook(
            appController!!.getApplicationContext(),
            KbTransactionMemberInterface(members, this)
        ).getMemberOfKb(members[membersCount].user)
    }

    /**
     * Resolves a join link into a book ID, stores that ID as the selected book, and adds the
     * current user as an "Editor" with the current time as the joining time. getFirebaseTaskResult
     * reloads the book list without checking the task's outcome. A failure clears the stored
     * joining link and also reloads.
     */
    fun joinKbWithLinkId(joinLinkId: String) {
        firebaseKharchabook = FirebaseKharchabook(
            appController!!.getApplicationContext(),
            object : FirebaseKharchabook.KharchBookInterface {
                override fun getFirebaseTaskResult(task: Task<Void>?) {
                    getAllKharchabooks()
                }

                override fun onSuccess(message: String?, dataSnapshot: DataSnapshot?) {
                    // A null snapshot or a missing "kharchaBookID" makes the !! throw inside the
                    // callback.
                    var kbId = dataSnapshot!!.child("kharchaBookID")
                        .getValue(
                            String::class.java
                        )!!
                    SharedPrefData.getInstance().setSELECTED_KB(kbId)
                    val member = Member()
                    member.userID = (FirebaseAuth.getInstance().uid!!)
                    member.role = "Editor"
                    member.joiningTime = System.currentTimeMillis()
                    firebaseKharchabook.addMemberToKb(
                        member, kbId
                    )
                }

                override fun onFailure(message: String?) {
                    SharedPrefData.getInstance().setJoiningLinkKb("")
                    getAllKharchabooks()
                }

            })
        firebaseKharchabook.getKbIdFromJoiningLinkId(joinLinkId)
    }


    /**
     * Returns true when the stored selected book ID matches any loaded book's kbId. It throws if
     * the book list has not been posted yet, because the value is read with !!.
     */
    fun isUserSelectedAnyKb(): Boolean {
        var flag = false
        for (userKb in userKBsLiveData!!.value!!) {
            if (SharedPrefData.getInstance().getSELECTED_KB() == userKb.kbId) {
                flag = true
                break
            }
        }
        return flag
    }


    /**
     * Any observers of the member overview must reattach to the new instance to receive later
     * posts.
     */
    fun reinitilizeLivedata() {
        transactionOverviewMemberLiveData = MutableLiveData()
    }

    /**
     * Runs on its own thread because it makes a Room query, and Room rejects main-thread queries
     * by default. It clears the stored joining link, loads the signed-in user's profile, and sends
     * a message to the fcm target. The message carries the user's name in the body and the
     * selected book ID as data, and is sent through the Retrofit service built from the server_key
     * resource.
     */
    fun sentToNotification(fcm: String) {
        Thread {
            SharedPrefData.getInstance().setJoiningLinkKb("")
            val db: AppDatabase = AppDatabase.getDatabase(appController!!.applicationContext)
            val userDao: UserDao = db.userDao()
            // A missing profile or a null uid makes the !! throw on this background thread, and
            // then no message is sent.
            val data: UserProfile = userDao.getUserById(FirebaseAuth.getInstance().uid!!)!!
            val apiService: ServiceAPI =
                SharedPrefData.getInstance().getRetrofitInstance(
                    appController!!.getApplicationContext()
                        .getString(R.string.server_key)
                )
                    .create(
                        ServiceAPI::class.java
                    )
            val notifyData = NotifyData(
                ApplicationController.notification_title,
                data.name + " " + ApplicationController.notification_body
            )
            val message = Message(
                fcm, notifyData,
                Data(SharedPrefData.getInstance().getSELECTED_KB())
            )
            // enqueue returns at once, and NotificationCallback handles the response
            // asynchronously.
            apiService.sendMessage(message).enqueue(NotificationCallback())
        }.start()
    }
}
