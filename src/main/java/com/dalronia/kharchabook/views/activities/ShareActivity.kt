/*
 * Shows a share screen whose button sends a plain-text ACTION_SEND intent. The intent text joins
 * ApplicationController.app_sharing_content and the link in tvLink with a newline. The back button
 * logs an event and closes the screen.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.utils.AdUtils
import com.dalronia.kharchabook.utils.Util

class ShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)

        val btnShare = findViewById<Button>(R.id.btnShare)
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        val tvLink = findViewById<TextView>(R.id.tvLink)
        val adLay = findViewById<RelativeLayout>(R.id.adView)
        val id = resources.getString(R.string.ad_other)
        AdUtils(this, adLay, id)

        btnShare.setOnClickListener {
            Util.addEventsLog(this, "share_app_link")
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            // tvLink is read at click time, so whatever it displays at that moment is what gets
            // shared.
            shareIntent.putExtra(Intent.EXTRA_TEXT, ApplicationController.app_sharing_content+ "\n" + tvLink.text)
            shareIntent.type = "text/plain"
            // No chooser wraps the intent, so the system resolves ACTION_SEND with text/plain
            // directly.
            startActivity(shareIntent)
        }

        ivBack.setOnClickListener {
            Util.addEventsLog(this, "back_from_share_app")
            finish()
        }
    }
}
