package com.dalronia.kharchabook.views.fragments

import android.content.Context
import android.content.DialogInterface
import com.dalronia.kharchabook.R

/**
 * Shown for a rating of 1 to 3 stars instead of the store link: OK sends the rating as feedback,
 * Not now declines.
 */
class RateDialog(private val context: Context, private val popupAction: PopupAction) {

    fun show() {
        // Each button dismisses the dialog before calling back to popupAction.
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE)
                popupAction.okClick()
            else
                popupAction.notNow()
        }

        android.app.AlertDialog.Builder(context, R.style.AlertDialogTheme)
            .setTitle("Feedback")
            .setMessage("Sorry we fell short. Send your rating to us as feedback so we can do better?")
            .setPositiveButton("OK", dialogClickListener)
            .setNegativeButton("NOT NOW", dialogClickListener)
            .setCancelable(false)
            .show()
    }

    interface PopupAction {
        fun okClick()
        fun notNow()
    }
}
