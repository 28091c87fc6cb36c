/*
 * Signs a user in with Google or Facebook through Firebase Auth and then opens the next screen
 * according to a profile check. A button press starts the provider's own sign-in, and the
 * resulting credential goes through fetchSignInMethodsForEmail. If the email is new or already
 * belongs to the same provider, the credential signs in directly; if it belongs to the other
 * provider, a popup asks the user to sign in with that one first, and the two credentials are then
 * linked. Between the popup and the second sign-in, the fields cases and globalAuthcredentials
 * carry the provider name and the pending credential. Every successful path ends in
 * LoginViewModel.checkUserProfile, whose userExistLiveData result the observer turns into
 * navigation.
 */
package com.dalronia.kharchabook.views.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.ActivityLoginBinding
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.LoginViewModel
import com.dalronia.kharchabook.views.fragments.LoaderDialog
import org.json.JSONException
import org.json.JSONObject

class LoginActivity : AppCompatActivity(), AlertDialog.PopupAction {
    /**
     * Created in onCreate and used both by registerCallback in facebookLogin and by
     * onActivityResult, so the Facebook SDK can deliver its login result.
     */
    private var mCallbackManager: CallbackManager? = null
    private var mAuth: FirebaseAuth? = null
    var mGoogleSignInClient: GoogleSignInClient? = null
    private var viewModel: LoginViewModel? = null
    private lateinit var binding: ActivityLoginBinding
    /**
     * Not lateinit: the init block assigns it during construction, which satisfies Kotlin's
     * definite-assignment rule for a property with no initializer.
     */
    var mLauncher : ActivityResultLauncher<Intent>
    private lateinit var alertdialog: AlertDialog
    private lateinit var loader: LoaderDialog
    /**
     * Holds "google" or "facebook" once a conflict popup has been shown, and otherwise holds the
     * empty string. It picks the provider that onYes restarts, and it tells the later fetch
     * whether to link accounts or only sign in.
     */
    private var cases = ""
    /**
     * Credential from the first sign-in attempt that could not be used because the email already
     * belongs to the other provider; linkTwoAccounts attaches it to the account after the second
     * sign-in succeeds.
     */
    private var globalAuthcredentials: AuthCredential? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        mCallbackManager = CallbackManager.Factory.create()
        super.onCreate(savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        alertdialog = AlertDialog(this,this)
        loader  = LoaderDialog(this)
        // An ID token is requested because handleSignInResult turns account.idToken into a
        // Firebase credential, and that token is issued for the web client id.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.viewModel = viewModel

        binding.rlGoogle.setOnClickListener {
            if(Util.isInternetAvailable(this)) {
                // Signing out of both the Google client and Firebase first means the sign-in
                // intent asks for an account again instead of reusing the last one, and Firebase
                // starts without a current user.
                mGoogleSignInClient!!.signOut()
                FirebaseAuth.getInstance().signOut()
                Util.addEventsLog(this, "sign_up_via_google")
                signInGoogle()
            } else {
                Toast.makeText(
                    this,
                    "Please connect to the internet and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.rlFacebook.setOnClickListener {
            if(Util.isInternetAvailable(this)) {
                facebookLogin()
                Util.addEventsLog(this, "sign_up_via_facebook")
            } else {
                Toast.makeText(this, "Please connect to the internet and try again", Toast.LENGTH_SHORT).show()
            }
        }
        setObservers()
    }

    /**
     * Maps the profile-check code to a screen. With 0 it opens ProfileCompletionOne, and with 1 or
     * 2 it opens MainActivity. With 3, an empty joiningLinkKb opens CreateKbActivity with an empty
     * kbsList, and any other value opens MainActivity. Each branch clears the task, so back cannot
     * return to login.
     */
    private fun setObservers() {
        viewModel!!.userExistLiveData.observe(this) {
            when{
                it == 0 -> {
                    loader.dismiss()
                    val i = Intent(this,ProfileCompletionOne::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                }
                it == 1 -> {
                    loader.dismiss()
                    val i = Intent(
                        this,
                        MainActivity::class.java
                    )
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(i)
                    finish()
                 }
                it == 2 -> {
                    loader.dismiss()
                    val intent = Intent(
                        this,
                        MainActivity::class.java
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
                it == 3 -> {
                    // Example: with code 3 and joiningLinkKb set to the empty string,
                    // CreateKbActivity starts with isFrom = "login" and an empty list; with any
                    // non-empty link, MainActivity starts instead.
                    if(SharedPrefData.getInstance().joiningLinkKb == "") {
                        val i = Intent(
                            this,
                            CreateKbActivity::class.java
                        )
                        val kblist = ArrayList<String>()
                        i.putExtra("isFrom", "login")
                        i.putExtra("kbsList", kblist)
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i)
                        finish()
                    } else {
                        val i = Intent(
                            this,
                            MainActivity::class.java
                        )
                        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(i)
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Needs mLauncher, which the init block has already registered, and mGoogleSignInClient, which
     * is built in onCreate before any click can reach here.
     */
    private fun signInGoogle() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        mLauncher.launch(signInIntent)
    }

    // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
    init {
        // registerForActivityResult must be called before the activity reaches STARTED. Running it
        // in init, during construction, meets that rule. Only RESULT_OK leads on, and the loader
        // then stays visible until a later step dismisses it.
        mLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result->
            if(result.resultCode == RESULT_OK) {
                loader.show()
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                handleSignInResult(task)
            }
        }
    }

    /**
     * getResult throws ApiException when Google sign-in failed, and the catch dismisses the
     * loader. The name and email are saved to SharedPrefData, but the Firebase check runs only
     * when the account carries an email.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            val authCredential = GoogleAuthProvider.getCredential(account.idToken, null)
            if (account.displayName != null) {
                SharedPrefData.getInstance().setName(account.displayName!!)
            }
            if (account.email != null) {
                SharedPrefData.getInstance().setEmail(account.email!!)
                firebaseAuthWithGoogle(authCredential, account.email!!)
            }
        } catch (e: ApiException) {
            loader.dismiss()
            Log.w("SignInGoogle", "signInResult:failed code=" + e.statusCode)
            updateUI(null)
        }
    }
    /**
     * Stores the provider and credential for the later onYes, then shows the email-in-use popup
     * with the message for that provider. The user's choice comes back through onYes or onNo of
     * AlertDialog.PopupAction.
     */
    private fun loginwithOldProvider(provider: String, authcredential: AuthCredential?)
    {
        cases = provider
        globalAuthcredentials = authcredential
        val message = if(provider == "google")
            resources.getString(R.string.google_account_exist)
        else
            resources.getString(R.string.facebook_account_exist)
        alertdialog.openPopup(
            ApplicationController.email_in_use,
            message,
            resources.getString(R.string.cancel),
            resources.getString(R.string.continue_)
        )
    }
    private fun updateUI(account: GoogleSignInAccount?) {}
    /**
     * Decides how a Google credential is used, based on the providers already registered for the
     * email. An empty list means a new user, so it signs in directly. If Google is listed, it
     * links when cases is "google" and signs in otherwise. If only Facebook is listed, it keeps
     * this Google credential as pending and asks the user to sign in with Facebook first.
     */
    private fun firebaseAuthWithGoogle(authCredential: AuthCredential, email: String) {
        if (null != mAuth) {
            val userRef = mAuth!!.fetchSignInMethodsForEmail(email)
            if (null != userRef) {
                userRef.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val signInMethods = task.result.signInMethods
                        Log.e("provide01", signInMethods.toString())
                        if (signInMethods!!.size >= 1) {
                            if (signInMethods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                                if(cases.equals("google",true))
                                    linkTwoAccounts(globalAuthcredentials,authCredential)
                                else signInFirebase(authCredential)
                            } else if (signInMethods.contains(FacebookAuthProvider.PROVIDER_ID)) {
                                // Example: the email is registered only with Facebook. Here cases
                                // becomes "facebook" and the Google credential is stored. onYes
                                // then runs facebookLogin, and handleFacebookAccessToken sees
                                // Facebook listed with cases "facebook", so it calls
                                // linkTwoAccounts(Google credential, Facebook credential).
                                cases = "facebook"
                                globalAuthcredentials = authCredential
                                loginwithOldProvider("facebook",authCredential)
                            }
                        } else { // email does not exist
                            signInFirebase(authCredential)
                        }
                    } else {
                        loader.dismiss()
                    }
                }
            }
        }
    }
    /**
     * Signs in with the credential of the provider that already owns the email, then attaches the
     * pending credential to that user. If the sign-in fails, only the loader is dismissed and
     * nothing is linked.
     */
    private fun linkTwoAccounts(pendingCredentials :AuthCredential?,newcredentials :AuthCredential?){
        mAuth!!.signInWithCredential(newcredentials!!).addOnCompleteListener(this
        ) {task->
            if(task.isSuccessful){
                if(pendingCredentials !=null){
                    linkWithCredendials(pendingCredentials)
                }
            }else{
                loader.dismiss()
            }
        }
    }

    /**
     * After a successful link, the merged user's uid goes to checkUserProfile, which drives
     * navigation. A failure shows the Firebase message and dismisses the loader. The try catches
     * exceptions thrown while the call is set up, such as a missing currentUser, and only logs
     * them.
     */
    private fun linkWithCredendials(pendingCredentials :AuthCredential) {
        try {
            mAuth!!.currentUser!!.linkWithCredential(pendingCredentials)
                .addOnCompleteListener(
                    this
                ) { task ->
                    if (task.isSuccessful) {
                        viewModel!!.checkUserProfile(FirebaseAuth.getInstance().uid!!)
                    }
                }.addOnFailureListener { e ->
                Toast.makeText(this, e.message, Toast.LENGTH_SHORT).show()
                loader.dismiss()
            }
        }
        catch (e:Exception){
            Log.e("Auth Exception",e.message!!)
        }


    }

    /**
     * This is the common sign-in step for a new email or a same-provider login. On success it logs
     * the sign_up event and asks the view model to check the profile of the signed-in uid; on
     * failure it only dismisses the loader and logs the exception.
     */
    private fun signInFirebase(credential:AuthCredential?)
    {
        mAuth!!.signInWithCredential(credential!!)
            .addOnCompleteListener(
                this
            ) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    Log.d("google", "signInWithCredential:success")
                    val user = mAuth!!.currentUser!!
                    val useremail = user.email!!
                    Log.e("user", useremail)
                    Log.e("user", user.uid)
                    Util.addEventsLog(this, "sign_up")
                    viewModel!!.checkUserProfile(user.uid)
                } else {
                    loader.dismiss()
                    Log.w("google", "signInWithCredential:failure", task.exception)
                }
            }
    }
    /**
     * Restarts sign-in with the provider named in cases, which is the provider that already owns
     * the email, so that the resulting fetch takes the linking branch.
     */
    override fun onYes() {
        // email used by other account
        if(cases.equals("google",true)){
            if(Util.isInternetAvailable(this)) {
                signInGoogle()
            } else {
                Toast.makeText(
                    this,
                    "Please connect to the internet and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
         }
       else if(cases.equals("facebook",true))
       {
           if(Util.isInternetAvailable(this)) {
               facebookLogin()
           } else {
               Toast.makeText(
                   this,
                   "Please connect to the internet and try again",
                   Toast.LENGTH_SHORT
               ).show()
           }
       }
    }

    /**
     * Only hides the loader; cases and globalAuthcredentials keep their values, so a later sign-in
     * with the same provider will still take the linking branch.
     */
    override fun onNo() {
        loader.dismiss()
    }
    /**
     * Mirrors firebaseAuthWithGoogle for a Facebook token. If Facebook is listed, it links when
     * cases is "facebook" and signs in otherwise. If only Google is listed, the Facebook
     * credential becomes pending behind a Google popup. An empty list leads to a direct sign-in.
     */
    private fun handleFacebookAccessToken(token: AccessToken, email:String) {
        val credential = FacebookAuthProvider.getCredential(token.token)
        mAuth!!.fetchSignInMethodsForEmail(email)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val signInMethods = task.result.signInMethods
                    Log.e("provide01", signInMethods.toString())
                    if (signInMethods!!.size >= 1) {
                        if (signInMethods.contains(FacebookAuthProvider.PROVIDER_ID)) {
                            if(cases.equals("facebook",true))
                                 linkTwoAccounts(globalAuthcredentials,credential)
                            else signInFirebase(credential)

                        } else if (signInMethods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                            cases = "google"
                            globalAuthcredentials = credential
                            loginwithOldProvider("google",credential)
                        }
                    } else { // email does not exist
                        signInFirebase(credential)
                    }
                } else {
                    loader.dismiss()
                    Log.e("provide else", "Error getting sign in methods for user", task.exception)
                }
            }
    }
    /**
     * Logging out of Facebook and Firebase first forces a fresh Facebook login. The loader is
     * shown at once and each callback branch dismisses it, except the success branch, which hands
     * over to the Graph request.
     */
    private fun facebookLogin() {
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance()
            .logInWithReadPermissions(this, listOf("public_profile", "email"))
        loader.show()
        LoginManager.getInstance()
            .registerCallback(
                mCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        val accessToken = loginResult.accessToken
                        // The /me request supplies the email that fetchSignInMethodsForEmail
                        // needs. getString throws JSONException when email or name is missing from
                        // the response, and that ends the flow with a toast.
                        val request = GraphRequest.newMeRequest(
                            accessToken
                        ) { obj: JSONObject?, response: GraphResponse? ->
                            Log.i("FB_Success", "onCompleted: response: $response")
                            try {
                                val email = obj!!.getString("email")
                                val name = obj.getString("name")
                                SharedPrefData.getInstance().setName(name)
                                SharedPrefData.getInstance().setEmail(email)
                                val token = loginResult.accessToken
                                handleFacebookAccessToken(token,email)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                Log.i("Fb_exception", "onCompleted: JSON exception")
                                Toast.makeText(this@LoginActivity, e.message, Toast.LENGTH_SHORT).show()
                                loader.dismiss()
                            }
                        }
                        val parameters = Bundle()
                        // Only email and name are read from the response; the other requested
                        // fields are not used here.
                        parameters.putString("fields", "id,name,email,gender,birthday")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    override fun onCancel() {
                        Toast.makeText(this@LoginActivity, "Login Cancel", Toast.LENGTH_LONG)
                            .show()
                        loader.dismiss()
                    }

                    override fun onError(exception: FacebookException) {
                        Toast.makeText(
                            this@LoginActivity,
                            exception.message,
                            Toast.LENGTH_LONG
                        ).show()
                        loader.dismiss()
                    }
                })
    }
    /**
     * Facebook's login activity returns here rather than through mLauncher, so forwarding to
     * mCallbackManager is what lets onSuccess, onCancel or onError run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
