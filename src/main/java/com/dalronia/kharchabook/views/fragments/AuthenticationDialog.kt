/*
 * Runs a bottom sheet that cannot be cancelled, signs the user in to Firebase with Google or
 * Facebook, and then routes to the next screen. A provider button checks connectivity and starts
 * that provider's sign-in: Google goes through mLauncher, Facebook through LoginManager and
 * mCallbackManager. The resulting email and credential go to a lookup of the sign-in methods
 * already tied to that email. If the email belongs to the other provider, the new credential is
 * kept in globalAuthcredentials, cases names the provider to use, and an AlertDialog asks the user
 * to continue; onYes restarts sign-in with that provider, whose lookup then links both
 * credentials. A successful link asks LoginViewModel to check the profile, and setObservers turns
 * its answer into navigation.
 */
package com.dalronia.kharchabook.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.databinding.AuthenticationDialogBinding
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.utils.SharedPrefData
import com.dalronia.kharchabook.utils.Util
import com.dalronia.kharchabook.viewmodels.LoginViewModel
import com.dalronia.kharchabook.views.activities.CreateKbActivity
import com.dalronia.kharchabook.views.activities.LoginActivity
import com.dalronia.kharchabook.views.activities.MainActivity
import com.dalronia.kharchabook.views.activities.ProfileCompletionOne
import org.json.JSONException
import java.util.ArrayList

/**
 * Implements AlertDialog.PopupAction so the email-in-use popup reports its buttons to onYes and
 * onNo.
 */
class AuthenticationDialog : BottomSheetDialogFragment(),AlertDialog.PopupAction {


    private lateinit var binding: AuthenticationDialogBinding
    private lateinit var loader: LoaderDialog
    private lateinit var viewModel: LoginViewModel
    private lateinit var alertdialog: AlertDialog
    /**
     * Holds the credential waiting to be linked. It is set when the email's account uses the other
     * provider and read by linkTwoAccounts after the user signs in with that provider. It stays
     * null until then, and linkTwoAccounts skips linking on null.
     */
    private var globalAuthcredentials: AuthCredential? = null
    /**
     * Names the provider the user was asked to sign in with next, "google" or "facebook", compared
     * case-insensitively. While it matches neither, a lookup that finds the user's own provider
     * just calls signInFirebase.
     */
    private var cases: String? = ""
    private var mAuth: FirebaseAuth? = null

    /**
     * Receives the Facebook login result forwarded from onActivityResult. It is created in
     * onCreateView, so onActivityResult must not run before the view exists.
     */
    private var mCallbackManager: CallbackManager? = null
    var mGoogleSignInClient: GoogleSignInClient? = null


