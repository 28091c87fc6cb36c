/*
 * Lets the user delete their account after confirming in a dialog, handing the list of joined KBs
 * received through the intent to DeleteAccountViewModel.clearKbData. A loader dialog stays up
 * while the view model works, and two LiveData streams close it with different results:
 * progressDialogLiveData opens an AuthenticationDialog, and krCreatedStatusLiveData shows an
 * "Account deletion failed" toast. init registers these observers right after the click handlers,
 * so they exist before any deletion can start.
 */
package com.dalronia.kharchabook.views.activities

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.UserKBs
import com.dalronia.kharchabook.utils.AlertDialog
import com.dalronia.kharchabook.viewmodels.DeleteAccountViewModel
import com.dalronia.kharchabook.views.fragments.AuthenticationDialog
import com.dalronia.kharchabook.views.fragments.LoaderDialog

class DeleteAccountActivity : AppCompatActivity() {

    private var ivBack: ImageView? = null
    private var btnDelete: Button? = null
    /**
     * Stays null until the user confirms deletion, which is why the observers dismiss it through a
     * safe call.
     */
    private var loader: LoaderDialog? = null
    private var userJoinedKbsList: ArrayList<UserKBs> = ArrayList()
    private lateinit var deleteAccountViewModel: DeleteAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        // The list is set only when "kbsList" is passed. Without it, the list stays empty.
        if (intent.hasExtra("kbsList"))
            userJoinedKbsList = intent.extras?.getSerializable("kbsList") as ArrayList<UserKBs>
        deleteAccountViewModel = ViewModelProvider(this).get(DeleteAccountViewModel::class.java)
        init()
    }

    /**
     * Must run after setContentView, since findViewById only resolves views once the layout is
     * inflated.
     */
    fun init() {
        btnDelete = findViewById(R.id.btnDelete)
        ivBack = findViewById(R.id.ivBack)
        ivBack?.setOnClickListener {
            finish()
        }

        btnDelete?.setOnClickListener {
            AlertDialog(this, object : AlertDialog.PopupAction {
                override fun onYes() {
                    // A new loader is made on every confirmation, replacing the reference to any
                    // earlier one.
                    loader = LoaderDialog(this@DeleteAccountActivity)
                    loader?.show()
                    // Gets whatever list onCreate obtained, which may be empty.
                    deleteAccountViewModel.clearKbData(userJoinedKbsList)
                }

                override fun onNo() {
                }
            }).openPopup(
                "Delete Account",
                "Are you sure you want to delete your account?",
                "CANCEL",
                "DELETE"
            )
        }
        setObservers()
    }

    /**
     * Both observers are bound to this activity's lifecycle and stop when it is destroyed.
     */
    private fun setObservers() {
        deleteAccountViewModel.progressDialogLiveData.observe(this) {
            loader?.dismiss()
            val dialog = AuthenticationDialog()
            dialog.show(supportFragmentManager, dialog.tag)
        }
        deleteAccountViewModel.krCreatedStatusLiveData.observe(this) {
            loader?.dismiss()
            Toast.makeText(this, "Account deletion failed", Toast.LENGTH_SHORT).show()
        }
    }
}
