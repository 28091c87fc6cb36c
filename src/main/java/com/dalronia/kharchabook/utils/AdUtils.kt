/*
 * Creates an anchored adaptive banner AdView, adds it to the given RelativeLayout and sizes it
 * from that layout's width in dp. Construction also starts Mobile Ads initialization and waits for
 * the first global layout pass before requesting an ad. The initialLayoutComplete flag stops later
 * passes from requesting again. The host screen forwards its lifecycle through adResume, adPause
 * and adDestroy, which pass straight to the view.
 */
package com.dalronia.kharchabook.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class AdUtils(private var context: Context, view: RelativeLayout, private val adId: String) {
    private var mAdView :AdView?= null
    private val adLayout = view
    private var initialLayoutComplete = false

    private fun getAdSize(): AdSize {
        val display: Display?
        var adWidthPixels: Float
        val outMetrics = DisplayMetrics()
        // API 30 and up read real metrics from the context's display; older versions use the
        // window manager's default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display=context.display
            display?.getRealMetrics(outMetrics)
        }
        else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(outMetrics)
        }

        val density = outMetrics.density
        // Fall back to the screen width until the layout has been measured
        adWidthPixels = adLayout.width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        // Converts pixels to dp: 1080 px at density 2.75 gives 392 after truncation.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun adResume(){
        mAdView?.resume()
    }

    fun adDestroy(){
        mAdView?.destroy()
    }

    fun adPause(){
        mAdView?.pause()
    }


    private fun loadBanner() {
        val adRequest: AdRequest = AdRequest.Builder().build()

        mAdView!!.loadAd(adRequest)

    }

    init {
        mAdView = AdView(context)
        mAdView!!.adUnitId = adId
        mAdView!!.adSize = getAdSize()
        adLayout.addView(mAdView)

        MobileAds.initialize(context) { }


        // Load the banner once, after the first layout pass
        adLayout.viewTreeObserver.addOnGlobalLayoutListener{
            // The listener stays registered and fires on every relayout, so this flag keeps
            // loadBanner to a single call.
            if (initialLayoutComplete) {
                return@addOnGlobalLayoutListener
            }
            initialLayoutComplete = true
            loadBanner()
        }
    }
}
