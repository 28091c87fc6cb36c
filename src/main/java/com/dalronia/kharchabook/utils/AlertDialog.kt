/*
 * Shows a non-cancelable dialog in the app's AlertDialogTheme, dismisses it on a button press and
 * then calls the caller's PopupAction for that button.
 */
package com.dalronia.kharchabook.utils

import android.content.Context
import android.content.DialogInterface
import com.dalronia.kharchabook.R

class AlertDialog(private val context: Context, private val popupAction: PopupAction) {

    fun openPopup(heading: String?, message: String?, button1: String?, button2: String?){
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialog.dismiss()
                    popupAction.onYes()
                }
                DialogInterface.BUTTON_NEGATIVE -> {
                    dialog.dismiss()
                    popupAction.onNo()
                }
            }
        }

        val builder = android.app.AlertDialog.Builder(context,R.style.AlertDialogTheme)
        builder.setTitle(heading)
            .setMessage(message)
        // The second label goes on the positive button, which calls onYes; the first goes on the
        // negative button, which calls onNo.
        builder.setPositiveButton(button2, dialogClickListener)
        // The update prompt offers no way to decline
        if(heading!="Kharcha Book Update"){
            builder.setNegativeButton(button1, dialogClickListener)
        }

        // Back presses and outside touches cannot close the dialog, so a button press is the only
        // way out.
        builder.setCancelable(false)
        builder.show()
    }

    interface PopupAction{
        fun onYes()
        fun onNo()
    }
}
