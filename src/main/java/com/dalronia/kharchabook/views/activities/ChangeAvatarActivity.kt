/*
 * Lets the user pick an avatar from a two-column grid and save it as the profile picture. onCreate
 * asks the view model for avatars and then observes two streams. The avatar list builds the grid,
 * and the save result closes the screen. Tapping an item stores its position and enables the next
 * button, which sends that position to the view model. The banner ad follows the activity's pause,
 * resume and destroy.
 */
package com.dalronia.kharchabook.views.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityChangeAvatarBinding
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.ChangeAvatarViewModel
import com.dalronia.kharchabook.views.adapter.AvatarAdapter

class ChangeAvatarActivity : AppCompatActivity(), AvatarAdapter.ClickListener {
    private lateinit var binding: ActivityChangeAvatarBinding
    private lateinit var viewModel: ChangeAvatarViewModel
    /**
     * Stays -1 until a grid item is tapped.
     */
    private var positionSelected: Int = -1
    private lateinit var adUtils: AdUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_avatar)
        viewModel = ViewModelProvider(this)[ChangeAvatarViewModel::class.java]
        adUtils = AdUtils(this, binding.adView, resources.getString(R.string.ad_other))
        binding.btnNext.setOnClickListener {
            // The grid index is sent as text, so tapping the third avatar (row two, column one)
            // sends "2".
            viewModel.updateProfilePic("userProfileNo", positionSelected.toString())
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The avatar list is observed as LiveData, which hands its latest value to an observer
        // added later, so requesting before observing loses nothing.
        viewModel.getAvatar()
        setObserver()

    }

    override fun onItemClick(position: Int) {
        positionSelected = position
        binding.btnNext.isEnabled = true
        // The background is swapped so the button looks enabled once a choice exists.
        binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button)
    }

    fun setObserver() {
        viewModel.unselectedAvatarMutableLiveData.observe(this) {
            // Each new list replaces both the layout manager and the adapter, which rebuilds the
            // grid from scratch.
            binding.rvAvatars.layoutManager = GridLayoutManager(this, 2)
            binding.rvAvatars.adapter = AvatarAdapter(this, it, this)
        }
        // Profile picture saved: log the event and close the screen
        viewModel.userStatusLiveData.observe(this) {
            Util.addEventsLog(this, "change_avatar")
            finish()
        }
    }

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
