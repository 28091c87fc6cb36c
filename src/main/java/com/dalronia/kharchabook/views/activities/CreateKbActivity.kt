/*
 * Collects a new book's name, currency and theme into a UserKBs object, then creates the book once
 * the Create button passes two checks: internet is available and the name is not already in the
 * passed list. On Create it shows a loader and asks Firebase Dynamic Links for a short link. On
 * success it stores the link and the signed-in user's uid on the object, then calls
 * CreateKbViewModel.createKharchaBook with the link's last path segment. The view model's status
 * LiveData is observed: 1 opens MainActivity, any other value shows a toast. The observer
 * dismisses the loader, which is only assigned on a Create click, so the observer relies on that
 * click having run first.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.mynameismidori.currencypicker.CurrencyPicker
import com.mynameismidori.currencypicker.CurrencyPickerListener
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityCreateKbBinding
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.CreateKbViewModel
import com.dalronia.kharchabook.views.fragments.LoaderDialog

/**
 * Acts as its own TextWatcher so that typing in the name field can enable or disable the Create
 * button.
 */
class CreateKbActivity : AppCompatActivity(), TextWatcher {

    private lateinit var binding: ActivityCreateKbBinding
    private lateinit var viewModel: CreateKbViewModel
    private lateinit var userKb: UserKBs
    /**
     * Filled from the "kbsList" extra and used only for the duplicate-name check on Create.
     */
    private lateinit var userKbsList : ArrayList<UserKBs>
    /**
     * Stays empty when no extras arrive; the values "profile", "login" and "selectedIdNotFound"
     * change how the header looks.
     */
    private var isFrom: String = ""
    private lateinit var adUtils: AdUtils
    /**
     * Assigned fresh on each Create click that passes both checks; the observer dismisses it on
     * success and on failure.
     */
    private lateinit var loader: LoaderDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent.extras != null) {
            userKbsList = intent.extras!!.get("kbsList") as ArrayList<UserKBs>
            isFrom = intent.getStringExtra("isFrom").toString()
        }
        userKb = UserKBs()
        binding = DataBindingUtil.setContentView(this,R.layout.activity_create_kb)
        val adView = binding.adView
        adUtils = AdUtils(this,adView,resources.getString(R.string.ad_other))
        // For these entry points ivBack is hidden and disabled, so its finish listener cannot run;
        // rlView is shown only for "selectedIdNotFound".
        if(isFrom == "profile" || isFrom == "login" || isFrom == "selectedIdNotFound") {
            binding.ivBack.visibility = View.INVISIBLE
            binding.ivBack.isEnabled = false
            if(isFrom == "selectedIdNotFound") {
                binding.rlView.visibility = View.VISIBLE
            }
        }
        viewModel = ViewModelProvider(this).get(CreateKbViewModel::class.java)
        binding.rlSelectCurrency.setOnClickListener {
            currencyPicker()
        }

        // Default code until the picker replaces it; tvCurrency is not changed here, so its layout
        // text is saved as the currency name unless the picker runs.
        userKb.setKbCurrencyCode("PKR")
        binding.etName.requestFocus()

        binding.btnCreateKb.setOnClickListener {
            if(Util.isInternetAvailable(this)) {
                // A true result from isKbCreated for the typed name blocks creation and shows the
                // duplicate toast instead.
                if(!viewModel.isKbCreated(userKbsList,binding.etName.text.toString())) {
                    loader = LoaderDialog(this)
                    loader.show()
                    userKb.setKbCurrency(binding.tvCurrency.text.toString())
                    userKb.setKbName(binding.etName.text.toString())
                    getShortLink(userKb)
                } else {
                    Toast.makeText(this,"A book by this name already exists",Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this,"Please connect to the internet and try again",Toast.LENGTH_SHORT).show()
            }
        }
        binding.iv1.setOnClickListener {
            themeSelection(0)
        }
        binding.iv2.setOnClickListener {
            themeSelection(1)
        }
        binding.iv3.setOnClickListener {
            themeSelection(2)
        }
        binding.iv4.setOnClickListener {
            themeSelection(3)
        }
        binding.iv5.setOnClickListener {
            themeSelection(4)
        }
        // Marks the first theme and sets colour ID 0, so a book has a theme even if none is
        // tapped.
        themeSelection(0)

        binding.ivBack.setOnClickListener {
            Util.addEventsLog(this,"back_from_create_kb")
            finish()
        }
        binding.etName.addTextChangedListener(this)

        setObserver()
    }


    private fun setObserver() {
        viewModel.krCreatedStatusLiveData.observe(this,{
            // Any value other than 1, including null, takes the failure branch.
            if(it != null && it == 1) {
                Util.isDataNeedToUpdate = true
                Util.addEventsLog(this,"new_kb_created")
                // The event name embeds the stored code, e.g. "kb_created_with_PKR_currency" when
                // the picker was never used.
                Util.addEventsLog(this,"kb_created_with_${userKb.kbCurrencyCode}_currency")
                loader.dismiss()
                val intent = Intent(this,MainActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                Toast.makeText(this,"Something wrong while creating kharchabook",Toast.LENGTH_SHORT).show()
                loader.dismiss()
            }
        })
    }

    private fun currencyPicker() {
        val picker = CurrencyPicker.newInstance("Select Currency")
        picker.setListener (CurrencyPickerListener
        { name, code, symbol, flagDrawableResID ->
            picker.dismiss()
            // Shown as name(code), e.g. name "Euro" with code "EUR" gives "Euro(EUR)", and this
            // text is what Create saves as the currency name.
            binding.tvCurrency.text = "$name($code)"
            userKb.setKbCurrencyCode(code)
        })
        picker.show(supportFragmentManager,"CURRENCY_PICKER")
    }


    private fun themeSelection(selectedIndex: Int) {
        userKb.setColorID(selectedIndex)
        // Clears every child's image, then checks only the selected index; llThemes children must
        // all be ImageViews in iv1 to iv5 order, so index 2 checks the third.
        for(position in 0 until binding.llThemes.childCount) {
            val currentFrame = binding.llThemes.getChildAt(position) as ImageView
            currentFrame.setImageResource(0)
            if(selectedIndex == position) {
                currentFrame.setImageResource(R.drawable.ic_icon_check_white_24)
            }
        }
    }


    // Builds a short joining link for the book, then creates the book with it
    private fun getShortLink(userKBs: UserKBs) {
        val uri = Uri.parse(resources.getString(R.string.link))
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(uri)
            .setDomainUriPrefix(
                resources.getString(R.string.dynamiclinksdomainuriprefix))
            .setSocialMetaTagParameters(
                DynamicLink.SocialMetaTagParameters.Builder()
                    .setTitle(resources.getString(R.string.app_name))
                    .setDescription(ApplicationController.invite_kb)
                    .setImageUrl(Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/KB_Logo_1024.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")).build())
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder("com.dalronia.kharchabook").build())
            .buildShortDynamicLink()
            .addOnCompleteListener(this,object :OnCompleteListener<ShortDynamicLink>{
                override fun onComplete(task: Task<ShortDynamicLink>) {
                    if(task.isSuccessful) {
                        // On success the short link is required to be present.
                        val shortUrl = task.result.shortLink!!
                        val shortLink = shortUrl.toString()
                        userKBs.setJoiningLink(shortLink)
                        val firebaseUser = FirebaseAuth.getInstance()
                        // Needs a signed-in user, whose uid becomes the book's admin id.
                        userKBs.setKbAdminId(firebaseUser.uid!!)
                        // The last path segment of the short link goes to createKharchaBook, e.g.
                        // a link ending in /abc123 passes "abc123".
                        val timeStseamp = shortUrl.lastPathSegment!!
                        viewModel.createKharchaBook(userKBs,timeStseamp)
                    } else {
                        // A failed link goes to the observer's failure branch: toast, loader closed.
                        viewModel.krCreatedStatusLiveData.value = 0
                    }
                }
            })
    }

    /**
     * Empty override, so the system back key does nothing; only ivBack can finish this screen.
     */
    override fun onBackPressed() {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        val length = s!!.length
        // Any non-empty text enables Create, including spaces only; clearing the field greys the
        // button out and disables it again.
        if(length > 0) {
            binding.btnCreateKb.background = ContextCompat.getDrawable(this,R.drawable.button_gmail_login)
            binding.btnCreateKb.isEnabled = true
        } else {
            binding.btnCreateKb.background = ContextCompat.getDrawable(this,R.drawable.button_inactive)
            binding.btnCreateKb.isEnabled = false
        }
    }

    /**
     * The destroy, pause and resume steps each forward to AdUtils, so the banner follows the
     * activity's lifecycle.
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
