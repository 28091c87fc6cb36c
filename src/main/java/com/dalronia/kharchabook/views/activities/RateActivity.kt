/*
 * Shows a star-rating screen that plays a Lottie reaction animation for each whole-star value,
 * then routes the user based on the score. The rating bar listener drives the animation. The share
 * button reads the bar's current value: 4 or 5 stars go to the store listing through onFeedback,
 * and lower scores open a RateDialog. That dialog calls back into okClick or notNow through
 * RateDialog.PopupAction. Both okClick and onFeedback mark the app as rated in SharedPrefData and
 * log events tagged with the star count.
 */
package com.dalronia.kharchabook.views.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieAnimationView
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.views.fragments.RateDialog

class RateActivity : AppCompatActivity(), RateDialog.PopupAction {

    private lateinit var rating: RatingBar
    private lateinit var btnShare: Button
    private lateinit var ivBack: ImageView
    private lateinit var ivReaction: LottieAnimationView
    /**
     * Assigned in init, which onCreate calls, so it exists before onResume, onPause or onDestroy
     * call into it.
     */
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate)
        init()
    }

    /**
     * Runs from onCreate after setContentView, because findViewById needs the inflated layout.
     */
    fun init(){
        rating = findViewById(R.id.rating)
        btnShare = findViewById(R.id.btnShare)
        ivBack = findViewById(R.id.ivBack)
        ivReaction = findViewById(R.id.ivReaction)
        val adLay = findViewById<RelativeLayout>(R.id.adView)
        val id = resources.getString(R.string.ad_other)
        adUtils = AdUtils(this, adLay, id)

        ivBack.setOnClickListener {
            Util.addEventsLog(this, "back_from_rate_app")
            finish()
        }

        // Only the exact values 1 to 5 load an animation. Any other value, such as 0, keeps the
        // previous animation, but the share button is still made clickable.
        rating.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (rating.equals(1f)) {
                ivReaction.setAnimation(R.raw.rate1)
                ivReaction.playAnimation()
            } else if (rating.equals(2f)) {
                ivReaction.setAnimation(R.raw.rate2)
                ivReaction.playAnimation()
            } else if (rating.equals(3f)) {
                ivReaction.setAnimation(R.raw.rate3)
                ivReaction.playAnimation()
            } else if (rating.equals(4f)) {
                ivReaction.setAnimation(R.raw.rate4)
                ivReaction.playAnimation()
            } else if (rating.equals(5f)) {
                ivReaction.setAnimation(R.raw.rate5)
                ivReaction.playAnimation()
            }
            btnShare.isClickable = true
        }

        // Example: 4 or 5 stars open the store. Any value from 0 to 3, including an untouched bar
        // at 0, shows the RateDialog with this activity as its callback.
        btnShare.setOnClickListener {
            if (rating.rating == 4f || rating.rating == 5f)
                onFeedback()
            else
                RateDialog(this, this).show()
        }
    }

    /**
     * Called by RateDialog when the user confirms. The star count is logged as Float text, so 3
     * stars gives feedback_sent_with_3.0_stars.
     */
    override fun okClick() {
        SharedPrefData.getInstance().setRated(true)
        Util.addEventsLog(this, "app_rated")
        Util.addEventsLog(this, "feedback_sent")
        Util.addEventsLog(this, "feedback_sent_with_" + rating.rating.toString() + "_stars")
        finish()
    }

    /**
     * The market: scheme targets an installed store app. If no app handles it, startActivity
     * throws ActivityNotFoundException and the catch block opens the web listing instead.
     */
    private fun onFeedback() {
        SharedPrefData.getInstance().setRated(true)
        Util.addEventsLog(this, "app_rated")
        Util.addEventsLog(this, "rate_on_store")
        Util.addEventsLog(this, "app_rated_with_" + rating.rating.toString() + "_stars")
        val appPackageName = "com.dalronia.kharchabook"
        // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task on every launch.
        val flag = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        try {
            val uri = Uri.parse("market://details?id=$appPackageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(flag)
            // finish only schedules this activity to close, so the startActivity call on the next
            // line still launches from it.
            finish()
            startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            // No store app installed, fall back to the web listing
            finish()
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    /**
     * Logs the refusal with the current star count. It leaves the rated flag unset and keeps the
     * screen open.
     */
    override fun notNow(){
        Util.addEventsLog(this, "rate_not_now")
        Util.addEventsLog(this, "rate_not_now_with_" + rating.rating.toString() + "_stars") }

    /**
     * Forwards destroy, pause and resume to the ad helper so it follows this activity's lifecycle.
     */
    override fun onDestroy() {
        super.onDestroy()
        adUtils.adDestroy()
    }
    override fun onPause() {
        super.onPause()
        adUtils.adPause()
    }
    override fun onResume() {
        super.onResume()
        adUtils.adResume()
    }
}
