/*
 * Shows a KB joining link and shares it as plain text through the system share sheet. onCreate
 * reads the link and a colour from the intent extras, passes the colour to
 * InviteKbViewModel.setThemes, and then calls init. init binds the views and observes
 * themesLiveData, which supplies the link box's background colour and leading icon. The banner ad
 * held by AdUtils follows the activity through pause, resume and destroy.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.InviteKbViewModel

class InviteKbActivity : AppCompatActivity() {

    private  lateinit var tvLink: TextView
    private  lateinit var btnShare: Button
    private  lateinit var ivBack: ImageView
    private lateinit var adUtils: AdUtils
    private var viewModel: InviteKbViewModel? = null
    /**
     * Stays empty when the activity starts without extras, so tvLink shows an empty string and the
     * share sends empty text.
     */
    private var joiningLink: String = ""
    private var userSelectedColor: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_kb)
        viewModel = ViewModelProvider(this).get(InviteKbViewModel::class.java)
        // Without extras, setThemes still runs with colour 0.
        if(intent.extras!=null){
            // When extras are present, "joining_link" must be among them, or the !! throws.
            joiningLink= intent.extras!!.getString("joining_link")!!
            // getInt gives 0 when the key is missing.
            userSelectedColor = intent.extras!!.getInt("userSelectedColor")
        }
        viewModel!!.setThemes(userSelectedColor)
        init()
    }

    fun init(){
        tvLink= findViewById(R.id.tvLink)
        btnShare= findViewById(R.id.btnShare)
        ivBack= findViewById(R.id.ivBack)
        // The lifecycle overrides below use adUtils, which is set only here, so init must run from
        // onCreate first.
        adUtils = AdUtils(this, findViewById(R.id.adView), resources.getString(R.string.ad_other))
        btnShare.setOnClickListener {
            Util.addEventsLog(this,"share_kb_link")
            // ACTION_SEND with type "text/plain" and the link in EXTRA_TEXT lets any app that
            // accepts shared text receive the link.
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, joiningLink)
                type = "text/plain"
            }
            startActivity(sendIntent)
        }

        ivBack.setOnClickListener {
            Util.addEventsLog(this,"back_from_invite")
            finish()
        }

        tvLink.text = joiningLink

        viewModel!!.themesLiveData.observe(this){
            (tvLink.background as GradientDrawable).setColor(it.linkBackgroundColor)
            tvLink.setCompoundDrawablesWithIntrinsicBounds(it.linkIcon, null, null, null)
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
