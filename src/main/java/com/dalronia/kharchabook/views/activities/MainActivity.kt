/*
 * Main screen that shows the selected book, with a side drawer listing the user's books, and
 * routes taps to other activities. onCreate wires everything in order: it builds the binding and
 * ad helper, asks the MainViewModel to load dates and years, refreshes the messaging token, runs
 * the rate-prompt counter, sets up the drawer toggle, then calls initDrawerViews and setObserver.
 * After that, MainViewModel LiveData drives the screen: the book list builds the drawer adapter,
 * and selecting a book loads its transactions and members. A member list that contains the admin
 * can trigger the join notification. Colour and name changes redraw the drawer rows, and an
 * empty-books signal sends the user to create a book.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdView
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityMainBinding
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.Themes
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.MyFirebaseMessagingService
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.MainViewModel
import com.dalronia.kharchabook.views.adapter.KbsAdapter
import java.util.ArrayList

/**
 * One onClick handles every button and drawer view by id, and onItemClick receives taps on drawer
 * rows from KbsAdapter.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, KbsAdapter.ClickListener {
    lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainViewModel
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private lateinit var kbsAdapter: KbsAdapter
    /**
     * Created in onCreate and then driven by onResume, onPause and onDestroy, so the banner
     * follows the activity lifecycle.
     */
    private var adUtils: AdUtils? = null

    //  Drawer Views
    private var rvKbs: RecyclerView? = null
    private var ivCancel: ImageView? = null
    private var rlAddKb: RelativeLayout? = null
    private var tvShareApp: TextView? = null
    private var tvRateApp: TextView? = null
    private var tvAppSetting: TextView? = null
    private var myFirebaseMessagingService: MyFirebaseMessagingService? = null
    var mAdView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Ties the banner view in the layout to the home ad unit string, so binding must be set
        // first.
        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_home))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Both loads are started before any observer is attached; their results arrive through the
        // LiveData observed in setObserver.
        viewModel.getAllDates()
        viewModel.getListOfYears()
        FirebaseNetwork(this).updateFcm()
        //  Rate App Logic
        SharedPrefData.getInstance()
            .appCount = SharedPrefData.getInstance().appCount + 1
        // The launch count is incremented before this check. If appCount1 were 3, the third launch
        // (count going from 2 to 3) opens RateActivity, provided isRated is false. Counts that
        // match none of the three thresholds show nothing.
        if (!SharedPrefData.getInstance().isRated &&
            (SharedPrefData.getInstance().appCount == SharedPrefData.getInstance().appCount1 || SharedPrefData.getInstance().appCount == SharedPrefData.getInstance().appCount2 || SharedPrefData.getInstance().appCount == SharedPrefData.getInstance().appCount3)
        ) {
            val intent = Intent(this, RateActivity::class.java)
            startActivity(intent)
        }
        binding.viewModel = viewModel
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
        actionBarDrawerToggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.nav_open,
            R.string.nav_close
        )
        binding.drawerLayout.addDrawerListener(actionBarDrawerToggle)
        // Matches the toggle's indicator to the drawer's current open or closed state after the
        // listener is attached.
        actionBarDrawerToggle.syncState()
        binding.ivMenu.setOnClickListener {
            Util.addEventsLog(
                this@MainActivity,
                "tap_side_menu"
            )
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
        initDrawerViews()
        setObserver()
    }

    private fun initDrawerViews() {
        rvKbs = findViewById(R.id.rvKbs)
        ivCancel = findViewById(R.id.ivCancel)
        rlAddKb = findViewById(R.id.rlAddKb)
        tvShareApp = findViewById(R.id.tvShareApp)
        tvRateApp = findViewById(R.id.tvRateApp)
        tvAppSetting = findViewById(R.id.tvAppSetting)
        // The non-null assertions require every one of these ids to exist in the inflated layout;
        // a missing view throws here during onCreate.
        rlAddKb!!.setOnClickListener(this)
        ivCancel!!.setOnClickListener(this)
        tvAppSetting!!.setOnClickListener(this)
        tvRateApp!!.setOnClickListener(this)
        binding.ivSetting.setOnClickListener(this)
        tvShareApp!!.setOnClickListener(this)
        binding.btnDeleteKb.setOnClickListener(this)
        binding.btnViewType.setOnClickListener(this)
        binding.btnCashOut.setOnClickListener(this)
        binding.btnCashIn.setOnClickListener(this)
        binding.btnCreateKb.setOnClickListener(this)
        binding.btnAddUser.setOnClickListener(this)
        // A vertical linear layout manager is set now, so the adapter assigned later by the
        // book-list observer can lay out rows.
        rvKbs!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun setObserver() {
        // Only a non-empty list does anything. If no book has been chosen yet, the first book's
        // kbId is stored as the selection, and a new adapter is built and attached on every
        // emission. An empty list leaves the previous adapter in place.
        viewModel.userKBsLiveData!!.observe(this, Observer { userKBsArrayList: ArrayList<UserKBs> ->
            if (userKBsArrayList.isNotEmpty()) {
                if (!viewModel.isUserSelectedAnyKb()) {
                    SharedPrefData.getInstance().setSELECTED_KB(viewModel.userKBsLiveData!!.value!!.get(0).kbId)
                }
                kbsAdapter = KbsAdapter(this@MainActivity, userKBsArrayList, this@MainActivity)
                rvKbs?.adapter = kbsAdapter
                Log.i("UserKbsList", userKBsArrayList.toString())
            }
        })
        // A colour change redraws the drawer rows so they pick up the new colour, then reapplies
        // the theme for that colour code.
        viewModel.colorCodeLiveData.observe(this, Observer { integer: Int ->
            kbsAdapter.notifyDataSetChanged()
            viewModel.setThemes(integer)
        })
        // Rebuilds the title as name plus currency in brackets; for example, name "Home" with code
        // "INR" gives "Home(INR)". It needs a selected book to be present when the event fires.
        viewModel.kbCurrencyLiveData.observe(this, Observer { aBoolean: Boolean? ->
            viewModel.kharchaBookObservable.kbName =
                viewModel.userSelectedKharchaBookLiveData.value!!.kbName + "(" + viewModel.userSelectedKharchaBookLiveData.value!!.kbCurrencyCode + ")"
        })
        // Selecting a book sets the app-wide currency, closes the drawer and loads that book's
        // transactions. Members are loaded only when the book's member list is non-null, which in
        // turn feeds the members observer below.
        viewModel.userSelectedKharchaBookLiveData.observe(
            this,
            Observer { userKBs: UserKBs ->
                Util.userCurrency = userKBs.kbCurrencyCode
                binding.drawerLayout.closeDrawer(GravityCompat.START)
                viewModel.getAllTransactions(userKBs.kbId)
                if (userKBs.members != null) viewModel.getAllMembers(
                   userKBs.members!!
                )
            }
        )
        // After a join by link, the joined book's admin is sent the push once its members are
        // loaded; sentToNotification clears the stored link.
        viewModel.kbMembersLivedata.observe(this) { members ->
            val admin = members.find { it.userId == viewModel.userSelectedKharchaBookLiveData.value?.kbAdminId }
            if (SharedPrefData.getInstance().joiningLinkKb != "" && admin != null) viewModel.sentToNotification(admin.fcmToken)
        }
        viewModel.allDatesLiveData.observe(this) { outputStrings ->
            outputStrings.toString()
        }
        // Uses the same name(currency) format as the currency observer, then redraws the drawer
        // rows so the renamed book shows there too.
        viewModel.kbNameLiveData.observe(this) { kbName: String? ->
            viewModel.kharchaBookObservable.kbName =
                viewModel.userSelectedKharchaBookLiveData.value!!.kbName + "(" + viewModel.userSelectedKharchaBookLiveData.value!!.kbCurrencyCode + ")"
            kbsAdapter.notifyDataSetChanged()
        }
        // Applies the theme's header image as the drawer background whenever themes are
        // recomputed.
        viewModel.themesLiveData.observe(this) { themes: Themes ->
            binding.rlDrawer.background = themes.headerImageDrawable
        }
        // With no book found, opens the create screen with an empty list and the
        // "selectedIdNotFound" origin. finish removes this activity, so back does not return to an
        // empty main screen.
        viewModel.noKbFoundLiveData.observe(this) { aBoolean: Boolean ->
            if (aBoolean) {
                val intent = Intent(this@MainActivity, CreateKbActivity::class.java)
                intent.putExtra("isFrom", "selectedIdNotFound")
                intent.putExtra("kbsList", ArrayList<Any>())
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The non-null assertion assumes Android always passes
     * the view.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.rlAddKb -> {

                Util.addEventsLog(this, "tap_to_create_new_kb")

                val intent1 = Intent(this@MainActivity, CreateKbActivity::class.java)
                // Hands the current book list to the create screen along with the "mainactivity"
                // origin.
                intent1.putExtra("kbsList", viewModel.userKBsLiveData!!.value)
                intent1.putExtra("isFrom", "mainactivity")
                startActivity(intent1)
            }
            R.id.tvRateApp -> {

                Util.addEventsLog(this, "tap_to_rate_app")

                val intent2 = Intent(this@MainActivity, RateActivity::class.java)
                startActivity(intent2)
            }
            R.id.tvAppSetting -> {

                Util.addEventsLog(this, "app_settings_clicked")

                val intent3 = Intent(this@MainActivity, ProfileSettingActivity::class.java)
                intent3.putExtra("kbsList", viewModel.userKBsArrayList)
                startActivity(intent3)
            }
            R.id.tvShareApp -> {
                val intent4 = Intent(this@MainActivity, ShareActivity::class.java)
                startActivity(intent4)
            }
            R.id.ivCancel -> binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Settings open only when the selected book has a non-empty member list; otherwise the
            // tap does nothing.
            R.id.ivSetting -> if (viewModel.userSelectedKharchaBookLiveData.value?.members != null
                && !viewModel.userSelectedKharchaBookLiveData.value?.members.isNullOrEmpty()
            ) {
                run {
                    val intent = Intent(this@MainActivity, KbSettingActivity::class.java)
                    intent.putExtra(
                        "userSelectedKbLiveData",
                        viewModel.userSelectedKharchaBookLiveData.value
                    )
                    startActivity(intent)
                }
            }
            R.id.btnViewType -> {
                AdUtils(this, binding.adView, resources.getString(R.string.ad_home))
                // Toggles the stored mode. "list" becomes "overview", and any other stored value,
                // including unset, becomes "list". It then calls setThemes with the selected
                // book's colorID, which requires a selected book.
                if (SharedPrefData.getInstance().getSELECTED_OVERVIEW()
                        .equals("list")
                ) {

                    Util.addEventsLog(this, "tap_overview")

                    SharedPrefData.getInstance().setSELECTED_OVERVIEW("overview")
                } else {

                    Util.addEventsLog(this, "tap_list")

                    SharedPrefData.getInstance().setSELECTED_OVERVIEW("list")
                }
                viewModel.setThemes(viewModel.userSelectedKharchaBookLiveData.value!!.colorID)
            }
            R.id.btnDeleteKb -> {
                // Opens KbSettingActivity without the selected-book extra that the ivSetting path
                // passes.
                startActivity(Intent(this, KbSettingActivity::class.java))
            }
            R.id.btnCashIn -> {

                Util.addEventsLog(this, "view_cash_in")

                val intent16 = Intent(this@MainActivity, CashInActivity::class.java)
                // kbId and currency are read with safe calls, so both extras are null when no book
                // is selected.
                intent16.putExtra("kbId", viewModel.userSelectedKharchaBookLiveData.value?.kbId)
                intent16.putExtra(
                    "currency",
                    viewModel.userSelectedKharchaBookLiveData.value?.kbCurrencyCode)
                startActivity(intent16)
            }
            R.id.btnCashOut -> {

                Util.addEventsLog(this, "view_cash_out")

                val intent17 = Intent(this@MainActivity, CashOutActivity::class.java)
                // Same extras as the cash-in screen: the selected book's id and currency code, or
                // null for each when nothing is selected.
                intent17.putExtra("kbId", viewModel.userSelectedKharchaBookLiveData.value?.kbId)
                intent17.putExtra(
                    "currency",
                    viewModel.userSelectedKharchaBookLiveData.value?.kbCurrencyCode)
                startActivity(intent17)
            }
            R.id.btnCreateKb -> {
                // Logs the same event as the menu icon and opens the drawer, so the user can add
                // or pick a book there.
                Util.addEventsLog(this, "tap_side_menu")
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
            R.id.btnAddUser -> {

                Util.addEventsLog(this, "click_invite_member")

                val intent18 = Intent(this@MainActivity, InviteKbActivity::class.java)
                // The non-null assertions require a selected book; its joining link and colour id
                // are passed to the invite screen.
                intent18.putExtra("joining_link", viewModel.userSelectedKharchaBookLiveData.value!!.joiningLink)
                intent18.putExtra("userSelectedColor",viewModel.userSelectedKharchaBookLiveData.value!!.colorID)
                startActivity(intent18)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        adUtils?.adResume()
    }

    override fun onPause() {
        super.onPause()
        adUtils?.adPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        adUtils?.adDestroy()
    }

    /**
     * Applies the tapped book's theme first, then asks the view model to make that book the
     * selected one.
     */
    override fun onItemClick(userKBs: UserKBs) {
        viewModel.setThemes(userKBs.colorID)
        viewModel.populatedkbData(userKBs)
    }

    override fun onBackPressed() {
        // finish is called after the default back handling so this activity is closed and not left
        // in the task.
        super.onBackPressed()
        finish()
    }
}
