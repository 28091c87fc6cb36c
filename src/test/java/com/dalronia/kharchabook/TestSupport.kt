package com.dalronia.kharchabook

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dalronia.kharchabook.firebase.FirebaseKharchabook
import com.dalronia.kharchabook.firebase.FirebaseNetwork
import com.dalronia.kharchabook.models.Member
import com.dalronia.kharchabook.models.UserProfile
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the tests: users, profiles, screens and the main looper. */
object TestSupport {
    val app get() = RuntimeEnvironment.getApplication()

    /** Lets background threads (Room) and posted work run, then idles the main looper past [ms]. */
    fun idle(ms: Long = 0) {
        repeat(3) {
            Thread.sleep(60)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        }
    }

    /**
     * Process-wide singletons outlive a test: the app's Room instance, and the view-model factory
     * that keeps the first test's Application. Each test starts with its own.
     */
    fun resetSingletons() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Signs in with a Google account as LoginActivity's result does; returns the uid. */
    fun signIn(email: String, name: String = email.substringBefore('@')): String {
        val account = GoogleSignIn.getSignedInAccountFromIntent(
            Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, email).putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, name)
        ).result
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
        idle()
        return FirebaseAuth.getInstance().uid!!
    }

    /** Stores the signed-in user's profile remotely and in Room, as profile completion does. */
    fun saveProfile(name: String, avatar: Int = 1): UserProfile {
        val user = FirebaseAuth.getInstance().currentUser!!
        val profile = UserProfile()
        profile.setUserId(user.uid)
        profile.setName(name)
        profile.setEmail(user.email ?: "")
        profile.setUserProfileNo(avatar)
        FirebaseNetwork(app) { _, _ -> }.uploadUserProfile(profile)
        Thread { AppDatabase.getDatabase(app).userDao().insert(profile) }.apply { start(); join() }
        idle()
        return profile
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The next activity that [activity] or the app started, or null. */
    fun nextStarted(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /** The next intent of [type] that [activity] or the app started (any type when null), or null. */
    fun started(activity: Activity, type: Class<*>?): Intent? {
        while (true) {
            val intent = nextStarted(activity) ?: return null
            if (type == null || intent.component?.className == type.name) return intent
        }
    }

    /** What the database holds at [path] now. */
    fun read(path: String): DataSnapshot {
        var snapshot: DataSnapshot? = null
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(s: DataSnapshot) { snapshot = s }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return snapshot!!
    }

    /** The signed-in user joins [kbId] as an Editor, as the join flow writes it. */
    fun join(kbId: String) {
        val member = Member()
        member.userID = FirebaseAuth.getInstance().uid!!
        member.role = "Editor"
        member.joiningTime = System.currentTimeMillis()
        FirebaseKharchabook(app, NoReply).addMemberToKb(member, kbId)
        idle()
    }

    /** Replies of the app's book client that a test does not need. */
    object NoReply : FirebaseKharchabook.KharchBookInterface {
        override fun getFirebaseTaskResult(task: Task<Void>?) {}
        override fun onSuccess(tag: String?, snapshot: DataSnapshot?) {}
        override fun onFailure(error: String?) {}
    }
}
