/*
 * Drives the app's book screens under Robolectric and checks both what they show and what they
 * write to the database tree, read back through TestSupport.read. BookSteps makes books by filling
 * CreateKbActivity as a user would, adds entries through FirebaseKharchabookTransaction, and opens
 * MainActivity to read its drawer and its KharchaBookFragment. Each BookTest starts from
 * TestSupport.resetSingletons, then signs in and saves a profile before any book step. The steps
 * need that order because addEntry and userWithBook use the signed-in uid. Steps idle the main
 * looper after each action so that writes and listeners have landed before anything is asserted.
 */
package com.dalronia.kharchabook

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.started
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.open
import com.dalronia.kharchabook.firebase.FirebaseKharchabookTransaction
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.fragments.KharchaBookFragment
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Steps the book and transaction tests share: books made through the app's own screens, and reads of the tree. */
internal object BookSteps {

    /** CreateKbActivity as profile completion opens it (no books yet). */
    fun firstBookIntent(): Intent = Intent(app, CreateKbActivity::class.java)
        .putExtra("isFrom", "profile").putExtra("kbsList", ArrayList<Any>())

    /** Fills CreateKbActivity with a name, a currency (by code, through the picker) and a colour, and taps Create. */
    fun createBook(name: String, currencyCode: String? = null, colour: Int = 0, intent: Intent = firstBookIntent()): CreateKbActivity {
        // The given intent decides how the screen was reached: profile completion by default, or
        // "mainactivity" as some tests pass it.
        val screen = open(CreateKbActivity::class.java, intent)
        screen.findViewById<EditText>(R.id.etName).setText(name)
        if (currencyCode != null) {
            // The idle after this tap lets the picker fragment tagged CURRENCY_PICKER be added
            // before it is looked up.
            screen.findViewById<View>(R.id.rlSelectCurrency).performClick()
            idle()
            val list = (screen.supportFragmentManager.findFragmentByTag("CURRENCY_PICKER") as DialogFragment)
                .requireDialog().let { (it as AlertDialog).listView }
            // Rows end with the code in parentheses, as in "Euro(EUR)", so "EUR" matches that row;
            // first throws if no row matches, which fails the test.
            val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().endsWith("($currencyCode)") }
            list.performItemClick(null, position, position.toLong())
            idle()
        }
        // colour indexes the five swatches, so only 0 to 4 are valid; 2 taps iv3 and is stored as
        // colorID 2, and any other value throws.
        screen.findViewById<View>(listOf(R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5)[colour]).performClick()
        screen.findViewById<View>(R.id.btnCreateKb).performClick()
        // The idle lets the write and the start of the next screen finish before the screen is
        // returned to the caller.
        idle()
        return screen
    }

    /** A signed-in user with a profile and one book made through CreateKbActivity; returns the book's id. */
    fun userWithBook(email: String, book: String, currencyCode: String? = null): String {
        TestSupport.signIn(email)
        TestSupport.saveProfile(email.substringBefore('@'))
        createBook(book, currencyCode)
        // Takes the last child under JoinedKharchaBooks as the book just made; when the user has
        // several books, this depends on the order in which the tree returns its children.
        return read("Users/${FirebaseAuth.getInstance().uid}/JoinedKharchaBooks").children.last().key!!
    }

    /** Adds an entry under a book through the app's transaction client, as the cash screens do. */
    fun addEntry(kbId: String, type: String, amount: Double, category: String, day: Int, month: String, year: Int, note: String = "") {
        val transaction = Transaction()
        transaction.amount = amount
        transaction.category = category
        transaction.transactionType = type
        // Day and year are stored as strings, while the month is passed as text such as "Jan".
        transaction.dateDay = day.toString()
        transaction.dateMonth = month
        transaction.dateYear = year.toString()
        transaction.note = note
        // This needs a signed-in user; the !! throws otherwise.
        transaction.transactionPerformedBy = FirebaseAuth.getInstance().uid!!
        transaction.transactionTime = System.currentTimeMillis()
        // The callbacks are left empty; the result is seen only through later reads or screens,
        // once the idle below has let the write land.
        FirebaseKharchabookTransaction(app, object : FirebaseKharchabookTransaction.KharchBookInterface {
            override fun getFirebaseTaskResult(task: Task<Void>?) {}
            override fun onSuccess(tag: String?, snapshot: DataSnapshot?) {}
            override fun onFailure(error: String?) {}
        }).addTransaction(transaction, kbId)
        idle()
    }

    /**
     * The longer idle gives MainActivity time to load the user's books and the selected book
     * before callers read its views.
     */
    fun home(): MainActivity = open(MainActivity::class.java).also { idle(1000) }

    /**
     * Home content sits in a KharchaBookFragment inside nav_host_fragment's child fragment
     * manager; first throws if no such fragment is there.
     */
    fun fragmentView(home: FragmentActivity): View =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .first { it is KharchaBookFragment }.requireView()

    fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** Texts of every shown TextView under [root], in order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A view that is not VISIBLE ends the walk there, so the children of an INVISIBLE or
            // GONE group are skipped.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * RecyclerView creates its child views only when measured and laid out; an exact width of 1080
     * and a height of up to 5000 let every row be bound, so childCount and getChildAt cover the
     * whole list.
     */
    fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }
}

