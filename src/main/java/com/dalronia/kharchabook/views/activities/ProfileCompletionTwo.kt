/*
 * Second profile step: takes the UserProfile from the previous screen, shows a two-column avatar
 * grid supplied by ProfileCompletionTwoViewModel, stores the tapped avatar position, and uploads
 * the profile when Next is pressed. The screen watches the view model's status LiveData. Status 0
 * opens CreateKbActivity if no joining link is stored, or MainActivity otherwise, and both routes
 * clear the task. Status 2 shows a toast. Other values do nothing.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityProfileCompletionTwoBinding
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel
import com.dalronia.kharchabook.views.adapter.AvatarAdapter

class ProfileCompletionTwo : AppCompatActivity(), AvatarAdapter.ClickListener {
    private lateinit var binding: ActivityProfileCompletionTwoBinding
    private lateinit var viewModel: ProfileCompletionTwoViewModel
    private lateinit var userProfile: UserProfile


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no extras, userProfile stays unset and the greeting on the next lines
        // throws when it reads the name.
        if (intent.extras != null) {
            val bundle: Bundle = intent.extras!!
            // The cast fails if the "userprofile" extra is missing or has another type.
            userProfile = bundle.get("userprofile") as UserProfile
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_completion_two)
        viewModel = ViewModelProvider(this).get(ProfileCompletionTwoViewModel::class.java)
        binding.viewModel = viewModel

        binding.tvSelectAvatar.text = "Hi ${userProfile.name}! Select an avatar"

        // The avatar load is requested before the observers are attached; LiveData still delivers
        // its latest value once the activity becomes active.
        viewModel.getAvatar()



        binding.btnNext.setOnClickListener {
            Util.addEventsLog(this,"next_on_last_step")
            // Uploads whatever profile number is set; the result arrives through
            // userStatusLiveData rather than as a return value.
            viewModel.uploadUserProfile(userProfile)
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        steObservers()
    }

    private fun steObservers() {
        viewModel.unselectedAvatarMutableLiveData.observe(this, Observer {
            // Each emission replaces both the layout manager and the adapter, so the grid is
            // rebuilt from the new list.
            binding.rvAvatars.layoutManager = GridLayoutManager(this, 2)
            binding.rvAvatars.adapter = AvatarAdapter(this, it, this)
        })

        viewModel.userStatusLiveData.observe(this, Observer {
            if (it == 0) {
                if (SharedPrefData.getInstance().joiningLinkKb == "") {
                    val i = Intent(this@ProfileCompletionTwo, CreateKbActivity::class.java)

                    // An empty list is sent as "kbsList", together with "isFrom" set to "profile".
                    val list = ArrayList<Any>()

                    i.putExtra("isFrom", "profile")
                    i.putExtra("kbsList", list)
                    // Clearing the task removes both profile screens, so Back cannot return to
                    // them.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                } else {
                    val i = Intent(this@ProfileCompletionTwo, MainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                }
            } else if (it == 2) {
                Toast.makeText(this, "Something wrong creating userprofile", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onItemClick(position: Int) {
        // Tapping the grid again overwrites the stored position and enables Next.
        Log.e("position", position.toString())
        Util.addEventsLog(this,"avatar_selected")
        binding.btnNext.isEnabled = true
        userProfile.setUserProfileNo(position)
        binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button)
    }

}
