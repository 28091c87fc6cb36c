/*
 * Supplies the onboarding pager with its four slides. viewPagerImages reads each heading and
 * detail string from the given context's resources, pairs them with a mockup drawable and an emoji
 * drawable, and posts the finished list to sliderImagesLiveData for the view to observe.
 */
package com.dalronia.kharchabook.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dalronia.kharchabook.ApplicationController
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.SliderImages

class BoardingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The cast throws ClassCastException at construction if the Application is not an
     * ApplicationController, so this nullable field does not start out null.
     */
    var appController: ApplicationController? = application as ApplicationController
    var sliderImagesLiveData: MutableLiveData<ArrayList<SliderImages>> = MutableLiveData()

    /**
     * Builds the onboarding slides (image, detail, heading, emoji)
     * and posts them to the slider live data
     */
    fun viewPagerImages(context: Context) {
        val images: ArrayList<SliderImages> = ArrayList()

        var detail = context.resources.getString(R.string.boarding_1_detail)
        var heading = context.resources.getString(R.string.boarding_1_heading)

        // Slides are added in order 1 to 4. Each call builds a new list, so calling again replaces
        // the posted slides instead of appending to them.
        images.add(SliderImages(R.drawable.mockup1, detail, heading, R.drawable.ic_emoji1))

        detail = context.resources.getString(R.string.boarding_2_detail)
        heading = context.resources.getString(R.string.boarding_2_heading)

        images.add(SliderImages(R.drawable.mockup2, detail, heading, R.drawable.ic_emoji2))

        detail = context.resources.getString(R.string.boarding_3_detail)
        heading = context.resources.getString(R.string.boarding_3_heading)

        images.add(SliderImages(R.drawable.mockup3, detail, heading, R.drawable.ic_emoji3))

        detail = context.resources.getString(R.string.boarding_4_detail)
        heading = context.resources.getString(R.string.boarding_4_heading)

        images.add(SliderImages(R.drawable.mockup4, detail, heading, R.drawable.ic_emoji4))

        // posting images
        sliderImagesLiveData.postValue(images)
    }
}
