/*
 * Tests book settings with two users on one book. setUp creates the book as Asma, who becomes its
 * admin, then signs in Bilal and joins him, so Bilal is the signed-in user unless a test signs in
 * again. Each test reaches KbSettingActivity through MainActivity's settings icon, acts on binding
 * views and confirms dialogs with the latest AlertDialog's positive button. Results are checked in
 * the database tree. The file's own started helper skips started intents until it finds one of the
 * wanted class.
 */
package com.dalronia.kharchabook

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.NoReply
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.join
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.InviteKbActivity
import com.dalronia.kharchabook.views.activities.KbSettingActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.mynameismidori.currencypicker.CurrencyPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/** Book settings, removing a member, leaving or deleting a book, and inviting. */
@RunWith(RobolectricTestRunner::class)
class KbSettingTest {

    private lateinit var adminId: String
    private lateinit var editorId: String
    private lateinit var kbId: String

    @Before
    fun setUp() {
        TestSupport.resetSingletons()
        // A phone's height: on Robolectric's default 470dp screen the members list gets no room.
        RuntimeEnvironment.setQualifiers("h800dp")
        adminId = TestSupport.signIn("asma@example.com")
        // Each user's profile is saved with a different second argument.
        TestSupport.saveProfile("Asma", 2)
        kbId = makeBook("Trip")
        editorId = TestSupport.signIn("bilal@example.com")
        TestSupport.saveProfile("Bilal", 3)
        // Bilal is still signed in after this, so tests that don't sign in again act as the
        // editor.
        join(kbId)
    }

    @Test
    fun adminRenamesChangesCurrencyAndColour() {
        TestSupport.signIn("asma@example.com")
        val settings = openSettings()
        assertEquals("Trip", settings.binding.etName.text.toString())
        assertEquals("2 Members", settings.binding.tvMembers.text.toString())
        // Only names and roles are kept from the rows: the signed-in admin's row, shown as "You",
        // comes first, then Bilal.
        assertEquals(listOf("You", "Admin", "Bilal", "Editor"),
            texts(settings.binding.rvInvite).filter { it in setOf("You", "Bilal", "Admin", "Editor") })

        // The name field is unlocked before editing; IME done commits the rename and locks the
        // field again, which the last assertion checks.
        settings.binding.ivEditLock.performClick()
        settings.binding.etName.setText("Holiday")
        settings.binding.etName.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // iv3 is stored as colorID 2.
        settings.binding.iv3.performClick()
        settings.binding.rlSelectCurrency.performClick()
        idle()
        val picker = settings.supportFragmentManager.findFragmentByTag("CURRENCY_PICKER") as CurrencyPicker
        val list = (picker.dialog as androidx.appcompat.app.AlertDialog).listView
        val euro = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().endsWith("(EUR)") }
        list.performItemClick(null, euro, euro.toLong())
        idle()

