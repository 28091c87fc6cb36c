/*
 * Drives the login, settings and delete-account screens against the app's Firebase and Google and
 * Facebook sign-in code, then checks where each flow lands and what auth and the database hold
 * afterwards. Each test seeds users, profiles and books through TestSupport and createBook, then
 * clicks real views. pickGoogle and answerFacebook answer the provider request that a click
 * started, by returning a result to the activity that asked. next and started pop intents from the
 * started-activity queues, so every intent they skip is used up. The singletons are reset before
 * each test so no Room or view-model state carries over between tests.
 */
package com.dalronia.kharchabook

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.open
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.DeleteAccountActivity
import com.dalronia.kharchabook.views.activities.LoginActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.ProfileCompletionOne
import com.dalronia.kharchabook.views.activities.ProfileSettingActivity
import com.dalronia.kharchabook.views.fragments.AuthenticationDialog
import com.dalronia.kharchabook.views.fragments.LoaderDialog
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Google sign-in, Facebook sign-in and linking, and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Must run before any screen opens, because the first database or view-model lookup would
     * otherwise reuse instances built for an earlier test.
     */
    @Before
    fun setUp() = TestSupport.resetSingletons()

    @Test
    fun newGoogleUserLandsOnProfileCompletion() {
        // No one is signed in and no profile is stored, so the Google result should create the
        // account, copy its display name into SharedPrefData and route to profile completion.
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.rlGoogle).performClick()
        // The click only queues the sign-in request; the activity signs in and routes after
        // pickGoogle answers it.
        pickGoogle(login, "asha@example.com", "Asha")

        assertEquals(ProfileCompletionOne::class.java.name, next(login))
        assertEquals("asha@example.com", FirebaseAuth.getInstance().currentUser!!.email)
        assertEquals("Asha", SharedPrefData.getInstance().name)
    }

    @Test
    fun googleUserWithProfileLandsByBooksAndStoredLink() {
        // Seeds two users with profiles, only the first owning a book, then signs out so each
        // signInWithGoogle call below is a returning user starting at login.
        TestSupport.signIn("ben@example.com")
        TestSupport.saveProfile("Ben")
        createBook("Groceries")
        TestSupport.signIn("cleo@example.com")
        TestSupport.saveProfile("Cleo")
        FirebaseAuth.getInstance().signOut()

        // A returning user with a book is routed home.
        assertEquals(MainActivity::class.java.name, signInWithGoogle("ben@example.com"))
        // A returning user with a profile but no book is sent to create one.
        assertEquals(CreateKbActivity::class.java.name, signInWithGoogle("cleo@example.com"))
        // With a joining link stored, the same bookless user is routed home instead of to book
        // creation.
        SharedPrefData.getInstance().setJoiningLinkKb("https://kharchabook.example.com/abc")
        assertEquals(MainActivity::class.java.name, signInWithGoogle("cleo@example.com"))
    }

    @Test
    fun facebookSignInWithGoogleEmailAsksForGoogleThenLinksBoth() {
        // The account exists with the Google provider only, and signing out leaves it for the
        // Facebook sign-in to meet.
        val uid = TestSupport.signIn("dev@example.com")
        TestSupport.saveProfile("Dev")
        FirebaseAuth.getInstance().signOut()

        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.rlFacebook).performClick()
        // Facebook returns the same email, so the app is expected to ask for Google first, showing
        // the google_account_exist message, rather than create a second user.
        answerFacebook(login, "dev@example.com", "Dev")
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(login.getString(R.string.google_account_exist), shadowOf(ask).message)
        // Accepting starts the Google request that pickGoogle answers next.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pickGoogle(login, "dev@example.com", "Dev")

        // The user has a profile but no book, so the flow ends at book creation.
        assertEquals(CreateKbActivity::class.java.name, next(login))
        // The uid is unchanged, so Facebook was linked to the existing user, and both providers
        // are now listed for the email.
        assertEquals(uid, FirebaseAuth.getInstance().uid)
        assertEquals(setOf("google.com", "facebook.com"),
            FirebaseAuth.getInstance().fetchSignInMethodsForEmail("dev@example.com").result.signInMethods!!.toSet())
    }

    @Test
    fun facebookLoaderClosesOnCancelledPromptAndOnProfileWithoutName() {
        // Checks that the loader opened for Facebook sign-in is dismissed both when the Google
        // prompt is declined and when Facebook returns no name.
        TestSupport.signIn("eve@example.com")
        TestSupport.saveProfile("Eve")
        FirebaseAuth.getInstance().signOut()
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.rlFacebook).performClick()
        answerFacebook(login, "eve@example.com", "Eve")
        // Shown dialogs stay listed after they are dismissed, so isShowing is checked as well as
        // the type.
        fun loaderShown() = ShadowDialog.getShownDialogs().any { it is LoaderDialog && it.isShowing }
        // The loader is still up while the Google prompt waits for an answer.
        assertTrue(loaderShown())
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Lets the dismissal posted by the negative button run before the check.
        idle()
        assertFalse(loaderShown())
        login.findViewById<View>(R.id.rlFacebook).performClick()
        // A null name is sent as the Facebook answer, and the loader must close without any
        // prompt.
        answerFacebook(login, "gil@example.com", null)
        assertFalse(loaderShown())
    }

    @Test
    fun newFacebookUserLandsOnProfileCompletion() {
        // A Facebook email with no existing account is expected to create one and route to profile
        // completion.
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.rlFacebook).performClick()
        answerFacebook(login, "fay@example.com", "Fay")

        assertEquals(ProfileCompletionOne::class.java.name, next(login))
        // Only facebook.com is listed, so no Google provider was added along the way.
        assertEquals(listOf("facebook.com"),
            FirebaseAuth.getInstance().fetchSignInMethodsForEmail("fay@example.com").result.signInMethods)
    }

    @Test
    fun deleteAccountClearsBooksAndUserThenDeletesAccount() {
        // Expects the book and user records to be removed as soon as deletion is confirmed, and
        // the auth account to be deleted only after Google re-authentication.
        val uid = TestSupport.signIn("gus@example.com")
        TestSupport.saveProfile("Gus")
        val kbId = createBook("Holiday")

        val delete = deleteFromSettings()
        assertFalse(read("KharchaBooks/$kbId").exists())
        assertFalse(read("Users/$uid").exists())

        // Confirmation leaves exactly one re-authentication dialog; single fails if there are none
        // or several.
        val dialog = delete.supportFragmentManager.fragments.filterIsInstance<AuthenticationDialog>().single()
        dialog.requireView().findViewById<View>(R.id.rlGoogle).performClick()
        pickGoogle(delete, "gus@example.com", "Gus")

        // Routing to login, no current user and no sign-in method left for the email together show
        // the auth user itself was deleted.
        assertEquals(LoginActivity::class.java.name, next(delete))
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(FirebaseAuth.getInstance().fetchSignInMethodsForEmail("gus@example.com").result.signInMethods!!.isEmpty())
    }

    @Test
    fun facebookAnswerWithoutNameClosesDeleteLoader() {
        // Same delete path, but re-authenticates through Facebook with no name in the answer.
        TestSupport.signIn("jon@example.com")
        TestSupport.saveProfile("Jon")
        createBook("Den")
        val delete = deleteFromSettings()
        val dialog = delete.supportFragmentManager.fragments.filterIsInstance<AuthenticationDialog>().single()
        dialog.requireView().findViewById<View>(R.id.rlFacebook).performClick()
        answerFacebook(delete, "jon@example.com", null)
        // The delete screen's loader must be closed, and the failure is reported by a toast with
        // this exact text.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoaderDialog && it.isShowing })
        assertEquals("No value for name", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingAdminHandsSharedBookToItsEditor() {
        // The first user becomes the editor; the second creates the book and so is its admin.
        val editor = TestSupport.signIn("hana@example.com")
        TestSupport.saveProfile("Hana")
        val admin = TestSupport.signIn("ivan@example.com")
        TestSupport.saveProfile("Ivan")
        val kbId = createBook("Flat")
        // The editor joins while signed in as themselves, and then the admin signs back in to
        // delete the account.
        TestSupport.signIn("hana@example.com")
        books().addMemberToKb(Member().apply { userID = editor; role = "Editor" }, kbId)
        idle()
        TestSupport.signIn("ivan@example.com")

        deleteFromSettings()

        // The book itself remains; admin rights pass through both kbAdminId and the editor's role,
        // and the deleted admin's member entry is gone.
        val book = read("KharchaBooks/$kbId")
        assertEquals(editor, book.child("kbAdminId").getValue(String::class.java))
        assertEquals("Admin", book.child("Members/$editor/role").getValue(String::class.java))
        assertFalse(book.child("Members/$admin").exists())
    }

    @Test
    fun settingsWithoutBooksListStillDeleteAccount() {
        // Settings are opened directly rather than from MainActivity, so no books list was loaded;
        // deleting must still remove the user and show one re-authentication dialog.
        val uid = TestSupport.signIn("jan@example.com")
        TestSupport.saveProfile("Jan")
        val delete = deleteFromSettings(open(ProfileSettingActivity::class.java))
        assertFalse(read("Users/$uid").exists())
        assertEquals(1, delete.supportFragmentManager.fragments.filterIsInstance<AuthenticationDialog>().size)
    }

    /** From [from] (by default settings reached from MainActivity's drawer) to delete account, and its confirmation. */
    private fun deleteFromSettings(from: ProfileSettingActivity? = null): DeleteAccountActivity {
        // By default it opens MainActivity and taps its settings entry, then builds the settings
        // screen from the intent that tap started so its extras carry over.
        val settings = from ?: open(MainActivity::class.java).let { main ->
            main.findViewById<View>(R.id.tvAppSetting).performClick()
            // The !! fails the test if the tap started no settings screen.
            open(ProfileSettingActivity::class.java, started(main, ProfileSettingActivity::class.java)!!)
        }
        settings.findViewById<View>(R.id.tvDeleteAccount).performClick()
        // The delete screen is built from the started intent for the same reason.
        val delete = open(DeleteAccountActivity::class.java, started(settings, DeleteAccountActivity::class.java)!!)
        delete.findViewById<View>(R.id.btnDelete).performClick()
        // Lets the delete button show its confirmation before the latest alert is fetched.
        idle()
        // Confirming starts the deletion, and the second idle lets the database writes and the
        // re-authentication dialog settle before callers check them.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        return delete
    }

    private fun signInWithGoogle(email: String): String? {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.rlGoogle).performClick()
        pickGoogle(login, email, email.substringBefore('@'))
        return next(login)
    }

    /** Plays the Google account screen: hands the picked account back to [activity]. */
    private fun pickGoogle(activity: Activity, email: String, name: String) {
        // Idles first so the click's posted work has started the sign-in request.
        idle()
        // Reading the request takes it off the queue; if none was started, the next line fails.
        val request = shadowOf(activity).nextStartedActivityForResult
        // A request for the wrong provider fails here rather than further along.
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.intent.action)
        // Delivers RESULT_OK with email and name extras to the activity for that request.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name))
        // Lets the sign-in and routing that the result starts run before callers inspect the
        // outcome.
        idle()
    }

    /** Plays the Facebook login screen. */
    private fun answerFacebook(activity: Activity, email: String, name: String?) {
        // Same sequence as pickGoogle, but for the Facebook login action.
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(LoginManager.ACTION_LOGIN, request.intent.action)
        // A null name puts a null extra, which the tests above use for an answer without a name.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra(LoginManager.EXTRA_EMAIL, email).putExtra(LoginManager.EXTRA_DISPLAY_NAME, name))
        idle()
    }

    /** The screen the app went to next (its class name), skipping intents with no component. */
    private fun next(activity: Activity): String? = started(activity, null)?.component?.className

    /**
     * Pops started intents in order until one has a component and, when type is given, that class
     * name. Skipped intents are lost, and null is returned once both queues are empty, which ends
     * the loop.
     */
    private fun started(activity: Activity, type: Class<*>?): Intent? {
        while (true) {
            val intent = TestSupport.nextStarted(activity) ?: return null
            if (intent.component != null && (type == null || intent.component!!.className == type.name)) return intent
        }
    }

    /**
     * A book client whose callbacks do nothing; tests read the results back from the database
     * instead.
     */
    private fun books() = FirebaseKharchabook(TestSupport.app, object : FirebaseKharchabook.KharchBookInterface {
        override fun getFirebaseTaskResult(task: Task<Void>?) {}
        override fun onSuccess(tag: String?, snapshot: DataSnapshot?) {}
        override fun onFailure(error: String?) {}
    })

    /** Creates a book of the signed-in user as CreateKbActivity does; returns its id. */
    private fun createBook(name: String): String {
        // Fills the fields a book is created with, including a joining link built from the name,
        // so Groceries gives a link ending /Groceries.
        val book = UserKBs()
        book.setKbName(name)
        book.setKbCurrency("Pakistani Rupee(PKR)")
        book.setKbCurrencyCode("PKR")
        book.setKbAdminId(FirebaseAuth.getInstance().uid!!)
        book.setJoiningLink("https://kharchabook.example.com/$name")
        // The book id is read from the same object after idle lets the write run, so
        // createKharchaBook is relied on to set kbId on it.
        books().createKharchaBook(book, name)
        idle()
        return book.kbId
    }
}
