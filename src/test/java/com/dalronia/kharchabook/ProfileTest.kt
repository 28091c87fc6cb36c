/*
 * Robolectric tests that drive the profile, settings, avatar, rating and sharing screens with
 * clicks and real touch events. Results are checked in two stores: the Firebase path
 * Users/<uid>/UserProfile through read, and the local Room table through localProfile. Screens
 * hand off by starting intents, which the tests take with started or awaitStarted and pass to open
 * to build the next activity. The helpers click and touch both idle afterwards. touch also asserts
 * that the view is shown and sized, because it sends down and up events to the root view at the
 * view's centre.
 */
package com.dalronia.kharchabook

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.started
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.open
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.MyFirebaseMessagingService
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel
import com.dalronia.kharchabook.views.activities.ChangeAvatarActivity
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.LoginActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.ProfileCompletionOne
import com.dalronia.kharchabook.views.activities.ProfileCompletionTwo
import com.dalronia.kharchabook.views.activities.ProfileSettingActivity
import com.dalronia.kharchabook.views.activities.RateActivity
import com.dalronia.kharchabook.views.activities.ShareActivity
import com.dalronia.kharchabook.views.activities.WebviewActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Profile completion, profile settings, changing the avatar, rating and sharing the app. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before
    fun setUp() = TestSupport.resetSingletons()

    @Test
    fun completingProfileSavesItAndOpensBookCreation() {
        // signIn returns the uid, which is used later to look up both the remote and the local
        // profile.
        val uid = TestSupport.signIn("jo@example.com")
        // What LoginActivity stores from the signed-in account.
        SharedPrefData.getInstance().setName("Jo")
        SharedPrefData.getInstance().setEmail("jo@example.com")

        // The first screen prefills etName from the name stored in SharedPrefData.
        val one = open(ProfileCompletionOne::class.java)
        val name = one.findViewById<EditText>(R.id.etName)
        assertEquals("Jo", name.text.toString())
        name.setText("Jo March")
        // click asserts that btnNext is enabled before clicking, so this also checks that a
        // non-empty name enables it.
        click(one.findViewById(R.id.btnNext))
        // The edited name travels to the second screen, which greets the user with it.
        val two = open(ProfileCompletionTwo::class.java, started(one, ProfileCompletionTwo::class.java)!!)
        assertEquals("Hi Jo March! Select an avatar", two.findViewById<TextView>(R.id.tvSelectAvatar).text.toString())
        pickAvatar(two, 3)
        // btnNext here is pressed with a real touch event, sent through the window's dispatch
        // rather than performClick.
        touch(two.findViewById(R.id.btnNext))

        // Book creation is awaited by polling rather than read once. On this screen ivBack must be
        // INVISIBLE.
        val create = open(CreateKbActivity::class.java, awaitStarted(two, CreateKbActivity::class.java))
        assertEquals(View.INVISIBLE, create.findViewById<View>(R.id.ivBack).visibility)
        val remote = read("Users/$uid/UserProfile")
        assertEquals("Jo March", remote.child("name").getValue(String::class.java))
        assertEquals("jo@example.com", remote.child("email").getValue(String::class.java))
        // The avatar at grid position 3 is saved as userProfileNo 3, remotely and locally.
        assertEquals(3, remote.child("userProfileNo").getValue(Int::class.javaObjectType))
        val local = localProfile(uid)!!
        assertEquals("Jo March", local.name)
        assertEquals(3, local.userProfileNo)
    }

    @Test
    fun emptyNameKeepsNextOff() {
        TestSupport.signIn("nn@example.com")
        // An empty stored name leaves etName empty, so btnNext starts disabled.
        SharedPrefData.getInstance().setName("")
        assertFalse(open(ProfileCompletionOne::class.java).findViewById<View>(R.id.btnNext).isEnabled)
    }

    @Test
    fun completingProfileWithStoredJoiningLinkOpensMain() {
        // A stored joining link sends the finished profile to MainActivity instead of to book
        // creation.
        TestSupport.signIn("kai@example.com")
        SharedPrefData.getInstance().setJoiningLinkKb("https://kharchabook.example.com/xyz")
        val profile = UserProfile()
        profile.setName("Kai")
        profile.setUserId(FirebaseAuth.getInstance().uid!!)
        // The profile arrives as the userprofile extra. btnNext stays disabled until an avatar is
        // picked.
        val two = open(ProfileCompletionTwo::class.java, Intent(app, ProfileCompletionTwo::class.java).putExtra("userprofile", profile))
        assertFalse(two.findViewById<View>(R.id.btnNext).isEnabled)
        pickAvatar(two, 0)
        click(two.findViewById(R.id.btnNext))

        awaitStarted(two, MainActivity::class.java)
    }

    @Test
    fun settingsShowProfileSaveRenameAndSwitchOpenPagesAndLogOut() {
        val uid = TestSupport.signIn("lou@example.com")
        TestSupport.saveProfile("Lou", avatar = 4)
        val settings = openSettings().get()

        val name = settings.findViewById<EditText>(R.id.etName)
        assertEquals("Lou", name.text.toString())
        assertEquals(ProfileCompletionTwoViewModel.getSelectedAvatar()[4], avatarShown(settings))
        name.setText("Lou Reed")
        // The rename is saved through the keyboard's Done action, not through a button.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idle()
        // The switch turns notifications off. Both stores are then checked for the new name and
        // the cleared flag.
        click(settings.findViewById(R.id.switchBtn))
        assertEquals("Lou Reed", localProfile(uid)!!.name)
        assertFalse(localProfile(uid)!!.isNotificationEnable)
        assertEquals("Lou Reed", read("Users/$uid/UserProfile/name").getValue(String::class.java))
        assertEquals(false, read("Users/$uid/UserProfile/notificationEnable").getValue(Boolean::class.javaObjectType))
        // With notifications disabled, a push that carries a notification block must post nothing.
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("device").setNotification("New member", "Bilal joined your book.").build())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        click(settings.findViewById(R.id.tvTermService))
        val terms = open(WebviewActivity::class.java, started(settings, WebviewActivity::class.java)!!)
        assertEquals("Terms & Conditions", terms.findViewById<TextView>(R.id.tvHeading).text.toString())
        // The WebView's last loaded URL must equal the string resource. The same check is made for
        // the privacy page.
        assertEquals(terms.getString(R.string.term_condition), shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        click(settings.findViewById(R.id.tvPrivacyPolicy))
        val privacy = open(WebviewActivity::class.java, started(settings, WebviewActivity::class.java)!!)
        assertEquals(privacy.getString(R.string.privacy_policy_url), shadowOf(privacy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        click(settings.findViewById(R.id.tvLogout))
        // Log out asks first. The dialog's confirm button must use R.color._0.
        val logout = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(settings.getColor(R.color._0), logout.currentTextColor)
        logout.performClick()
        idle()
        // Confirming starts LoginActivity and leaves FirebaseAuth with no current user.
        assertNotNull(started(settings, LoginActivity::class.java))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** Settings opened with nobody signed in stop no thread. */
    @Test
    fun settingsWithNobodySignedInStopNoThread() {
        // Uncaught exceptions from any thread are collected while settings open. The previous
        // handler is restored in finally so later tests are unaffected.
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try { openSettings() } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun changedAvatarIsSavedAndShownInSettings() {
        val uid = TestSupport.signIn("mia@example.com")
        TestSupport.saveProfile("Mia", avatar = 1)
        // The controller is kept so that pause and resume can be driven after returning from the
        // avatar screen.
        val controller = openSettings()
        val settings = controller.get()
        click(settings.findViewById(R.id.imageView))
        val change = open(ChangeAvatarActivity::class.java, started(settings, ChangeAvatarActivity::class.java)!!)
        pickAvatar(change, 7)
        click(change.findViewById(R.id.btnNext))
        // Saving the avatar finishes the change screen.
        assertTrue(change.isFinishing)

        // The avatar shown is checked after a pause and resume, as happens on returning from the
        // change screen.
        controller.pause().resume()
        idle()
        assertEquals(ProfileCompletionTwoViewModel.getSelectedAvatar()[7], avatarShown(settings))
        assertEquals(7, localProfile(uid)!!.userProfileNo)
        assertEquals(7, read("Users/$uid/UserProfile/userProfileNo").getValue(Int::class.javaObjectType))
    }

    @Test
    fun ratePromptOpensAtStoredCountAndFiveStarsOpenStore() {
        TestSupport.signIn("noa@example.com")
        TestSupport.saveProfile("Noa")
        // The first MainActivity opening starts no rate prompt, but the second one does.
        assertNull(started(open(MainActivity::class.java), RateActivity::class.java))
        val second = open(MainActivity::class.java)
        val rate = open(RateActivity::class.java, started(second, RateActivity::class.java)!!)

        // Five stars, then btnShare: this opens the store page through ACTION_VIEW on a market
        // URI, marks the app rated and finishes.
        rate.findViewById<RatingBar>(R.id.rating).rating = 5f
        click(rate.findViewById(R.id.btnShare))
        val store = started(rate, null)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.dalronia.kharchabook", store.dataString)
        assertTrue(SharedPrefData.getInstance().isRated)
        assertTrue(rate.isFinishing)

        // Once rated, three more openings start no prompt.
        repeat(3) { assertNull(started(open(MainActivity::class.java), RateActivity::class.java)) }
    }

    @Test
    fun lowRatingOpensFeedbackDialogWhoseOkMarksRated() {
        val rate = open(RateActivity::class.java)
        val reaction = rate.findViewById<LottieAnimationView>(R.id.ivReaction)
        // A rating of 3 must start the reaction animation.
        rate.findViewById<RatingBar>(R.id.rating).rating = 3f
        idle()
        reaction.onVisibilityAggregated(true) // Robolectric's window stays GONE, so Lottie waits to be shown
        assertTrue(reaction.isAnimating)
        // At 2 stars btnShare opens a dialog. Its negative button leaves the app unrated and the
        // screen open.
        rate.findViewById<RatingBar>(R.id.rating).rating = 2f
        click(rate.findViewById(R.id.btnShare))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(SharedPrefData.getInstance().isRated)
        assertFalse(rate.isFinishing)

        // A second tap shows the Feedback dialog. Its positive button marks the app rated and
        // finishes the screen without starting any activity.
        click(rate.findViewById(R.id.btnShare))
        val feedback = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Feedback", shadowOf(feedback).title)
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(SharedPrefData.getInstance().isRated)
        assertTrue(rate.isFinishing)
        assertNull(started(rate, null))
    }

    @Test
    fun shareSendsSharingTextAndLink() {
        // Sharing sends plain text through ACTION_SEND, with the sharing text and link together in
        // EXTRA_TEXT.
        val share = open(ShareActivity::class.java)
        click(share.findViewById<Button>(R.id.btnShare))
        val sent = started(share, null)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("Keep your shared expenses in one book. Get the app here:\nhttps://kharchabook.example.com/app",
            sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** ProfileSettingActivity as MainActivity's drawer opens it. */
    private fun openSettings() = Robolectric.buildActivity(ProfileSettingActivity::class.java,
        Intent(app, ProfileSettingActivity::class.java).putExtra("kbsList", ArrayList<UserKBs>())).setup().also { idle() }

    /**
     * Returns the resource id the settings avatar drawable was inflated from, for comparison with
     * entries of getSelectedAvatar.
     */
    private fun avatarShown(settings: Activity) =
        shadowOf(settings.findViewById<ImageView>(R.id.ivProfile).drawable).createdFromResId

    /** Touches the avatar at [position] in the screen's avatar grid. */
    private fun pickAvatar(activity: Activity, position: Int) =
        touch(activity.findViewById<RecyclerView>(R.id.rvAvatars).findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.ivAvatar))

    /** A finger's tap: down and up at [view]'s centre on screen, sent to its window. */
    private fun touch(view: View) {
        // The screen location is the view's top-left corner, and half the width and height are
        // added to reach the centre. For example, a 100x40 view at (20, 300) is tapped at (70,
        // 320).
        val at = IntArray(2)
        view.getLocationOnScreen(at)
        assertTrue("${view.javaClass.simpleName} is on screen", view.isShown && view.width > 0 && view.height > 0)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Both events share the down time. The up is stamped 80 ms later, well under Android's
        // long-press timeout, so it counts as a tap.
        val time = SystemClock.uptimeMillis()
        // Events go to the root view, so normal dispatch finds the target from the coordinates, as
        // it would for a finger.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 80, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun click(view: View) {
        // Fails on a disabled view instead of letting performClick do nothing.
        assertTrue("${view.javaClass.simpleName} is enabled", view.isEnabled)
        view.performClick()
        idle()
    }

    /** Waits (Room writes on its own thread) for the next started intent of [type]. */
    private fun awaitStarted(activity: Activity, type: Class<*>): Intent {
        // Tries up to 50 times, idling between tries, and returns as soon as an intent of the
        // given type has started.
        repeat(50) { started(activity, type)?.let { return it }; idle() }
        throw AssertionError("${type.simpleName} was not started")
    }

    private fun localProfile(uid: String): UserProfile? {
        var profile: UserProfile? = null
        // Room is queried on a separate thread that is joined at once, because Room rejects
        // main-thread queries by default.
        Thread { profile = AppDatabase.getDatabase(app).userDao().getUserById(uid) }.apply { start(); join() }
        return profile
    }
}
