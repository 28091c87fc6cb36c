/*
 * Serializable category record pairing a title with icon, colour and icon name values.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Category : Serializable {
    var title: String = ""
    var icon: Int = 0
    var colorCode: Int = 0
    var iconName: String = ""
}
