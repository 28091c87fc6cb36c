/*
 * Robolectric tests for the home screen's overview mode. setUp builds one book with two members
 * and three entries through the Firebase helper classes. Each test then opens MainActivity,
 * switches to the overview with btnViewType, and reads the visible text of the category and member
 * RecyclerViews. The private helpers texts and row walk the view tree, so every assertion sees
 * only rows that are laid out and shown. The helper started drains started intents until
 * CategoryTransactionListActivity appears. makeBook makes whoever is signed in at that moment the
 * admin, and add files each entry under the current uid, so the order of sign-ins in setUp decides
 * who owns what.
 */
package com.dalronia.kharchabook

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.NoReply
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.join
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.firebase.FirebaseKharchabookTransaction
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.BaseViewModel
import com.dalronia.kharchabook.viewmodels.MainViewModel
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel
import com.dalronia.kharchabook.views.activities.CategoryTransactionListActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.fragments.FilterDialog
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The overview by category and by member, a row opening its entries, and the filter sheet. */
@RunWith(RobolectricTestRunner::class)
class OverviewTest {

    /**
     * Id of the book made in setUp. add writes every entry to this id, so it must be set before
     * the first add.
     */
    private lateinit var kbId: String

    @Before
    fun setUp() {
        TestSupport.resetSingletons()
        // The first user is signed in while the book is made, so makeBook's read of FirebaseAuth's
        // uid makes them admin. Their 1,500 lunch is filed under their uid.
        TestSupport.signIn("asma@example.com")
        TestSupport.saveProfile("Asma", 2)
        kbId = makeBook("Home")
        add("expense", "Food/Drink", 1500.0, "Lunch")
        // Switching users before join and add puts the second member into the same book as owner
        // of the fuel and salary entries. After setUp this second user is still signed in, so
        // every test that opens MainActivity sees the book as that member.
        TestSupport.signIn("bilal@example.com")
        TestSupport.saveProfile("Bilal", 3)
        join(kbId)
        add("expense", "Fuel", 400.0, "Petrol")
        // This is the only income entry, so cash-in views later show exactly one category with one
        // transaction.
        add("income", "Salary", 5000.0, "December pay")
    }

    /**
     * Cash-out categories and members are checked first. The test then switches to cash in and
     * taps the one income row to open its entry list.
     */
    @Test
    fun overviewByCategoryAndByMemberOpensEntries() {
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnViewType.performClick()
        idle()
        val overview = main.findViewById<View>(R.id.overviewSection)
        assertTrue(overview.isShown)

        val categories = texts(overview.findViewById(R.id.rvCategories))
        // Totals show with a thousands separator, and cash out gets a minus sign. For example,
        // 1500.0 is shown as -1,500 and 400.0 as -400.
        assertTrue(categories.toString(), categories.containsAll(listOf("Food/Drink", "-1,500", "Fuel", "-400")))
        val members = overview.findViewById<RecyclerView>(R.id.rvMember)
        // The filter drops amounts and other row text and keeps only the two names. Their order is
        // still compared.
        assertEquals(listOf("Asma", "Bilal"), texts(members).filter { it == "Asma" || it == "Bilal" })
        val bilal = row(members, "Bilal")
        // The second member saved avatar 3 in setUp, so their row icon must be inflated from the
        // resource at index 3 of getSelectedAvatar.
        assertEquals(ProfileCompletionTwoViewModel.getSelectedAvatar()[3],
            shadowOf(bilal.findViewById<ImageView>(R.id.ivCategory).drawable).createdFromResId)

        // rlCashIn switches the category list to income. With one salary entry, the list reads as
        // title, a count line and the total.
        overview.findViewById<View>(R.id.rlCashIn).performClick()
        idle()
        val incomes = overview.findViewById<RecyclerView>(R.id.rvCategories)
        assertEquals(listOf("Salary", "1 Transaction", "5,000"), texts(incomes))
        row(incomes, "Salary").performClick()

        // started skips any other intents the home screen fired and returns the list activity's
        // intent. The activity is then built from that intent.
        val list = TestSupport.open(CategoryTransactionListActivity::class.java, started(main))
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Cash In", "Salary", "December pay")))
        // Only the tapped category's entries appear, so neither cash-out note may be shown.
        assertTrue(shown.toString(), "Lunch" !in shown && "Petrol" !in shown)
    }

    /** Each entry row at home and each category row of the overview shows its own category's colour. */
    @Test
    fun rowIconsKeepTheirOwnColours() {
        val main = TestSupport.open(MainActivity::class.java)
        val days = main.findViewById<RecyclerView>(R.id.rvTransactions)
        // A RecyclerView has child views only after it lays out, so the day list and then the
        // nested entry list of its first day are laid out before rows are read.
        BookSteps.layout(days)
        val entries = days.getChildAt(0).findViewById<RecyclerView>(R.id.rvTransaction)
        BookSteps.layout(entries)
        val categories = listOf("Food/Drink", "Fuel")
        // The expected colour is each category's colorCode with its top byte forced to 0xFF. That
        // is the form the icon background's default colour is compared in.
        val expected = categories.map { c -> BaseViewModel.cashOutCategory().first { it.title == c }.colorCode or 0xFF000000.toInt() }
        // Each row's icon background is cast to GradientDrawable. The row whose text names the
        // category supplies its colour, so a mix-up between rows shows as swapped colours.
        fun colours(list: RecyclerView) = categories.map { (row(list, it).findViewById<View>(R.id.ivCategory).background as GradientDrawable).color!!.defaultColor }
        assertEquals(expected, colours(entries))
        main.binding.btnViewType.performClick()
        idle()
        // The overview's category rows must carry the same two colours as the entry rows.
        assertEquals(expected, colours(main.findViewById(R.id.rvCategories)))
    }

