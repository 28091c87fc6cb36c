/*
 * Immutable holder of image and emoji integers plus heading and detail text.
 */
package com.dalronia.kharchabook.models

import androidx.annotation.Keep

@Keep
class SliderImages(val images: Int, val detail: String, val heading: String,val emoji: Int)
