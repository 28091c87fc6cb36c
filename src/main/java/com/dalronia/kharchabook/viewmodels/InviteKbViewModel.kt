/*
 * Only stores the application cast to ApplicationController, and that non-null cast throws
 * ClassCastException for any other application type.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application

import com.dalronia.kharchabook.ApplicationController

class InviteKbViewModel(application: Application):BaseViewModel(application) {
    var appController: ApplicationController? = null
    init {
        this.appController = application as ApplicationController
    }
}
