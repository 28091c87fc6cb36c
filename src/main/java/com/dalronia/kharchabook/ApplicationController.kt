/*
 * Sets up Firebase when the process starts, before any activity runs. It turns on offline caching
 * for Realtime Database, hands the app context to SharedPrefData, logs to Crashlytics, installs
 * Play Integrity App Check and configures Remote Config. When a Remote Config fetch succeeds, the
 * callback copies dialog and notification strings plus a version code into the companion-object
 * fields. It also stores three counts through SharedPrefData. Code that reads those fields before
 * the asynchronous fetch finishes, or after it fails, gets the initial values declared in the
 * companion object.
 */
package com.dalronia.kharchabook

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dalronia.kharchabook.utils.SharedPrefData

class ApplicationController : Application(), LifecycleObserver {

    /**
     * Nothing in this class assigns it, so reading it before another caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase

    override fun onCreate() {
        super.onCreate()

        // Persistence has to be enabled before any other use of the FirebaseDatabase instance,
        // which is why this runs first; keepSynced on the root reference then keeps the whole tree
        // cached locally.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        FirebaseDatabase.getInstance().getReference().keepSynced(true);

        // This must run before the Remote Config callback below calls the SharedPrefData setters.
        SharedPrefData.getInstance().setContext(this.applicationContext)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("Start logging!")
        // you can record additional diagnostic data in your app by logging
        // a String message to the Controller object.
        crashlytics.log("Log some message before a crash happen")
        FirebaseApp.initializeApp(applicationContext);
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        // Keys missing on the server fall back to these XML defaults when read after activation.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remot_config_defaults)

        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(object : OnCompleteListener<Boolean?> {
                override fun onComplete(task: Task<Boolean?>) {
                    // If the fetch fails, nothing is copied, and every companion field keeps its
                    // declared initial value.
                    if (task.isSuccessful) {
                        delete_transaction_detail =
                            mFirebaseRemoteConfig.getString("delete_transaction_detail")
                        delete_transaction_heading =
                            mFirebaseRemoteConfig.getString("delete_transaction_heading")
                        email_in_use =
                            mFirebaseRemoteConfig.getString("email_in_use")
                        delete_kb_heading =
                            mFirebaseRemoteConfig.getString("delete_kb_heading")
                        delete_kb_detail =
                            mFirebaseRemoteConfig.getString("delete_kb_detail")
                        logout_heading =
                            mFirebaseRemoteConfig.getString("logout_heading")
                        logout_detail =
                            mFirebaseRemoteConfig.getString("logout_detail")
                        leave_kb_heading =
                            mFirebaseRemoteConfig.getString("leave_kb_heading")
                        leave_kb_detail =
                            mFirebaseRemoteConfig.getString("leave_kb_detail")
                        remove_member_heading =
                            mFirebaseRemoteConfig.getString("remove_member_heading")
                        remove_member_detail =
                            mFirebaseRemoteConfig.getString("remove_member_detail")
                        invite_kb =
                            mFirebaseRemoteConfig.getString("invite_kb")
                        notification_title =
                            mFirebaseRemoteConfig.getString("notification_title")
                        notification_body =
                            mFirebaseRemoteConfig.getString("notification_body")
                        app_sharing_content =
                            mFirebaseRemoteConfig.getString("app_sharing_content")
                        // toInt keeps only the low 32 bits of the long, so a value such as 12
                        // becomes versionCode 12, while a value beyond the Int range would not
                        // stay the same.
                        versionCode =
                            mFirebaseRemoteConfig.getLong("version_code_android").toInt()
                        // Unlike the companion fields, these counts go through SharedPrefData and
                        // are not reset when the process restarts.
                        SharedPrefData.getInstance()
                            .setAppCount1(mFirebaseRemoteConfig.getLong("app_count_1").toInt());
                        SharedPrefData.getInstance()
                            .setAppCount2(mFirebaseRemoteConfig.getLong("app_count_2").toInt());
                        SharedPrefData.getInstance()
                            .setAppCount3(mFirebaseRemoteConfig.getLong("app_count_3").toInt());
                    }
                }
            })

    }


    /**
     * These are mutable globals that reset on every process start: the strings start empty and
     * versionCode starts at 11 until a successful fetch overwrites them.
     */
    companion object {
        var delete_transaction_detail = ""
        var delete_transaction_heading = ""
        var email_in_use = ""
        var delete_kb_heading = ""
        var delete_kb_detail = ""
        var logout_heading = ""
        var logout_detail = ""
        var leave_kb_heading = ""
        var leave_kb_detail = ""
        var remove_member_heading = ""
        var remove_member_detail = ""
        var invite_kb = ""
        var  versionCode = 11
        var notification_body = ""
        var notification_title = ""
        var app_sharing_content = ""

    }
}