        val book = read("KharchaBooks/$kbId")
        assertEquals("Holiday", book.child("kbName").getValue(String::class.java))
        assertEquals(2, book.child("colorID").getValue(Int::class.java))
        assertEquals("EUR", book.child("kbCurrencyCode").getValue(String::class.java))
        assertEquals("Euro(EUR)", settings.binding.tvCurrency.text.toString())
        assertFalse(settings.binding.etName.isEnabled)
    }

    @Test
    fun editorSeesLocksAndLeaves() {
        val settings = openSettings()
        // The editor gets the lock icon, no settings icon, and disabled name, currency and colour
        // controls.
        assertEquals(View.VISIBLE, settings.binding.ivLock.visibility)
        assertEquals(View.GONE, settings.binding.ivSetting.visibility)
        assertFalse(settings.binding.ivEditLock.isEnabled)
        assertFalse(settings.binding.rlSelectCurrency.isEnabled)
        assertFalse(settings.binding.iv1.isEnabled)

        val own = row(settings, "You")
        own.findViewById<View>(R.id.ivOption).performClick()
        // On the user's own row, the option reveals "Leave Book" rather than removal.
        val leave = own.findViewById<TextView>(R.id.btnLeaveRemove)
        assertEquals("Leave Book", leave.text.toString())
        leave.performClick()
        confirm()

        // Leaving finishes the screen and removes both sides of the membership, while the admin's
        // own entry stays.
        assertTrue(settings.isFinishing)
        assertFalse(read("KharchaBooks/$kbId/Members/$editorId").exists())
        assertFalse(read("Users/$editorId/JoinedKharchaBooks/$kbId").exists())
        assertTrue(read("Users/$adminId/JoinedKharchaBooks/$kbId").exists())
    }

    @Test
    fun adminRemovesMember() {
        TestSupport.signIn("asma@example.com")
        val settings = openSettings()
        // The admin's own row offers nothing; the editor's row offers removal.
        assertEquals(View.INVISIBLE, row(settings, "You").findViewById<View>(R.id.ivOption).visibility)
        val editorRow = row(settings, "Bilal")
        editorRow.findViewById<View>(R.id.ivOption).performClick()
        val remove = editorRow.findViewById<TextView>(R.id.btnLeaveRemove)
        assertEquals("Remove Member", remove.text.toString())
        remove.performClick()
        confirm()
        assertFalse(read("KharchaBooks/$kbId/Members/$editorId").exists())
        assertFalse(read("Users/$editorId/JoinedKharchaBooks/$kbId").exists())
        // After removal, only the admin's row is left among these two names.
        assertEquals(listOf("You"), texts(settings.binding.rvInvite).filter { it == "You" || it == "Bilal" })
    }

    @Test
    fun removeButtonGoesWithTheRemovedMember() {
        // A third member, Chand, joins so that a row remains in the list after Bilal is removed.
        TestSupport.signIn("chand@example.com")
        TestSupport.saveProfile("Chand", 4)
        join(kbId)
        TestSupport.signIn("asma@example.com")
        val settings = openSettings()
        val editorRow = row(settings, "Bilal")
        editorRow.findViewById<View>(R.id.ivOption).performClick()
        editorRow.findViewById<View>(R.id.btnLeaveRemove).performClick()
        confirm()
        // No row shows the button until its own option is tapped.
        assertFalse(texts(settings.binding.rvInvite).contains("Remove Member"))
    }

    @Test
    fun adminDeletesBookFromEveryMembersList() {
        TestSupport.signIn("asma@example.com")
        val settings = openSettings()
        // The settings icon reveals the delete button.
        settings.binding.ivSetting.performClick()
        settings.binding.btnDeleteKb.performClick()
        confirm()
        // Deleting removes the book node and the entry in every member's JoinedKharchaBooks.
        assertFalse(read("KharchaBooks/$kbId").exists())
        assertFalse(read("Users/$adminId/JoinedKharchaBooks/$kbId").exists())
        assertFalse(read("Users/$editorId/JoinedKharchaBooks/$kbId").exists())
        // The started helper fails via assertNotNull if settings never starts MainActivity.
        started(settings, MainActivity::class.java)
        // The editor, with no book left, is sent to create one.
        TestSupport.signIn("bilal@example.com")
        started(TestSupport.open(MainActivity::class.java), CreateKbActivity::class.java)
    }

    @Test
    fun inviteShowsAndSharesTheLink() {
        // Bilal, the editor, is signed in here, so inviting is open to an editor.
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.btnAddUser.performClick()
        val invite = TestSupport.open(InviteKbActivity::class.java, started(main, InviteKbActivity::class.java))
        val link = invite.findViewById<TextView>(R.id.tvLink)
        assertEquals(LINK, link.text.toString())
        // Theme 1 is used because makeBook set colorID 1.
        val theme = Util.getAllThemes(app, 1)
        assertEquals(theme.linkBackgroundColor,
            (link.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)

        invite.findViewById<View>(R.id.btnShare).performClick()
        // A null type takes the next started intent whatever it is; the share intent names no
        // component class.
        val share = started(invite, null)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The signed-in user creates a book as CreateKbActivity does, and becomes its admin. */
    private fun makeBook(name: String): String {
        val book = UserKBs()
        book.setKbName(name)
        book.setKbCurrency("Pakistani Rupee(PKR)")
        book.setKbCurrencyCode("PKR")
        book.setColorID(1)
        book.setJoiningLink(LINK)
        book.setKbAdminId(FirebaseAuth.getInstance().uid!!)
        // The key passed is the link's last path segment, "tripx1". kbId is read from the object
        // after the idle, so the test relies on createKharchaBook having set it.
        FirebaseKharchabook(app, NoReply).createKharchaBook(book, LINK.substringAfterLast('/'))
        idle()
        return book.kbId
    }

    /** Home, then its settings icon, as the user goes there. */
    private fun openSettings(): KbSettingActivity {
        val main = TestSupport.open(MainActivity::class.java)
        main.binding.ivSetting.performClick()
        return TestSupport.open(KbSettingActivity::class.java, started(main, KbSettingActivity::class.java))
    }

    /**
     * Skips started intents of other classes; once none are left, assertNotNull fails the test.
     */
    private fun started(from: android.app.Activity, type: Class<*>?): Intent {
        while (true) {
            val next = TestSupport.nextStarted(from)
            assertNotNull("nothing more was started", next)
            if (type == null || next!!.component?.className == type.name) return next!!
        }
    }

    private fun row(settings: KbSettingActivity, name: String): View {
        val list = settings.binding.rvInvite
        // Only rows that the RecyclerView has laid out are searched, which is why setUp asks for a
        // taller screen. first throws if no row has the name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName).text.toString() == name }
    }

    private fun confirm() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Keeps only TextViews that are shown and not blank, depth first, so hidden buttons such as
     * "Remove Member" are left out.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        /**
         * The book's joining link, which the invite screen is expected to show and share.
         */
        const val LINK = "https://kharchabook.example.com/tripx1"
    }
}
