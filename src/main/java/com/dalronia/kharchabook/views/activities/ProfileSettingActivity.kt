/*
 * Runs the profile settings screen, where the user edits their name, picks an avatar, toggles
 * notifications, logs out, opens the legal pages or starts account deletion. onCreate binds the
 * layout, gets the view model, reads the joined list from the intent, sets up ads, registers the
 * profile observer and wires every listener to this activity. Each onResume asks the view model
 * for the profile, and the observer copies the result into the name field, avatar and switch.
 * Edits go back through updateName and updateNotificationStatus, and the ad helper is paused,
 * resumed and destroyed along with the activity.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityProfileSettingBinding
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.ProfileCompletionTwoViewModel
import com.dalronia.kharchabook.viewmodels.ProfileSettingViewModel

class ProfileSettingActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private lateinit var binding: ActivityProfileSettingBinding
    lateinit var viewModel: ProfileSettingViewModel
    private lateinit var adUtils:AdUtils
    /**
     * Empty unless the launching intent carries "kbsList"; it is forwarded unchanged to
     * DeleteAccountActivity.
     */
    private var userJoinedKbsList: ArrayList<UserKBs> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_profile_setting)

        viewModel = ViewModelProvider(this).get(ProfileSettingViewModel::class.java)

        // If the extra is absent the list stays empty, so DeleteAccountActivity then receives an
        // empty list.
        if (intent.hasExtra("kbsList")) {
            userJoinedKbsList =
                intent.extras?.getSerializable("kbsList") as ArrayList<UserKBs>
        }

        adUtils= AdUtils(this, binding.adView, resources.getString(R.string.ad_other))


        // The observer is registered before any data is requested, because getUserProfile is only
        // called from onResume, which runs after onCreate.
        setObserver()

        // Only the Done action saves the name, and returning true consumes it; any other action
        // returns false so the default handling still runs.
        binding.etName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.etName.clearFocus()
                hideKeyboard(binding.etName)
                viewModel.updateName("name", binding.etName.text.toString())
                true
            }else{
                false
            }
        }
        // The listener is attached before the first profile arrives, so the observer setting
        // isChecked to a different value also reaches onCheckedChanged.
        binding.switchBtn.setOnCheckedChangeListener(this)
        binding.tvLogout.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)

        binding.ivBack.setOnClickListener(this)
        binding.ivDetail.setOnClickListener(this)
        binding.ivDetail1.setOnClickListener(this)
        binding.tvPrivacyPolicy.setOnClickListener(this)
        binding.tvTermService.setOnClickListener(this)
        binding.tvDeleteAccount.setOnClickListener(this)
        binding.ivDetail2.setOnClickListener(this)

    }
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView!!.id==R.id.switchBtn){
            viewModel.updateNotificationStatus(isChecked)
        }
    }

    fun setObserver(){
        viewModel.userProfileLiveData.observe(this){
            binding.etName.setText(it.name)
            // userProfileNo indexes the avatar array, so a value of 2 shows the array's third
            // image.
            binding.ivProfile.setImageResource(ProfileCompletionTwoViewModel.getSelectedAvatar()[it.userProfileNo])
            binding.switchBtn.isChecked=it.isNotificationEnable
        }

    }

    /**
     * Signs out of Facebook, Firebase and Google and clears the stored session before leaving, so
     * no provider still holds the user when LoginActivity starts.
     */
    private fun logout(){
        Util.addEventsLog(this,"logout")
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        val gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        googleSignInClient.signOut()
        SharedPrefData.getInstance().destroyUserSession()

        val intent = Intent(this@ProfileSettingActivity, LoginActivity::class.java)
        // Clearing the task removes this screen and everything beneath it, so Back from the login
        // screen cannot return to a signed-in page.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }



    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.tvLogout->{
                // Logout only runs from onYes; onNo leaves the user signed in.
                AlertDialog(this, object : AlertDialog.PopupAction {
                    override fun onYes() {
                        logout()
                    }

                    override fun onNo() {
                    }
                }).openPopup(
                    ApplicationController.logout_heading,
                    ApplicationController.logout_detail,
                    "CANCEL",
                    "LOGOUT"
                )
            }
            // The new avatar shows up on return because onResume fetches the profile again.
            R.id.imageView->{
                val intent=Intent(this,ChangeAvatarActivity::class.java)
                startActivity(intent)
            }
            R.id.ivBack->{
                finish()
            }
            // ivDetail and tvTermService open the same terms page, just as ivDetail1 and
            // tvPrivacyPolicy share the privacy page.
            R.id.ivDetail->{
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("url", resources.getString(R.string.term_condition))
                intent.putExtra("heading", "Terms & Conditions")
                startActivity(intent)
            }
            R.id.ivDetail1->{
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("url", this.resources.getString(R.string.privacy_policy_url))
                intent.putExtra("heading", "Privacy Policy")
                startActivity(intent)
            }
            // The icon and the text both open account deletion and pass along the list read in
            // onCreate.
            R.id.ivDetail2,R.id.tvDeleteAccount->{
                val intent=Intent(this,DeleteAccountActivity::class.java)
                intent.putExtra("kbsList", userJoinedKbsList )
                startActivity(intent)
            }
            R.id.tvPrivacyPolicy->{
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("url", this.resources.getString(R.string.privacy_policy_url))
                intent.putExtra("heading", "Privacy Policy")
                startActivity(intent)
            }
            R.id.tvTermService->{
                val intent = Intent(this, WebviewActivity::class.java)
                intent.putExtra("url", resources.getString(R.string.term_condition))
                intent.putExtra("heading", "Terms & Conditions")
                startActivity(intent)
            }
        }
    }

    /**
     * Uses the given view's window token, so the keyboard must be attached to that view's window
     * to be hidden.
     */
    private fun hideKeyboard(view: View) {
        val imm: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }


    /**
     * The profile is fetched on every return to the foreground, not just once, so changes made on
     * other screens are shown.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserProfile()

        adUtils.adResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        adUtils.adDestroy()
    }

    override fun onPause() {
        super.onPause()
        adUtils.adPause()
    }


}
