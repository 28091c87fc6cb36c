/*
 * Checks the launcher path: SplashActivity waits a delay and then routes to onboarding, login,
 * profile completion or home. The route depends on sign-in, a locally stored profile and the flag
 * that onboarding sets. It also checks that the onboarding pager shows four slides with their
 * texts and images. routeFromSplash builds the splash and advances the main looper clock in steps.
 * shownSlide finds the page a ViewPager currently displays from its scroll offset.
 */
package com.dalronia.kharchabook

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dalronia.kharchabook.TestSupport.app
import com.dalronia.kharchabook.TestSupport.idle
import com.dalronia.kharchabook.TestSupport.nextStarted
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.views.activities.BoardingActivity
import com.dalronia.kharchabook.views.activities.LoginActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.ProfileCompletionOne
import com.dalronia.kharchabook.views.activities.SplashActivity
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Clears the database and view-model singletons so each test's routing reads only its own
     * stored state.
     */
    @Before
    fun setUp() = TestSupport.resetSingletons()

    /** Starts the launcher and returns the activity the splash routes to once its delay has run. */
    private fun routeFromSplash(intent: Intent = Intent(app, SplashActivity::class.java)): String? {
        // setup takes the splash through create, start and resume, which is where it schedules its
        // delayed routing.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // At 300 ms nothing may have started yet, so routing without the delay fails the assertion
        // below.
        idle(300)
        assertNull("routed before the splash delay", nextStarted(splash))
        // Another 1000 ms moves the clock past the delay.
        idle(1000)
        var next = nextStarted(splash)
        // Routing that needs more posted or background work gets up to 30 further idle rounds;
        // null is returned if nothing started by then.
        for (i in 0 until 30) {
            if (next != null) break
            idle()
            next = nextStarted(splash)
        }
        return next?.component?.className
    }

    /**
     * ViewPager keeps neighbouring pages attached as children, so the shown page is the one whose
     * left edge equals the pager's scrollX; for example, page 0 sits at scrollX 0. first throws if
     * no child lines up.
     */
    private fun shownSlide(pager: ViewPager): View =
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }

    @Test
    fun freshInstallStartsOnTheFirstOnboardingSlideAndKeepsAnIncomingLink() {
        // A launch carrying a link on a fresh install still goes to onboarding, but the link's
        // path is kept as the pending joining code.
        val link = Intent(app, SplashActivity::class.java).setData(Uri.parse("https://kharchabook.example.com/Xy12Ab"))
        assertEquals(BoardingActivity::class.java.name, routeFromSplash(link))
        assertEquals("Xy12Ab", SharedPrefData.getInstance().joiningLinkKb)

        val boarding = TestSupport.open(BoardingActivity::class.java)
        val pager = boarding.findViewById<ViewPager>(R.id.viewPager)
        // Onboarding opens on page 0, and its heading is the first slide's.
        assertEquals(0, pager.currentItem)
        assertEquals(app.getString(R.string.boarding_1_heading),
            shownSlide(pager).findViewById<TextView>(R.id.tvHeading).text.toString())
    }

    @Test
    fun signedInUserGoesToProfileCompletionUntilALocalProfileExists() {
        // Signed in without a Room profile, the splash sends the user to profile completion; once
        // saveProfile has stored one, it sends them home.
        TestSupport.signIn("meera.joshi@example.com", "Meera")
        assertEquals(ProfileCompletionOne::class.java.name, routeFromSplash())

        TestSupport.saveProfile("Meera Joshi")
        assertEquals(MainActivity::class.java.name, routeFromSplash())
    }

    @Test
    fun onboardingShowsFourSlidesAndGetStartedOpensLoginForGood() {
        val boarding = TestSupport.open(BoardingActivity::class.java)
        val pager = boarding.findViewById<ViewPager>(R.id.viewPager)
        val dots = boarding.findViewById<WormDotsIndicator>(R.id.dots_indicator)
        // The pager adapter has four pages, and the indicator's first LinearLayout child holds one
        // dot per page.
        assertEquals(4, pager.adapter!!.count)
        assertEquals(4, (0 until dots.childCount).map { dots.getChildAt(it) }
            .filterIsInstance<LinearLayout>().first().childCount)
        val headings = listOf(R.string.boarding_1_heading, R.string.boarding_2_heading,
            R.string.boarding_3_heading, R.string.boarding_4_heading)
        val details = listOf(R.string.boarding_1_detail, R.string.boarding_2_detail,
            R.string.boarding_3_detail, R.string.boarding_4_detail)
        // setCurrentItem without smooth scroll plus idle leaves scrollX settled, so shownSlide
        // finds page i.
        for (i in 0 until 4) {
            pager.setCurrentItem(i, false)
            idle()
            val slide = shownSlide(pager)
            assertEquals(app.getString(headings[i]), slide.findViewById<TextView>(R.id.tvHeading).text.toString())
            assertEquals(app.getString(details[i]), slide.findViewById<TextView>(R.id.tvDetail).text.toString())
            // Both images of each slide must have a drawable set.
            assertNotNull(slide.findViewById<ImageView>(R.id.ivMain).drawable)
            assertNotNull(slide.findViewById<ImageView>(R.id.ivEmoji).drawable)
        }

        // The next button here acts as get started: it opens login and finishes onboarding.
        boarding.findViewById<Button>(R.id.btnNext).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(boarding)?.component?.className)
        assertTrue(boarding.isFinishing)
        // The stored flag sends the next start of a signed-out user to login, not onboarding.
        assertEquals(LoginActivity::class.java.name, routeFromSplash())
    }
}
