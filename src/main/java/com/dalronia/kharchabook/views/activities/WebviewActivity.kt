package com.dalronia.kharchabook.views.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalronia.kharchabook.R

/**
 * Shows the page in the "url" extra under the "heading" extra. The back arrow and Back close it.
 */
class WebviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        findViewById<TextView>(R.id.tvHeading).text = intent.getStringExtra("heading")
        val webView = findViewById<WebView>(R.id.webView)
        // Links inside the page load in this view rather than in a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }
}
