/*
 * Static pass-through helpers, each wrapping exactly one call and keeping no state between calls,
 * so they can be used in any order. Four return new builders, for ad-services measurement source
 * and trigger registration requests, a topics request, and a WebView tracing config. Two forward
 * styleable attribute data to a RecyclerView or a ViewPager2, and three take no arguments and do
 * nothing.
 */
package androidx.tracing;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.adservices.topics.GetTopicsRequest;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.TracingConfig;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

//D8 ApiModelling Generated
public final /* synthetic */ class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * The list and URI go to the builder unchanged, with no checks made here.
     */
    public static /* synthetic */ WebSourceRegistrationRequest.Builder m(List list, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(list, uri);
    }

    /**
     * Same shape as the list-and-URI m, but it yields a trigger registration builder instead of a
     * source one.
     */
    public static /* synthetic */ WebTriggerRegistrationRequest.Builder m_2(List list, Uri uri) {
        return new WebTriggerRegistrationRequest.Builder(list, uri);
    }

    public static /* synthetic */ GetTopicsRequest.Builder m() {
        return new GetTopicsRequest.Builder();
    }

    public static /* synthetic */ TracingConfig.Builder m_3() {
        return new TracingConfig.Builder();
    }

    /**
     * Empty body, so calling it has no effect.
     */
    public static /* synthetic */ void m_4() {
    }

    /**
     * All six arguments reach the view in the same order, and nothing is returned.
     */
    public static /* synthetic */ void m(RecyclerView recyclerView, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        recyclerView.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    public static /* synthetic */ void m(ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i, int i2) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, i2);
    }

    /**
     * Like m_4, this does nothing when called.
     */
    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ void m$2() {
    }
}
