/*
 * Checks joining a book by its link from end to end. A first user creates a book through
 * CreateKbActivity, registers a push token and signs out. A second user then opens SplashActivity
 * with the book's joining link as intent data, followed by the MainActivity the splash starts. The
 * push request lands on a MockWebServer whose URL reaches the app through the fcm.base.url system
 * property. Assertions cover the new member's role, the selection, the drawer, the push body, the
 * cleared pending link, and that a pause and resume neither rejoins nor sends again.
 */
package com.dalronia.kharchabook

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalronia.kharchabook.TestSupport.read
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.nextStarted
import com.dalronia.kharchabook.TestSupport.open
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.SplashActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** Joining a book through its link, and the push that tells the book's admin. */
@RunWith(RobolectricTestRunner::class)
class JoinTest {

    /**
     * As a JUnit rule, the MockWebServer is started before each test and shut down after it.
     */
    @get:Rule
    val sendEndpoint = MockWebServer()

    @Before
    fun setUp() {
        TestSupport.resetSingletons()
        // The property must be set before any app code builds the push request; one reply is
        // queued, for the single push the test expects.
        System.setProperty("fcm.base.url", sendEndpoint.url("/").toString())
        sendEndpoint.enqueue(MockResponse().setBody("{}"))
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests from sending to this test's server.
        System.clearProperty("fcm.base.url")
    }

    @Test
    fun joinByLinkAddsEditorSelectsBookAndTellsAdminOnce() {
        val adminUid = TestSupport.signIn("asha@example.com")
        TestSupport.saveProfile("Asha")
        // This gives the admin a token at UserProfile/fcmToken, which is read below and expected
        // as the push target.
        FirebaseNetwork(app).updateFcm()
        val create = open(CreateKbActivity::class.java, Intent(app, CreateKbActivity::class.java)
            .putExtra("kbsList", ArrayList<UserKBs>()).putExtra("isFrom", "login"))
        create.findViewById<EditText>(R.id.etName).setText("Trip to Hunza")
        create.findViewById<android.view.View>(R.id.btnCreateKb).performClick()
        idle()
        // The book just created is the selected one, which is how its id is found here.
        val kbId = SharedPrefData.getInstance().getSELECTED_KB()
        val link = read("KharchaBooks/$kbId/joiningLink").getValue(String::class.java)!!
        val adminToken = read("Users/$adminUid/UserProfile/fcmToken").getValue(String::class.java)
        FirebaseAuth.getInstance().signOut()

        val editorUid = TestSupport.signIn("bilal@example.com")
        TestSupport.saveProfile("Bilal")
        // Clearing the selection means a selected book later on can only come from the join.
        SharedPrefData.getInstance().setSELECTED_KB("")
        val splash = open(SplashActivity::class.java, Intent(app, SplashActivity::class.java).setData(Uri.parse(link)))
        idle(1100)
        // A controller is kept so the activity can be paused and resumed later in the test.
        val controller = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash)).setup()
        idle(500)

        assertEquals("Editor", read("KharchaBooks/$kbId/Members/$editorUid/role").getValue(String::class.java))
        assertEquals(kbId, SharedPrefData.getInstance().getSELECTED_KB())
        assertEquals(1, controller.get().findViewById<RecyclerView>(R.id.rvKbs).adapter!!.itemCount)
        // takeRequest waits up to five seconds; the !! fails the test if no push was sent.
        val request = sendEndpoint.takeRequest(5, TimeUnit.SECONDS)!!
        val body = JSONObject(request.body.readUtf8())
        assertEquals(adminToken, body.getString("to"))
        assertEquals("New member", body.getJSONObject("notification").getString("title"))
        assertEquals("Bilal joined your book.", body.getJSONObject("notification").getString("body"))
        assertEquals(kbId, body.getJSONObject("data").getString("kbid"))
        // The pending link is emptied once used, so it is not processed a second time.
        assertEquals("", SharedPrefData.getInstance().joiningLinkKb)

        val joinedAt = read("KharchaBooks/$kbId/Members/$editorUid/joiningTime").getValue(Long::class.java)
        // The joining time is unchanged after pause and resume, and no second request arrives
        // within one second, which shows that resuming does not rejoin or notify again.
        controller.pause().resume()
        idle(500)
        assertEquals(joinedAt, read("KharchaBooks/$kbId/Members/$editorUid/joiningTime").getValue(Long::class.java))
        assertNull(sendEndpoint.takeRequest(1, TimeUnit.SECONDS))
    }
}
