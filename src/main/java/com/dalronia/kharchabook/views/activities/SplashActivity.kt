/*
 * Launch screen that first reads any incoming dynamic link and stores its last path segment as a
 * joining key, then routes the user one second later. Every branch of receiveIncomingShareLink
 * ends in init, which posts userRedirection to the main looper. Signed-out users go to login or
 * onboarding. For signed-in users, a background thread looks up the local Room user record to
 * choose MainActivity or ProfileCompletionOne. onNewIntent reruns the link handling when the
 * activity receives a new intent.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.dalronia.kharchabook.AppDatabase
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.utils.SharedPrefData

class SplashActivity : AppCompatActivity() {

    /**
     * Opened in onCreate before link handling starts, so it is set before the delayed lookup can
     * use it.
     */
    private lateinit var db: AppDatabase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        db = AppDatabase.getDatabase(applicationContext)

        receiveIncomingShareLink(intent)
    }

    private fun init(){
        // Runs userRedirection on the main thread after 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            userRedirection()
        }, 1000)
    }

    private fun userRedirection(){
        val uid = FirebaseAuth.getInstance().uid
        if (uid == null) {
            // When the onboarding flag is true, the user goes to LoginActivity; otherwise the user
            // goes to BoardingActivity.
            val isLogIn = SharedPrefData.getInstance().isOnBoarding
            val i = if(isLogIn) Intent(this, LoginActivity::class.java) else Intent(this, BoardingActivity::class.java)
            startActivity(i)
            finish()
        } else {
            // Room queries must not run on the main thread
            Thread {
                val kbUserDao = db.userDao()
                val data = kbUserDao.getUserById(FirebaseAuth.getInstance().uid!!)
                // A null record means no local profile exists yet, which sends the user to
                // ProfileCompletionOne.
                val i = if(data != null) Intent(this, MainActivity::class.java) else Intent(this, ProfileCompletionOne::class.java)
                startActivity(i)
                finish()
            }.start()
        }
    }

    /**
     * A success with data, a success without data, a NullPointerException while parsing, a task
     * failure and an exception thrown by the call itself all end in init, so every outcome leads
     * to navigation.
     */
    private fun receiveIncomingShareLink(intent: Intent){
            try {
                Firebase.dynamicLinks
                    .getDynamicLink(intent)
                    .addOnSuccessListener(this) { pendingDynamicLinkData ->
                        try {
                            if (pendingDynamicLinkData != null) {
                                val gson = Gson()
                                // The link data is serialised with Gson and parsed back as a JSON
                                // tree to reach dynamicLinkData.dynamicLink. For a link ending in
                                // /abc123, the stored key is abc123.
                                val jsonObject = Gson().toJson(pendingDynamicLinkData)
                                val data_object: JsonElement = gson.fromJson(jsonObject, JsonElement::class.java)
                                val deepLink =data_object.asJsonObject.getAsJsonObject("dynamicLinkData").get("dynamicLink").asString
                                val shorterLink = deepLink.substringAfterLast("/")
                                SharedPrefData.getInstance().setJoiningLinkKb(shorterLink)
                                init()
                            }else{
                                init()
                            }
                        } catch (e: NullPointerException) {
                            Log.e("DynamicLink", "Null Pointer Exception: ${e.message}")
                            init()
                        }
                    }
                    .addOnFailureListener(this) {
                        init()
                    }
            }catch (ex:Exception){
                Log.e("DynamicLink", ex.message.toString())
                init()
            }
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new launch intent before its link is parsed.
        setIntent(intent)
        receiveIncomingShareLink(intent)
    }
}
