/*
 * Drives the cash-in, cash-out and edit/delete entry screens and the home fragment's period
 * filter. It then checks what is stored under KharchaBooks/<kbId>/Transaction and what home shows.
 * Books and entries are seeded through BookSteps and the app's book client. Screens are built from
 * the intents that home or a row tap started, so they get the same extras as when reached by
 * tapping. fill and pickDate operate the category sheet and the date picker. Expected labels and
 * dates come from the clock, read once per test instance.
 */
package com.dalronia.kharchabook

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalronia.kharchabook.BookSteps.fragmentView
import com.dalronia.kharchabook.BookSteps.layout
import com.dalronia.kharchabook.BookSteps.text
import com.dalronia.kharchabook.BookSteps.texts
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.started
import com.dalronia.kharchabook.TestSupport.open
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.Transaction
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.BaseViewModel
import com.dalronia.kharchabook.views.activities.CashInActivity
import com.dalronia.kharchabook.views.activities.CashOutActivity
import com.dalronia.kharchabook.views.activities.EditDeleteCashInTransaction
import com.dalronia.kharchabook.views.activities.EditDeleteCashOutTransaction
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.fragments.CategoryDialog
import com.dalronia.kharchabook.views.fragments.FilterDialog
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TransactionTest {

    /**
     * The current date is captured once per test. month is the short month name in the default
     * locale and year the four-digit year, and expected labels and stored dates are built from
     * them.
     */
    private val now: Calendar = Calendar.getInstance()
    private val month: String = SimpleDateFormat("MMM").format(now.time)
    private val year = now.get(Calendar.YEAR)

    @Before
    fun setUp() {
        // Clears the database and view-model singletons so nothing from an earlier test's
        // Application carries over.
        TestSupport.resetSingletons()
    }

    /** Picks [category] in the sheet the screen opens with, types [amount], picks the 1st of this month and writes [note]. */
    private fun fill(screen: AppCompatActivity, category: String, amount: String, note: String) {
        // The entry screens open with the category sheet already shown, and single fails if it is
        // missing or duplicated.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CategoryDialog>().single()
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rvCategory)
        // Only rows that are laid out are children of a RecyclerView, so the grid is laid out
        // before the search; first fails if the category is not among them.
        layout(grid)
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { text(it, R.id.tvCategory) == category }.performClick()
        idle()
        // setText goes through the amount field's text watchers, which is where the comma
        // formatting checked by callers is applied.
        screen.findViewById<EditText>(R.id.etAmount).setText(amount)
        // Calendar months are 0-based, the same as DatePickerDialog expects.
        pickDate(screen, year, now.get(Calendar.MONTH), 1)
        screen.findViewById<EditText>(R.id.tvDescription).setText(note)
    }

    /** Opens the screen's date picker from its date label and sets [day] [month] [year]. */
    private fun pickDate(screen: Activity, year: Int, month: Int, day: Int) {
        // The date label opens the picker; casting the latest dialog fails if another dialog was
        // shown after it.
        screen.findViewById<View>(R.id.tvDate).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate plus the positive button delivers the date to the screen's listener as a user
        // pick would.
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * single asserts the book holds exactly one entry.
     */
    private fun onlyEntry(kbId: String): DataSnapshot = read("KharchaBooks/$kbId/Transaction").children.single()

    /** Taps the home list's row whose category is [category] and opens the screen it starts. */
    private fun <T : Activity> tapRow(home: MainActivity, category: String, type: Class<T>): T {
        // The home list is nested: each rvTransactions row holds an inner rvTransaction list of
        // entries.
        val days = fragmentView(home).findViewById<RecyclerView>(R.id.rvTransactions)
        layout(days)
        // Walks the view tree, laying out every inner list it meets and returning that list's
        // rows; views that are neither an inner list nor a group give none.
        fun rows(v: View): List<View> = if (v.id == R.id.rvTransaction) (v as RecyclerView).let { layout(it); (0 until it.childCount).map { i -> it.getChildAt(i) } }
            else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList()
        // first fails if no row shows the category.
        rows(days).first { text(it, R.id.tvCategory) == category }.performClick()
        // The screen is built from the intent the tap started, so it gets the entry extras the row
        // passed.
        return open(type, started(home, type)!!)
    }

    /** A cash-in entry with category, amount with commas, date and note is saved under the book and home totals follow. */
    @Test
    fun cashInIsSavedAndHomeTotalsChange() {
        val kbId = BookSteps.userWithBook("dina@example.com", "House", "EUR")
        val home = BookSteps.home()
        home.findViewById<View>(R.id.btnCashIn).performClick()
        val screen = open(CashInActivity::class.java, started(home, CashInActivity::class.java)!!)
        // Typing 125000 should show 125,000 while the stored amount stays the plain number.
        fill(screen, "Business", "125000", "flat 2 rent")
        assertEquals("125,000", screen.findViewById<EditText>(R.id.etAmount).text.toString())
        assertTrue(screen.findViewById<View>(R.id.btnAdd).isEnabled)
        screen.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        // A saved entry finishes the screen.
        assertTrue(screen.isFinishing)

        val entry = onlyEntry(kbId)
        assertEquals(125000.0, entry.child("amount").getValue(Double::class.java)!!, 0.0)
        assertEquals("Business", entry.child("category").getValue(String::class.java))
        assertEquals("income", entry.child("transactionType").getValue(String::class.java))
        // The date is stored as three strings, day, short month name and year, joined here with
        // spaces to read like "1 <month> <year>".
        assertEquals("1 $month $year", listOf("dateDay", "dateMonth", "dateYear").joinToString(" ") { entry.child(it).getValue(String::class.java)!! })
        assertEquals("flat 2 rent", entry.child("note").getValue(String::class.java))
        // Home picks up the new entry through its own read, so it gets a second of clock time
        // before the totals are checked.
        idle(1000)
        val fragment = fragmentView(home)
        // With a single income entry, cash in and the total both equal its amount.
        assertEquals("125,000", text(fragment, R.id.tvCashInVal))
        assertEquals("125,000", text(fragment, R.id.tvCashTotalVal))
        assertTrue(texts(fragment).containsAll(listOf("Business", "flat 2 rent", "125,000")))
    }

    /** A cash-out entry is saved as an expense and home shows it subtracted. */
    @Test
    fun cashOutIsSavedAndHomeTotalsChange() {
        val kbId = BookSteps.userWithBook("emre@example.com", "Car")
        val home = BookSteps.home()
        home.findViewById<View>(R.id.btnCashOut).performClick()
        val screen = open(CashOutActivity::class.java, started(home, CashOutActivity::class.java)!!)
        // A fraction survives: 1234.5 shows as 1,234.5 and is stored as 1234.5.
        fill(screen, "Fuel", "1234.5", "full tank")
        assertEquals("1,234.5", screen.findViewById<EditText>(R.id.etAmount).text.toString())
        screen.findViewById<View>(R.id.btnAdd).performClick()
        idle()
        assertTrue(screen.isFinishing)

        val entry = onlyEntry(kbId)
        assertEquals(1234.5, entry.child("amount").getValue(Double::class.java)!!, 0.0)
        // Cash out is stored with transactionType expense, not income.
        assertEquals("expense", entry.child("transactionType").getValue(String::class.java))
        assertEquals("Fuel", entry.child("category").getValue(String::class.java))
        assertEquals("full tank", entry.child("note").getValue(String::class.java))
        idle(1000)
        val fragment = fragmentView(home)
        assertEquals("1,234.5", text(fragment, R.id.tvCashOutVal))
        // An expense on its own makes the total negative, shown with a leading minus.
        assertEquals("-1,234.5", text(fragment, R.id.tvCashTotalVal))
        assertTrue(texts(fragment).containsAll(listOf("Fuel", "full tank", "-1,234.5")))
    }

    /** Add stays off until both a category and an amount are there; the amount gets commas but keeps a typed point. */
    @Test
    fun addNeedsCategoryAndAmountAndAmountKeepsTypedPoint() {
        TestSupport.signIn("jo@example.com")
        // Opened directly with kbId and currency extras rather than from home, so no book needs to
        // exist.
        val screen = open(CashInActivity::class.java, Intent(app, CashInActivity::class.java).putExtra("kbId", "kb1").putExtra("currency", "PKR"))
        val amount = screen.findViewById<EditText>(R.id.etAmount)
        val add = screen.findViewById<View>(R.id.btnAdd)
        // A trailing point stays while typing, and Add remains off because no category is picked
        // yet.
        amount.setText("12.")
        assertEquals("12.", amount.text.toString())
        assertFalse(add.isEnabled)
        val grid = screen.supportFragmentManager.fragments.filterIsInstance<CategoryDialog>().single().requireView().findViewById<RecyclerView>(R.id.rvCategory)
        layout(grid)
        // Reads the fill colour of the first two category icons.
        val icons = (0..1).map { (grid.getChildAt(it).findViewById<View>(R.id.ivCategory).background as GradientDrawable).color!!.defaultColor }
        // Colour codes are compared after OR-ing in full alpha, so 0x33AA55 becomes 0xFF33AA55,
        // which is how the drawable reports it.
        assertEquals(BaseViewModel.cashInCategory().take(2).map { it.colorCode or 0xFF000000.toInt() }, icons)
        grid.getChildAt(0).performClick()
        assertTrue(add.isEnabled)
        // Digits after the point are limited to two: 1234567.891 shows as 1,234,567.89.
        amount.setText("1234567.891")
        assertEquals("1,234,567.89", amount.text.toString())
        // Clearing the amount turns Add off again even with a category picked.
        amount.setText("")
        assertFalse(add.isEnabled)
    }

    /** A lone point as amount adds nothing and the screen stays. */
    @Test
    fun lonePointAmountAddsNothing() {
        TestSupport.signIn("jo@example.com")
        // Both entry screens get the same check.
        for (type in listOf(CashInActivity::class.java, CashOutActivity::class.java)) {
            val screen = open(type, Intent(app, type).putExtra("kbId", "kb1").putExtra("currency", "PKR"))
            val grid = screen.supportFragmentManager.fragments.filterIsInstance<CategoryDialog>().single().requireView().findViewById<RecyclerView>(R.id.rvCategory)
            layout(grid)
            grid.getChildAt(0).performClick()
            // Add is tapped with a lone point as the amount; the screen must stay open.
            screen.findViewById<EditText>(R.id.etAmount).setText(".")
            screen.findViewById<View>(R.id.btnAdd).performClick()
            idle()
            assertFalse(screen.isFinishing)
        }
        // Checked once after both screens: nothing was written under kb1.
        assertFalse(read("KharchaBooks/kb1/Transaction").exists())
    }

    /** A month name the device's language doesn't know reads as "" and throws nothing. */
    @Test
    fun unknownMonthNameReadsAsEmpty() = assertEquals("", Util.getMonthNumber("Mär"))

    /** The author taps a row, changes the amount and saves; then deletes the entry after confirming. */
    @Test
    fun authorEditsThenDeletesEntry() {
        val kbId = BookSteps.userWithBook("farah@example.com", "Shop")
        // One expense seeded in the current month and year with its note, so it appears on home's
        // default month view.
        BookSteps.addEntry(kbId, "expense", 300.0, "Groceries", 1, month, year, note = "veg")
        val home = BookSteps.home()
        val edit = tapRow(home, "Groceries", EditDeleteCashOutTransaction::class.java)
        // The edit screen shows the stored amount, and Save stays off until something changes.
        assertEquals("300", edit.findViewById<EditText>(R.id.etAmount).text.toString())
        assertFalse(edit.findViewById<View>(R.id.btnSave).isEnabled)
        edit.findViewById<EditText>(R.id.etAmount).setText("3500")
        assertTrue(edit.findViewById<View>(R.id.btnSave).isEnabled)
        edit.findViewById<View>(R.id.btnSave).performClick()
        idle()
        assertTrue(edit.isFinishing)
        // Only the amount changes; the untouched note is kept.
        assertEquals(3500.0, onlyEntry(kbId).child("amount").getValue(Double::class.java)!!, 0.0)
        assertEquals("veg", onlyEntry(kbId).child("note").getValue(String::class.java))

        // A fresh home screen is opened so the list holds the edited entry.
        val again = BookSteps.home()
        val delete = tapRow(again, "Groceries", EditDeleteCashOutTransaction::class.java)
        // Delete asks first, and only the positive button removes the entry, after which the
        // Transaction node is gone entirely.
        delete.findViewById<View>(R.id.ivDelete).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(read("KharchaBooks/$kbId/Transaction").exists())
    }

    /** A cash-in entry moved to another date is saved with that date's time. */
    @Test
    fun editedCashInTakesPickedDate() {
        val kbId = BookSteps.userWithBook("ines@example.com", "Club")
        BookSteps.addEntry(kbId, "income", 40.0, "Gift", 1, month, year)
        val edit = tapRow(BookSteps.home(), "Gift", EditDeleteCashInTransaction::class.java)
        // Picks March 14 of last year; Calendar.MARCH is passed because months are 0-based.
        pickDate(edit, year - 1, Calendar.MARCH, 14)
        edit.findViewById<View>(R.id.btnSave).performClick()
        idle()
        // transactionTime is read back into a Calendar in the default time zone so that year,
        // month and day can be compared.
        val saved = Calendar.getInstance().apply { timeInMillis = onlyEntry(kbId).child("transactionTime").getValue(Long::class.java)!! }
        assertEquals(listOf(year - 1, Calendar.MARCH, 14), listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH).map { saved.get(it) })
    }

    /** Another member sees an entry read-only; the admin may edit an editor's entry. */
    @Test
    fun onlyAuthorOrAdminMayEdit() {
        // The admin writes an income first; then a second user signs in, joins as Editor and
        // writes an expense of their own.
        val kbId = BookSteps.userWithBook("gita@example.com", "Flat")
        val adminId = FirebaseAuth.getInstance().uid!!
        BookSteps.addEntry(kbId, "income", 900.0, "Rent", 1, month, year)
        FirebaseAuth.getInstance().signOut()
        val editorId = TestSupport.signIn("hari@example.com")
        TestSupport.saveProfile("Hari")
        val member = Member()
        member.userID = editorId
        member.role = "Editor"
        member.joiningTime = System.currentTimeMillis()
        FirebaseKharchabook(app, object : FirebaseKharchabook.KharchBookInterface {
            override fun getFirebaseTaskResult(task: Task<Void>?) {}
            override fun onSuccess(tag: String?, snapshot: DataSnapshot?) {}
            override fun onFailure(error: String?) {}
        }).addMemberToKb(member, kbId)
        idle()
        BookSteps.addEntry(kbId, "expense", 80.0, "Water", 1, month, year)
        // Entries are read as Transaction objects so the editor's one can be passed as an intent
        // extra later.
        val entries = read("KharchaBooks/$kbId/Transaction").children.map { it.getValue(Transaction::class.java)!! }

        // Signed in as the editor, the admin's entry is read-only: it names its author, hides save
        // and delete, and locks the amount.
        val home = BookSteps.home()
        val notMine = tapRow(home, "Rent", EditDeleteCashInTransaction::class.java)
        idle()
        assertEquals("(By gita)", notMine.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals(View.GONE, notMine.findViewById<View>(R.id.btnSave).visibility)
        assertEquals(View.GONE, notMine.findViewById<View>(R.id.ivDelete).visibility)
        assertFalse(notMine.findViewById<View>(R.id.etAmount).isEnabled)

        FirebaseAuth.getInstance().signOut()
        TestSupport.signIn("gita@example.com")
        // Back as admin, the editor's expense is opened directly with kbAdminId, and delete and
        // the amount field are expected to be usable.
        val byAdmin = open(EditDeleteCashOutTransaction::class.java, Intent(app, EditDeleteCashOutTransaction::class.java)
            .putExtra("transaction", entries.first { it.category == "Water" }).putExtra("kbAdminId", adminId))
        assertEquals(View.VISIBLE, byAdmin.findViewById<View>(R.id.ivDelete).visibility)
        assertTrue(byAdmin.findViewById<View>(R.id.etAmount).isEnabled)
    }

    /** Monthly, yearly and all from the date label; the arrows step periods, totals follow, and they stop at both ends. */
    @Test
    fun filterAndStepPeriods() {
        // An income of 100 this month and an expense of 40 last year give totals of 100 this
        // month, 100 this year, -40 last year and 60 for all time.
        val kbId = BookSteps.userWithBook("ines@example.com", "Club")
        BookSteps.addEntry(kbId, "income", 100.0, "Salary", 1, month, year)
        BookSteps.addEntry(kbId, "expense", 40.0, "Gym", 1, month, year - 1)
        val home = BookSteps.home()
        val view = fragmentView(home)
        // Each tap is followed by 500 ms of idle so the fragment can redraw before the labels are
        // read.
        fun click(id: Int) { view.findViewById<View>(id).performClick(); idle(500) }
        fun filter(button: Int) {
            click(R.id.tvDate)
            // The filter sheet belongs to the fragment hosted in the nav host, so it is reached
            // through two child fragment managers.
            val sheet = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
                .first().childFragmentManager.fragments.filterIsInstance<FilterDialog>().single()
            sheet.requireView().findViewById<View>(button).performClick()
            idle(500)
        }
        val thisMonth = SimpleDateFormat("MMM yyyy").format(now.time)
        // The filter starts on the current month, and the next arrow does not move past it.
        assertEquals(thisMonth, text(view, R.id.tvDate))
        assertEquals("100", text(view, R.id.tvCashTotalVal))
        click(R.id.ivNext)
        assertEquals(thisMonth, text(view, R.id.tvDate))
        // One month back holds nothing, so the total there is 0.
        click(R.id.ivBack)
        assertEquals(SimpleDateFormat("MMM yyyy").format(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time), text(view, R.id.tvDate))
        assertEquals("0", text(view, R.id.tvCashTotalVal))

        // Switching to yearly shows the current year with its total of 100.
        filter(R.id.btnYearly)
        assertEquals("$year", text(view, R.id.tvDate))
        assertEquals("100", text(view, R.id.tvCashTotalVal))
        // Last year holds only the expense, so the total is -40.
        click(R.id.ivBack)
        assertEquals("${year - 1}", text(view, R.id.tvDate))
        assertEquals("-40", text(view, R.id.tvCashTotalVal))
        // From last year, year minus 1970 taps would reach 1969, so a label of 1970 shows the
        // lower stop.
        repeat(year - 1970) { view.findViewById<View>(R.id.ivBack).performClick() }
        idle(500)
        assertEquals("1970", text(view, R.id.tvDate))

        // All time sums both entries to 100 - 40 = 60 and hides the back arrow.
        filter(R.id.btnAllTime)
        assertEquals("All", text(view, R.id.tvDate))
        assertEquals("60", text(view, R.id.tvCashTotalVal))
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivBack).visibility)
    }

    /** The filter sheet still applies the picked filter after the screen is recreated. */
    @Test
    fun filterSheetWorksAfterRecreation() {
        BookSteps.userWithBook("jana@example.com", "Club")
        // Opens the filter sheet, then recreates the activity, so the sheet used afterwards is the
        // one restored into the new fragment tree.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(1000)
        fragmentView(controller.get()).findViewById<View>(R.id.tvDate).performClick()
        idle()
        controller.recreate()
        idle(1000)
        val home = controller.get()
        // Yearly on the restored sheet must still reach the new home fragment and set its label to
        // the year.
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
            .childFragmentManager.fragments.filterIsInstance<FilterDialog>().single().requireView().findViewById<View>(R.id.btnYearly).performClick()
        idle(500)
        assertEquals("$year", text(fragmentView(home), R.id.tvDate))
    }
}