@RunWith(RobolectricTestRunner::class)
class BookTest {

    @Before
    fun setUp() {
        // Runs before every test, so each one begins from the state TestSupport.resetSingletons
        // sets.
        TestSupport.resetSingletons()
    }

    /** A name, a currency from the picker and a colour make the book, its link, its admin and the user's entry; home shows it. */
    @Test
    fun createBookWithNameCurrencyAndColour() {
        val uid = TestSupport.signIn("asha@example.com")
        TestSupport.saveProfile("Asha")
        val screen = BookSteps.createBook("Trip", "INR", colour = 2)

        val kbId = read("Users/$uid/JoinedKharchaBooks").children.single().key!!
        val book = read("KharchaBooks/$kbId")
        assertEquals("Trip", book.child("kbName").getValue(String::class.java))
        assertEquals("INR", book.child("kbCurrencyCode").getValue(String::class.java))
        // The colour argument 2 at creation is stored unchanged as colorID.
        assertEquals(2, book.child("colorID").getValue(Int::class.java))
        assertEquals("Admin", book.child("Members/$uid/role").getValue(String::class.java))
        val link = book.child("joiningLink").getValue(String::class.java)!!
        // The last path segment of the joining link is the key under KharchaBooksJoiningLinks, and
        // that entry points back to the book id.
        assertEquals(kbId, read("KharchaBooksJoiningLinks/${link.substringAfterLast('/')}/kharchaBookID").getValue(String::class.java))

        val next = started(screen, MainActivity::class.java)!!
        assertTrue(screen.isFinishing)
        val home = open(MainActivity::class.java, next).also { idle(1000) }
        // The home header shows the name followed by the code in parentheses.
        assertEquals("Trip(INR)", home.findViewById<TextView>(R.id.tvKbName).text.toString())
    }

    /** An empty name keeps Create off; a name the user already has (any case) is refused with its toast and nothing is written. */
    @Test
    fun emptyOrDuplicateNameIsRefused() {
        val uid = TestSupport.signIn("bilal@example.com")
        TestSupport.saveProfile("Bilal")
        val first = open(CreateKbActivity::class.java, BookSteps.firstBookIntent())
        val create = first.findViewById<View>(R.id.btnCreateKb)
        // Create follows the name field: it is off while the name is empty and on once any text is
        // entered.
        assertFalse(create.isEnabled)
        first.findViewById<EditText>(R.id.etName).setText("Home")
        assertTrue(create.isEnabled)
        first.findViewById<EditText>(R.id.etName).setText("")
        assertFalse(create.isEnabled)

        BookSteps.createBook("Home")
        val home = BookSteps.home()
        home.findViewById<View>(R.id.rlAddKb).performClick()
        // This second CreateKbActivity is started from home's rlAddKb; "home" against the existing
        // "Home" shows that the name check ignores case.
        val again = BookSteps.createBook("home", intent = started(home, CreateKbActivity::class.java)!!)
        assertEquals("A book by this name already exists", ShadowToast.getTextOfLatestToast())
        // The refused screen stays open, and JoinedKharchaBooks still holds one book.
        assertFalse(again.isFinishing)
        assertEquals(1, read("Users/$uid/JoinedKharchaBooks").children.count())
    }

