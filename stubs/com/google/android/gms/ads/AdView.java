package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the banner ad view: play-services-ads is not served here and there is no ad
 * service to load from. It is an empty view as wide as its ad size and with no height, as no ad
 * ever arrives; loadAd only logs the request.
 */
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void loadAd(AdRequest request) {
        Log.d("AdView", "loadAd: " + adUnitId + " (no ad service here)");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = adSize == null ? 0 : Math.round(adSize.getWidth() * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), 0);
    }
}
