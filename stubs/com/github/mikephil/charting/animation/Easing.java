package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/** Stand-in for the chart's easing curves (see charts.PieChart for why the real library isn't used). */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad(t -> t < 0.5f ? 2f * t * t : 1f - (2f - 2f * t) * (2f - 2f * t) / 2f);

        public final TimeInterpolator interpolator;

        EasingOption(TimeInterpolator interpolator) {
            this.interpolator = interpolator;
        }
    }
}