    /** The home screen made again (e.g. turned) still names each member. */
    @Test
    fun recreatedHomeStillNamesMembers() {
        // The activity is set up, recreated as on a configuration change, and idled after each
        // step. Only then is the overview opened, so member names must survive the rebuild.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(1000) }.recreate().also { idle(1000) }.get()
        main.binding.btnViewType.performClick()
        idle()
        assertEquals(listOf("Asma", "Bilal"), texts(main.findViewById(R.id.rvMember)).filter { it == "Asma" || it == "Bilal" })
    }

    @Test
    fun viewAllShowsCategoriesPastFive() {
        // Five more cash-out categories at 10 each make seven in all: Food/Drink, Fuel and these
        // five.
        for (category in listOf("Gas", "Water", "Rent", "Taxi", "Gym")) add("expense", category, 10.0, category)
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnViewType.performClick()
        idle()
        val categories = main.findViewById<RecyclerView>(R.id.rvCategories)
        val viewAll = main.findViewById<View>(R.id.tvViewAll)
        // The collapsed list holds five rows while tvViewAll shows. Tapping it expands to all
        // seven and hides the link.
        assertEquals(5, categories.adapter!!.itemCount)
        assertTrue(viewAll.isShown)
        viewAll.performClick()
        idle()
        assertEquals(7, categories.adapter!!.itemCount)
        assertEquals(View.GONE, viewAll.visibility)
    }

    @Test
    fun memberWhoseProfileIsGoneIsPassedOver() {
        // The largest spender comes first in the member rows; their account is then deleted.
        val chand = TestSupport.signIn("chand@example.com")
        // signIn returned this third user's uid, which is later passed to removeUserFromDB.
        TestSupport.saveProfile("Chand", 4)
        join(kbId)
        add("expense", "Gym", 9000.0, "Fees")
        // Only the user's record is removed. The 9,000 entry stays in the book, so the member row
        // keeps its total but has no profile for a name or avatar.
        FirebaseKharchabook(app, NoReply).removeUserFromDB(chand)
        TestSupport.signIn("asma@example.com")
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnViewType.performClick()
        idle()
        val members = main.findViewById<RecyclerView>(R.id.rvMember)
        // There are three rows: the removed user's, first as the largest spender, plus the two
        // remaining members.
        assertEquals(3, members.childCount)
        val gone = members.getChildAt(0)
        assertEquals("-9,000", gone.findViewById<TextView>(R.id.tvAmount).text.toString())
        assertTrue(gone.findViewById<View>(R.id.tvUserStatus).isShown)
        // Without a profile the row falls back to the ellipse drawable and shows tvUserStatus.
        assertEquals(R.drawable.ellipse, shadowOf(gone.findViewById<ImageView>(R.id.ivCategory).drawable).createdFromResId)
        assertEquals(listOf("Asma", "Bilal"), texts(members).filter { it == "Asma" || it == "Bilal" })
        // The first member saved avatar 2 in setUp, so their row uses index 2 of the avatar list.
        assertEquals(ProfileCompletionTwoViewModel.getSelectedAvatar()[2],
            shadowOf(row(members, "Asma").findViewById<ImageView>(R.id.ivCategory).drawable).createdFromResId)
    }

    /** A filter picked in the sheet starts at the current period and reaches the overviews too. */
    @Test
    fun pickedFilterReachesOverviewsFromTheCurrentPeriod() {
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnViewType.performClick()
        // ivBack steps the period back one month before any filter is picked. The later monthly
        // check can then prove that picking a filter restarts from the current period.
        main.findViewById<View>(R.id.ivBack).performClick()
        idle(500)
        // All time covers every entry, so the categories and the second member reappear in both
        // overview lists.
        pickFilter(main, R.id.btnAllTime)
        val overview = main.findViewById<View>(R.id.overviewSection)
        assertTrue(texts(overview.findViewById(R.id.rvCategories)).contains("Food/Drink"))
        assertTrue(texts(overview.findViewById(R.id.rvMember)).contains("Bilal"))
        pickFilter(main, R.id.btnMonthly)
        // Picking monthly must reset the date label to today's month in MMM yyyy form, not to the
        // month stepped back to.
        assertEquals(SimpleDateFormat("MMM yyyy").format(Date()), main.findViewById<TextView>(R.id.tvDate).text.toString())
    }

