package com.dalronia.kharchabook.views.fragments

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.ProgressBar

/**
 * Modal spinner shown while a remote request runs. It cannot be cancelled by Back or an outside
 * tap; the caller dismisses it when the result arrives.
 */
class LoaderDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