    /**
     * Registered as a field initializer, so registration happens while the fragment is constructed
     * and before it starts, as the Activity Result API requires. Only RESULT_OK continues; a
     * cancelled picker leaves the sheet as it was and never shows the loader.
     */
    var mLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK){
            loader.show()
            val task = GoogleSignIn.getSignedInAccountFromIntent (it.data)
            handleSignInResult(task)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so DialogStyle is applied here rather
        // than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogStyle );
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.authentication_dialog, container, false)
        mCallbackManager = CallbackManager.Factory.create()
        super.onCreate(savedInstanceState)
        mAuth = FirebaseAuth.getInstance()
        alertdialog = AlertDialog(requireContext(), this)
        loader=LoaderDialog(requireContext())
        // Back press and outside touches cannot close the sheet; it goes away when one of the
        // routes below finishes the host activity.
        isCancelable = false

        // The ID token requested with the web client id is what GoogleAuthProvider.getCredential
        // turns into a Firebase credential in handleSignInResult.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(resources.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireContext(), gso)



        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.viewModel = viewModel

        binding.rlGoogle.setOnClickListener {
            if (Util.isInternetAvailable(requireContext())) {
                // Signing out of Google and Firebase first clears the previous session before the
                // sign-in intent starts.
                mGoogleSignInClient!!.signOut()
                FirebaseAuth.getInstance().signOut()
                Util.addEventsLog(requireContext(), "sign_up_via_google")
                signInGoogle()
            }else{
                Toast.makeText(requireContext() , "Please connect to the internet and try again", Toast.LENGTH_SHORT).show()
            }

        }
        binding.rlFacebook.setOnClickListener {
            if (Util.isInternetAvailable(requireContext())) {
                facebookLogin()
                Util.addEventsLog(requireContext(), "sign_up_via_facebook")
            }else{
                Toast.makeText(requireContext() , "Please connect to the internet and try again", Toast.LENGTH_SHORT).show()
            }

        }
        setObservers()
        return binding.root

    }

    private fun setObservers() {
        // Routes on the profile check result. 0 opens ProfileCompletionOne; 1 and 2 open
        // MainActivity; 3 opens CreateKbActivity, or MainActivity when a joining link is stored.
        // Every route clears the task and finishes the host activity, and any other value does
        // nothing. The observer follows the activity's lifecycle, not the fragment's.
        viewModel.userExistLiveData.observe(requireActivity()) {
            when (it) {
                0 -> {
                    loader.dismiss()
                    val intent = Intent(requireContext(), ProfileCompletionOne::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
                1 -> {
                    loader.dismiss()
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
                2 -> {
                    loader.dismiss()
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    requireActivity().finish()
                }
                3 -> {
                    // An empty joining link sends the user to create a book, marked as coming from
                    // login, with an empty list.
                    if (SharedPrefData.getInstance().getJoiningLinkKb() == ""){
                        val intent = Intent(requireContext(), CreateKbActivity::class.java)
                        val kBsList = ArrayList<Any>()
                        intent.putExtra("isFrom", "login")
                        intent.putExtra("kbsList", kBsList)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }else{
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
            }
        }
    }


    private fun signInGoogle() {
        val signInIntent = mGoogleSignInClient!!.signInIntent
        mLauncher.launch(signInIntent)
    }

    /**
     * getResult throws ApiException when Google sign-in failed, and the catch closes the loader.
     * Name and email are stored in SharedPrefData when present. The Firebase step runs only when
     * the account has an email, because the provider lookup needs it.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            val authCredential = GoogleAuthProvider.getCredential(account.idToken, null)
            if (account.displayName != null){
                val name = account.displayName.toString()
                SharedPrefData.getInstance().setName(name)
            }
            if (account.email != null){
                val email = account.email.toString()
                SharedPrefData.getInstance().setEmail(email)
                firebaseAuthWithGoogle(authCredential, email)
            }
        } catch (e: ApiException) {
            loader.dismiss()
            Log.w("SignInGoogle", "signInResult:failed code=" + e.statusCode)
            updateUI(null)
        }
    }

    private fun updateUI(account: GoogleSignInAccount?) {

    }


    /**
     * Records the pending provider and credential, then shows the email-in-use popup, whose text
     * names the provider passed in. The user's choice arrives in onYes or onNo.
     */
    private fun loginwithOldProvider(provide: String, token: AuthCredential) {
        cases = provide
        globalAuthcredentials = token
        val confirm: String = if (provide == "google") {
            resources.getString(R.string.google_account_exist)
        } else {
            resources.getString(R.string.facebook_account_exist)
        }
        alertdialog.openPopup(ApplicationController.email_in_use, confirm, resources.getString(R.string.cancel), resources.getString(R.string.continue_))
    }

    /**
     * Chooses between plain sign-in, linking and asking the user. Example: a Google sign-in for an
     * email registered only with Facebook finds facebook.com but not google.com, so the Google
     * credential is parked and the popup asks for Facebook. An email with no methods goes to
     * signInFirebase, and so does one with Google when no Google sign-in was requested.
     */
    private fun firebaseAuthWithGoogle(authCredential: AuthCredential, email: String) {
        mAuth?.apply {
            this.fetchSignInMethodsForEmail(email)?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val signInMethods = task.result.signInMethods
                    Log.e("provide01", signInMethods.toString())
                    if (signInMethods?.size!! >= 1) {
                        if (signInMethods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                            // cases is "google" here after a Facebook attempt asked for Google, so
                            // globalAuthcredentials then holds the Facebook credential to link.
                            if (cases.equals("google", ignoreCase = true)) {
                                linkTwoAccounts(globalAuthcredentials, authCredential)
                            } else {                              signInFirebase(authCredential)
                            }
                        } else if (signInMethods.contains(FacebookAuthProvider.PROVIDER_ID)) {
                            cases = "facebook"
                            globalAuthcredentials = authCredential
                            loginwithOldProvider("facebook", authCredential)
                        }
                    } else{                        signInFirebase(authCredential)
                    }
                } else {
                    loader.dismiss()
                }
            }

        }
    }

    /**
     * Signs in with the credential of the provider the account already has, then links the pending
     * credential to that user. A failed sign-in closes the loader.
     */
    private fun linkTwoAccounts(pending: AuthCredential?, newcredential: AuthCredential) {
        mAuth!!.signInWithCredential(newcredential).addOnCompleteListener(requireActivity()){ task ->
            if (task.isSuccessful) {
                // Attach the pending provider's credential to the signed-in user
                if (pending != null) {
                    linkWithCredendials(pending)
                }
            } else {
                loader.dismiss()
            }
        }

    }

    /**
     * After linking, one Firebase user carries both providers, and checkUserProfile with its uid
     * drives the navigation in setObservers. A failure shows its message and closes the loader.
     * The try catches exceptions thrown while setting up the call, such as one from a null
     * currentUser.
     */
    private fun linkWithCredendials(pending: AuthCredential) {
        try {
            mAuth!!.currentUser!!.linkWithCredential(pending)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    viewModel.checkUserProfile(FirebaseAuth.getInstance().uid!!)
                }
            }.addOnFailureListener {
                Toast.makeText(requireContext() , it.message, Toast.LENGTH_SHORT).show()
                loader.dismiss()
            }
        } catch (e: Exception) {
            Log .e("Auth Exception", e.message!!)
        }
    }

    /**
     * Signs in with the credential, then deletes that Firebase user; once the deletion succeeds it
     * restarts at LoginActivity with a cleared task. A failed sign-in closes the loader and logs
     * the exception.
     */
    private fun signInFirebase(authCredential: AuthCredential) {
        mAuth!!.signInWithCredential(authCredential)
                .addOnCompleteListener(requireActivity()) {
                    if (it.isSuccessful) {
                        mAuth!!.currentUser!!.delete().addOnCompleteListener {
                            if (it.isSuccessful){
                                val intent = Intent(requireContext(), LoginActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                requireActivity().finish()
                            }
                        }
                    } else {
                        loader.dismiss()
                        Log.w("google", "signInWithCredential:failure", it.exception)
                    }
                }
    }

    /**
     * LoginManager was started with this fragment, so the Facebook result comes back here. It must
     * be passed to mCallbackManager to reach the callback registered in facebookLogin.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mCallbackManager!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Continues the flow after the email-in-use popup, with cases naming the provider to sign in
     * with. The lookup after that sign-in finds cases matching its own provider and links
     * globalAuthcredentials.
     */
    override fun onYes() {
        if (cases.equals("google", ignoreCase = true)) {
            if (Util.isInternetAvailable(requireContext())) {
                signInGoogle()
            }else{
                Toast.makeText(requireContext() , "Please connect to the internet and try again", Toast.LENGTH_SHORT).show()
            }

        } else if (cases.equals("facebook", ignoreCase = true)) {
            if (Util.isInternetAvailable(requireContext())) {
                facebookLogin()
            }else{
                Toast.makeText(requireContext() , "Please connect to the internet and try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Declining leaves cases and globalAuthcredentials set, so a later lookup that matches cases
     * still links the stored credential.
     */
    override fun onNo() {

    }

    /**
     * Mirrors firebaseAuthWithGoogle for Facebook. When Facebook is among the email's methods, it
     * links if Facebook was requested and otherwise signs in. When only Google is found, it parks
     * the Facebook credential and asks for Google. A failed lookup closes the loader.
     */
    private fun handleFacebookAccessToken(token: AccessToken, email: String) {
        val credential = FacebookAuthProvider.getCredential(token.token)

        mAuth!!.fetchSignInMethodsForEmail(email).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val signInMethods = task.result!!.signInMethods
                Log.e("provide01", signInMethods.toString())
                if (signInMethods?.size!! >= 1) {
                    if (signInMethods.contains(FacebookAuthProvider.PROVIDER_ID)) {
                        // Example: a Google sign-in for a Facebook-only email set cases to
                        // "facebook" and parked the Google credential. After onYes the Facebook
                        // lookup lands here, and linkTwoAccounts signs in with Facebook and links
                        // Google.
                        if (cases.equals("facebook", ignoreCase = true)) {
                            linkTwoAccounts(globalAuthcredentials, credential)
                        } else{
                            signInFirebase(credential)
                        }
                    } else if (signInMethods.contains(GoogleAuthProvider.PROVIDER_ID)) {
                        cases = "google"
                        globalAuthcredentials = credential
                        loginwithOldProvider("google", credential)
                    }
                }else {
                    signInFirebase(credential)
                }
            }else {
                loader.dismiss()
                Log.e("provide else", "Error getting sign in methods for user", task.exception)
            }
        }

    }

    /**
     * Logs out of Facebook and Firebase before requesting public_profile and email, then shows the
     * loader and registers the callback. Registration runs in this same call, so it is in place
     * before onActivityResult can deliver the login result.
     */
    private fun facebookLogin() {
        LoginManager.getInstance().logOut()
        FirebaseAuth.getInstance().signOut()
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        loader.show()
        LoginManager.getInstance().registerCallback(
                mCallbackManager ,
                object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The email field is needed for the provider lookup. If the response has no
                    // email or name, getString throws JSONException: the loader closes and a toast
                    // tells the user.
                    val request = GraphRequest.newMeRequest(result.accessToken) { `object`, response ->
                        Log.i("FB_Success", "onCompleted: response: $response")
                        try {
                            val email = `object`!!.getString("email")
                            val name = `object`.getString("name")
                            SharedPrefData.getInstance().setName(name)
                            SharedPrefData.getInstance().setEmail(email)
                            handleFacebookAccessToken(result.accessToken, email)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            Log.i("Fb_exception", "onCompleted: JSON exception")
                            Toast.makeText(requireContext() , e.message, Toast.LENGTH_LONG).show()
                            loader.dismiss()
                        }
                    }
                    // More fields are requested, but only name and email are read from the
                    // response.
                    val parameters = Bundle()
                    parameters.putString(
                            "fields",
                            "id,name,email,gender,birthday"
                    )
                    request.parameters = parameters
                    request.executeAsync()
                }

                // Both cancel and error close the loader shown at the start of facebookLogin and
                // show a toast, so the user can press a provider button again.
                override fun onCancel() {
                    Toast.makeText(requireContext() , "Login Cancel", Toast.LENGTH_LONG).show()
                    loader.dismiss()
                }

                override fun onError(exception: FacebookException) {
                    Toast.makeText(requireContext() , exception.message, Toast.LENGTH_LONG).show()
                    loader.dismiss()
                }
            })
    }

}
