/*
 * Mutable set of UI styling values: a ColorStateList, selected and unselected icon drawables,
 * header and link drawables, a nullable selected colour and a link background colour. Each stays
 * null or zero until assigned.
 */
package com.dalronia.kharchabook.models

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
class Themes {
    var colorStateList: ColorStateList? = null
    var selectedOverViewIcon: Drawable? = null
    var unSelectedOverViewIcon: Drawable? = null
    var selectedListViewIcon: Drawable? = null
    var unSelectedListViewIcon: Drawable? = null
    var headerImageDrawable: Drawable? = null
    var linkIcon: Drawable? = null
    var selectedOverViewColor: Int? = null
    var linkBackgroundColor: Int = 0
}
