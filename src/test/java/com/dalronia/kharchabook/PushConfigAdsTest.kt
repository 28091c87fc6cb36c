/*
 * Robolectric tests for push messages, remote config values and banner ads.
 * MyFirebaseMessagingService is driven directly through onMessageReceived and onNewToken.
 * ApplicationController's static fields are blanked and then refilled by idling. The share
 * screen's ad slot and analytics are checked through Robolectric's log. Because static fields
 * outlive each test, tearDown restores versionCode to 11, the value the defaults give, so later
 * tests see no update prompt.
 */
package com.dalronia.kharchabook

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.nextStarted
import com.dalronia.kharchabook.utils.MyFirebaseMessagingService
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.ShareActivity
import com.dalronia.kharchabook.views.fragments.LoaderDialog
import com.google.android.gms.ads.AdView
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushConfigAdsTest {

    @Before
    fun setUp() = TestSupport.resetSingletons()

    @After
    fun tearDown() {
        ApplicationController.versionCode = 11
    }

    /**
     * Analytics events are the messages logged under the FirebaseAnalytics tag.
     */
    private fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }

    @Test
    fun pushPostsANotificationThatOpensItsBookAndANewTokenIsStored() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // A data-only message carrying a book id posts nothing. Only the second message, which has
        // a notification block, is posted, giving exactly one notification.
        service.onMessageReceived(RemoteMessage.Builder("device").setData(mapOf("kbid" to "kb-trip-goa")).build())
        service.onMessageReceived(RemoteMessage.Builder("device")
            .setData(mapOf("kbid" to "kb-trip-goa", "message" to "Ravi added 1,200"))
            .setNotification("Goa trip", "Ravi added 1,200 for hotel").build())

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Goa trip", posted[0].extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ravi added 1,200 for hotel", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification's content intent opens MainActivity, and the push's kbid becomes the
        // selected book.
        val open = shadowOf(posted[0].contentIntent)
        assertTrue(open.isActivityIntent)
        assertEquals(MainActivity::class.java.name, open.savedIntent.component?.className)
        assertEquals("kb-trip-goa", SharedPrefData.getInstance().getSELECTED_KB())

        // A refreshed token is stored in SharedPrefData.
        service.onNewToken("token-7f3a")
        assertEquals("token-7f3a", SharedPrefData.getInstance().token)
    }

    @Test
    fun remoteTextsComeFromTheDefaultsAndANewerVersionShowsOnlyTheUpdatePrompt() {
        // ApplicationController.onCreate has run for this test's application; its fetch callback,
        // still waiting on the main looper, fills the fields that outlive earlier tests.
        ApplicationController.logout_heading = ""
        ApplicationController.notification_title = ""
        ApplicationController.versionCode = 0
        idle()
        assertEquals("Log out", ApplicationController.logout_heading)
        assertEquals("New member", ApplicationController.notification_title)
        assertEquals(11, ApplicationController.versionCode)
        // The defaults also set the three stored opening counts to 2, 5 and 8.
        assertEquals(listOf(2, 5, 8), SharedPrefData.getInstance().let { listOf(it.appCount1, it.appCount2, it.appCount3) })

        TestSupport.signIn("farhan.ali@example.com", "Farhan")
        // What the fetch callback copies from version_code_android when the store has a newer build.
        ApplicationController.versionCode = 16
        val main = TestSupport.open(MainActivity::class.java)

        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        assertEquals("Kharcha Book Update", shadowOf(prompt).title.toString())
        assertEquals(View.GONE, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        // The update prompt has no visible negative button. No loader dialog is showing alongside
        // it.
        assertFalse(ShadowDialog.getShownDialogs().any { it is LoaderDialog })

        // The positive button opens the store page through ACTION_VIEW.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val store = nextStarted(main)!!
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.dalronia.kharchabook", store.dataString)
    }

    @Test
    fun bannerSlotFillsAndLoadsOnceAndEventsAreLoggedWhileTheJobGoesOn() {
        val share = TestSupport.open(ShareActivity::class.java)
        val slot = share.findViewById<RelativeLayout>(R.id.adView)
        // The slot receives exactly one AdView with the ad_other unit id. A further layout pass
        // must not log a second loadAd.
        assertEquals(1, slot.childCount)
        assertEquals(app.getString(R.string.ad_other), (slot.getChildAt(0) as AdView).adUnitId)
        slot.requestLayout()
        idle()
        assertEquals(1, ShadowLog.getLogsForTag("AdView").count { it.msg.startsWith("loadAd") })

        share.findViewById<Button>(R.id.btnShare).performClick()
        // The share event is logged when the button is tapped, and the share intent is still
        // started.
        assertTrue(events().contains("logEvent: share_app_link"))
        assertEquals(Intent.ACTION_SEND, nextStarted(share)?.action)
    }
}
