/*
 * Runs the onboarding slideshow. onCreate binds the layout and attaches the view model. init wires
 * the pager and button listeners. setObserver then asks the view model for slides and fills the
 * pager when its LiveData emits. Page scrolls and the first slide's display are logged as events.
 * The button marks onboarding done in shared preferences, opens LoginActivity and finishes this
 * screen so Back does not return to it.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityBoardingBinding
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.BoardingViewModel
import com.dalronia.kharchabook.views.adapter.SlidingImageAdapter

class BoardingActivity : AppCompatActivity() {
    private var NUM_PAGES = 0
    private lateinit var binding: ActivityBoardingBinding
    private var currentPage = 0
    private  var viewModel: BoardingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_boarding)
        viewModel = ViewModelProvider(this).get(BoardingViewModel::class.java)
        // Assigned before setObserver runs, so the layout binds to the same instance that later
        // supplies the slides.
        binding.viewModel = viewModel
        init()
        setObserver()
    }

    private fun init(){
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                currentPage = position
                // onPageScrolled fires repeatedly during a drag, so one swipe can log several
                // events. The name holds the 1-based page number: position 2 gives
                // "onboarding_screen_3_swiped".
                val s : String = "onboarding_screen_${currentPage + 1}_swiped"
                Util.addEventsLog(this@BoardingActivity, s)
            }

            override fun onPageSelected(position: Int) {

            }

        })
        binding.btnNext.setOnClickListener {
            Util.addEventsLog(this, "les-get_started_clicked")
            // The flag is saved before leaving, and finish() removes this screen from the back
            // stack.
            SharedPrefData.getInstance().setOnBoarding(true)
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }
    }

    private fun setObserver(){
        // Loading is requested before the observer attaches; LiveData hands its latest value to a
        // new observer once the activity starts, so an early result is still shown.
        viewModel?.viewPagerImages(this)


        viewModel?.sliderImagesLiveData?.observe(this, {slideList ->
            NUM_PAGES = slideList.size
            // Each emission replaces the adapter, rebinds the dots to the pager and logs the
            // first-screen event again.
            binding.viewPager.adapter = SlidingImageAdapter(this, slideList)
            binding.dotsIndicator.setDotIndicatorColor(ContextCompat.getColor(this, R.color.red))
            binding.dotsIndicator.setViewPager(binding.viewPager)
            Util.addEventsLog(this, "onboarding_screen_1_displayed")

        })
    }
}