    /** A user with no books is sent to make one (no way back); a stored selection the user no longer has falls back to a book of theirs. */
    @Test
    fun noBooksOrUnknownSelection() {
        TestSupport.signIn("dara@example.com")
        TestSupport.saveProfile("Dara")
        val empty = BookSteps.home()
        val create = BookSteps.createBook("Solo", intent = started(empty, CreateKbActivity::class.java)!!)
        // With no books, home starts CreateKbActivity and finishes itself, and the invisible back
        // arrow leaves no way back.
        assertTrue(empty.isFinishing)
        assertEquals(View.INVISIBLE, create.findViewById<View>(R.id.ivBack).visibility)

        val kbId = read("Users/${FirebaseAuth.getInstance().uid}/JoinedKharchaBooks").children.single().key
        // "gone" is not among the user's books, so home has to pick another one and store its id
        // in place of "gone".
        SharedPrefData.getInstance().setSELECTED_KB("gone")
        val home = BookSteps.home()
        // No currency was picked for Solo, so PKR shows as the currency a book gets when the
        // picker is not used.
        assertEquals("Solo(PKR)", home.findViewById<TextView>(R.id.tvKbName).text.toString())
        assertEquals(kbId, SharedPrefData.getInstance().getSELECTED_KB())
    }

    /** The drawer lists books in the order the user joined them. */
    @Test
    fun drawerListsBooksInJoiningOrder() {
        BookSteps.userWithBook("dara@example.com", "B1")
        // Books B2 to B5 are created one after another with the "mainactivity" entry, after B1
        // from userWithBook, which gives a known joining order.
        for (n in 2..5) BookSteps.createBook("B$n", intent = Intent(app, CreateKbActivity::class.java)
            .putExtra("isFrom", "mainactivity").putExtra("kbsList", ArrayList<Any>()))
        val drawer = BookSteps.home().findViewById<RecyclerView>(R.id.rvKbs)
        BookSteps.layout(drawer)
        assertEquals(listOf("B1", "B2", "B3", "B4", "B5"), (0 until drawer.childCount).map { BookSteps.text(drawer.getChildAt(it), R.id.tvKbName) })
    }

