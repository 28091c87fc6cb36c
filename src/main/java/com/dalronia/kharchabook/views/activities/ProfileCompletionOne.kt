/*
 * Collects the user's display name as the first profile step and passes a partly filled
 * UserProfile on to ProfileCompletionTwo. The name field is prefilled from SharedPrefData, and the
 * Next button is usable only while that field holds at least one character. The activity itself
 * listens for text changes and focus changes on the field. Pressing Next copies the typed name,
 * the stored email and the Firebase uid into the profile and sends it as the "userprofile" extra.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.firebase.auth.FirebaseAuth
import com.mynameismidori.currencypicker.CurrencyPicker
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityProfileCompletionOneBinding
import com.dalronia.kharchabook.models.UserProfile
import com.dalronia.kharchabook.utils.SharedPrefData

class ProfileCompletionOne : AppCompatActivity(), TextWatcher, View.OnFocusChangeListener {
    private lateinit var binding: ActivityProfileCompletionOneBinding
    private lateinit var userProfile: UserProfile


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_completion_one)
        userProfile = UserProfile()
        binding.etName.onFocusChangeListener = this
        // The text is set before the text watcher is attached at the end of onCreate, so this does
        // not run afterTextChanged; the check below sets the button's starting state instead.
        binding.etName.setText(SharedPrefData.getInstance().name)

        // The currency code is fixed here, before the profile reaches the next screen.
        userProfile.setUserCurrencyCode("PKR")
        if (SharedPrefData.getInstance().name != "") {
            binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button)
            binding.btnNext.isEnabled=true
        } else {
            binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
            binding.btnNext.isEnabled=false
        }

        binding.btnNext.setOnClickListener {
            userProfile.setName(binding.etName.text.toString())
            var email: String = SharedPrefData.getInstance().email
            userProfile.setEmail(email)

            // The !! throws if FirebaseAuth has no signed-in user when Next is pressed.
            var uid: String = FirebaseAuth.getInstance().uid!!
            userProfile.setUserId(uid)
            var intent: Intent = Intent(this@ProfileCompletionOne, ProfileCompletionTwo::class.java)
            intent.putExtra("userprofile", userProfile)
            startActivity(intent)
        }

        binding.etName.addTextChangedListener(this)
    }

    private fun currencyPicker() {
        // Opens a currency dialog under the tag "CURRENCY_PICKER"; choosing an entry only closes
        // it, so the profile keeps the code set in onCreate.
        val picker = CurrencyPicker.newInstance("Select Currency")  // dialog title

        picker.setListener { name, code, symbol, flagDrawableResID ->

            picker.dismiss()
        }

        picker.show(supportFragmentManager, "CURRENCY_PICKER")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Any character counts, so a name made only of spaces still enables Next; the !! throws if
        // the editor passes null.
        if (s!!.length > 0) {
            binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button)
            binding.btnNext.isEnabled=true
        } else {
            binding.btnNext.background = ContextCompat.getDrawable(this, R.drawable.button_inactive)
            binding.btnNext.isEnabled=false
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Only etName is registered with this listener; its focus switches view v between the red
        // and view_color colors.
        when (v!!.id) {
            R.id.etName -> {
                if (hasFocus) {
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
                } else {
                    binding.v.setBackgroundColor(ContextCompat.getColor(this, R.color.view_color))
                }

            }
        }
    }
}