    /** A period whose cash in is empty clears the member rows. */
    @Test
    fun memberRowsClearWhenThePeriodHasNoneOfTheType() {
        // One extra cash-out entry is dated a month back. The previous month then has cash out but
        // no cash in.
        add("expense", "Fuel", 70.0, "Bus", Calendar.getInstance().apply { add(Calendar.MONTH, -1) })
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnViewType.performClick()
        // rlCashInMember switches member rows to income. This month the second member has the
        // salary, so their name shows.
        main.findViewById<View>(R.id.rlCashInMember).performClick()
        idle()
        val members = main.findViewById<RecyclerView>(R.id.rvMember)
        assertTrue(texts(members).contains("Bilal"))
        // Stepping back to last month, which has no income, must leave the member list with no
        // visible text once laid out.
        main.findViewById<View>(R.id.ivBack).performClick()
        idle()
        BookSteps.layout(members)
        assertEquals(emptyList<String>(), texts(members))
    }

    /** Opens the filter sheet from the date label and taps [button]. */
    private fun pickFilter(main: MainActivity, button: Int) {
        main.findViewById<View>(R.id.tvDate).performClick()
        idle()
        // The sheet is reached through the nav host's first child fragment and that fragment's
        // children. single() fails if no FilterDialog, or more than one, is attached.
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
            .childFragmentManager.fragments.filterIsInstance<FilterDialog>().single().requireView().findViewById<View>(button).performClick()
        idle(500)
    }

    /** The signed-in user creates a book as CreateKbActivity does, and becomes its admin. */
    private fun makeBook(name: String): String {
        val book = UserKBs()
        book.setKbName(name)
        book.setKbCurrency("Pakistani Rupee(PKR)")
        book.setKbCurrencyCode("PKR")
        book.setJoiningLink("https://kharchabook.example.com/home1")
        book.setKbAdminId(FirebaseAuth.getInstance().uid!!)
        // The book's kbId is read after createKharchaBook returns. That id is used for join and
        // for every add.
        FirebaseKharchabook(app, NoReply).createKharchaBook(book, "home1")
        idle()
        return book.kbId
    }

    /** An entry of today (or [now]) by the signed-in user, as the cash-in and cash-out screens save it. */
    private fun add(type: String, category: String, amount: Double, note: String, now: Calendar = Calendar.getInstance()) {
        // The colour is looked up by title in the income or cash-out category list. first throws
        // if the title is not in the list for that type.
        val colour = (if (type == "income") com.dalronia.kharchabook.viewmodels.BaseViewModel.cashInCategory()
            else com.dalronia.kharchabook.viewmodels.BaseViewModel.cashOutCategory()).first { it.title == category }.colorCode
        // Calendar months are zero-based, so one is added before Util.getDate; January (0) is
        // passed as 1. Day and year are stored as strings, and the full time in milliseconds goes
        // in transactionTime.
        val transaction = Transaction(
            amount = amount, category = category, note = note, transactionType = type, colorCode = colour,
            dateMonth = Util.getDate(now.get(Calendar.MONTH) + 1), dateDay = now.get(Calendar.DAY_OF_MONTH).toString(),
            dateYear = now.get(Calendar.YEAR).toString(), transactionTime = now.timeInMillis,
            transactionPerformedBy = FirebaseAuth.getInstance().uid!!
        )
        // The listener's callbacks do nothing. Results are read from the screens afterwards, not
        // from this callback.
        FirebaseKharchabookTransaction(app, object : FirebaseKharchabookTransaction.KharchBookInterface {
            override fun getFirebaseTaskResult(task: Task<Void>?) {}
            override fun onSuccess(tag: String?, snapshot: DataSnapshot) {}
            override fun onFailure(error: String?) {}
        }).addTransaction(transaction, kbId)
        idle()
    }

    /**
     * Each pass takes the next started intent. A null result fails the assertion and ends the
     * loop, so the loop stops once no intents remain.
     */
    private fun started(from: android.app.Activity): Intent {
        while (true) {
            val next = TestSupport.nextStarted(from)
            assertNotNull("CategoryTransactionListActivity was not started", next)
            if (next!!.component?.className == CategoryTransactionListActivity::class.java.name) return next
        }
    }

    /**
     * Returns the first attached child whose visible texts contain text. first throws
     * NoSuchElementException when no row matches.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { text in texts(it) }

    /**
     * Collects visible, non-blank texts depth first in child order. Hidden or blank TextViews and
     * non-text views add nothing, so an empty list means no visible text at all.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A yearly or all-time overview asked for before the entries have loaded posts nothing and throws nothing. */
    @Test
    fun overviewBeforeEntriesLoadPostsNothing() {
        // A fresh user with no books and a view model built directly, with no activity. Each
        // filter is stored in SharedPrefData before the expense overview is requested.
        TestSupport.signIn("kim@example.com")
        val model = MainViewModel(app)
        for (filter in listOf("yearly", "all")) {
            SharedPrefData.getInstance().setFilterBy(filter)
            model.getFilteredTransactionByOverview("expense")
        }
        // Neither request posted a value to the overview LiveData.
        assertNull(model.transactionOverLiveData.value)
    }
}