    /** The drawer lists the user's books; picking one shows its entries grouped by date with cash in, cash out and total. */
    @Test
    fun drawerListsBooksAndPickingOneShowsItsEntries() {
        val office = BookSteps.userWithBook("chen@example.com", "Office")
        val cal = java.util.Calendar.getInstance()
        // The entries are dated in the current month and year, with the month in the abbreviated
        // form SimpleDateFormat "MMM" gives in the default locale.
        val month = java.text.SimpleDateFormat("MMM").format(cal.time)
        val year = cal.get(java.util.Calendar.YEAR)
        BookSteps.addEntry(office, "income", 2000.0, "Salary", 1, month, year)
        BookSteps.addEntry(office, "expense", 450.0, "Fuel", 1, month, year)
        BookSteps.addEntry(office, "expense", 50.0, "Taxi", 2, month, year, note = "airport")
        BookSteps.createBook("Family", intent = Intent(app, CreateKbActivity::class.java)
            .putExtra("isFrom", "mainactivity").putExtra("kbsList", ArrayList<Any>()))

        val home = BookSteps.home()
        val drawer = home.findViewById<RecyclerView>(R.id.rvKbs)
        BookSteps.layout(drawer)
        // The list is sorted because this test checks only which books appear, not their order.
        assertEquals(listOf("Family", "Office"), (0 until drawer.childCount).map { BookSteps.text(drawer.getChildAt(it), R.id.tvKbName) }.sorted())
        val fragment = BookSteps.fragmentView(home)
        // Family was created last, so it is the selected book on opening, and its total of "0"
        // shows it has no entries.
        assertEquals("Family(PKR)", home.findViewById<TextView>(R.id.tvKbName).text.toString())
        assertEquals("0", BookSteps.text(fragment, R.id.tvCashTotalVal))

        val family = SharedPrefData.getInstance().getSELECTED_KB()
        val officeRow = (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { BookSteps.text(it, R.id.tvKbName) == "Office" }
        officeRow.performClick()
        idle(1000)
        assertEquals("Office(PKR)", home.findViewById<TextView>(R.id.tvKbName).text.toString())
        // Cash in is 2000; cash out is 450 + 50 = 500; the total is 2000 − 500 = 1500. All are
        // shown with grouping separators.
        assertEquals("2,000", BookSteps.text(fragment, R.id.tvCashInVal))
        assertEquals("500", BookSteps.text(fragment, R.id.tvCashOutVal))
        assertEquals("1,500", BookSteps.text(fragment, R.id.tvCashTotalVal))
        val days = fragment.findViewById<RecyclerView>(R.id.rvTransactions)
        BookSteps.layout(days)
        // There are two date groups: day 1 holds Salary and Fuel, and day 2 holds Taxi.
        assertEquals(2, days.adapter!!.itemCount)
        val shown = BookSteps.texts(days)
        // Expenses show as negative amounts; day 1 nets 2000 − 450 = 1550, shown as "1,550".
        assertTrue(shown.toString(), shown.containsAll(listOf("Salary", "2,000", "Fuel", "-450", "1,550", "Taxi", "airport", "-50")))
        // An entry added to Family, the book no longer shown, must leave Office's cash in at
        // "2,000".
        BookSteps.addEntry(family, "income", 999.0, "Gift", 1, month, year)
        idle(1000)
        assertEquals("2,000", BookSteps.text(fragment, R.id.tvCashInVal))
    }

    /** Each book's circle in the drawer keeps its own colour. */
    @Test
    fun drawerCirclesKeepTheirOwnColours() {
        BookSteps.userWithBook("eli@example.com", "Red")
        BookSteps.createBook("Blue", colour = 3, intent = Intent(app, CreateKbActivity::class.java)
            .putExtra("isFrom", "mainactivity").putExtra("kbsList", ArrayList<Any>()))
        val drawer = BookSteps.home().findViewById<RecyclerView>(R.id.rvKbs)
        BookSteps.layout(drawer)
        // Red used the default colour 0 and Blue used 3, so the circles must carry those two
        // colours in that order.
        assertEquals(listOf(Util.getColorFromColorFile(app, 0), Util.getColorFromColorFile(app, 3)), (0 until drawer.childCount)
            .map { (drawer.getChildAt(it).findViewById<View>(R.id.name).background as GradientDrawable).color!!.defaultColor })
    }

    /** Once the home fragment is gone, a change to the book's entries no longer reaches it. */
    @Test
    fun entriesChangedAfterHomeFragmentIsGoneDoNotReachIt() {
        val kbId = BookSteps.userWithBook("fred@example.com", "Flat")
        val home = BookSteps.home()
        val host = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // commitNow removes the fragment at once, so the entry below arrives with no fragment view
        // to update.
        host.beginTransaction().remove(host.fragments.first { it is KharchaBookFragment }).commitNow()
        BookSteps.addEntry(kbId, "income", 10.0, "Salary", 1, "Jan", 2020)
        idle(500)
        // The entry still reaches the activity's view model as the one item in
        // allTransactionLivedata; the test passes only if that delivery completes with the
        // fragment gone.
        assertEquals(1, home.viewModel.allTransactionLivedata.value!!.size)
    }
}
