/*
 * Feeds a ViewPager with slides, one per SliderImages entry, each showing a heading, detail text,
 * an emoji image and a main image. instantiateItem inflates and fills a page, adds it to the
 * container and returns the page view itself as the key. isViewFromObject matches pages by that
 * view, and destroyItem removes it again. No pager state is saved or restored.
 */
package com.dalronia.kharchabook.views.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.dalronia.kharchabook.R
import com.dalronia.kharchabook.models.SliderImages
import com.dalronia.kharchabook.views.activities.BoardingActivity

class SlidingImageAdapter(private val context: BoardingActivity, private val IMAGES: ArrayList<SliderImages>):PagerAdapter() {
    private val inflater: LayoutInflater= LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return IMAGES.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        // The layout is inflated with attachToRoot false, so the page is added to the container
        // explicitly below, at index 0.
        val imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false)!!
        val tvDetail: TextView = imageLayout.findViewById(R.id.tvDetail)
        val ivMain: ImageView = imageLayout.findViewById(R.id.ivMain)
        val tvHeading: TextView = imageLayout.findViewById(R.id.tvHeading)
        val ivEmoji:ImageView = imageLayout.findViewById(R.id.ivEmoji)


        tvDetail.text = IMAGES[position].detail
        tvHeading.text = IMAGES[position].heading
        ivEmoji.setImageResource(IMAGES[position].emoji)
        ivMain.setImageResource(IMAGES[position].images)

        view.addView(imageLayout, 0)
        return imageLayout
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}

    override fun saveState(): Parcelable? {
        return null
    }
}
