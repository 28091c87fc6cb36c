/*
 * A plain View standing in for the library's pie chart: onDraw sweeps each slice from
 * rotationAngle by its share of the total times phaseY, which animateY grows from 0 to 1, and
 * onTouchEvent maps an ACTION_UP to a slice index through sliceAt. Unlike the library, it draws no
 * legend, description or highlighted slice.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for the pie chart view: the charting library is not served here. A plain view that
 * keeps its data, colours and centre text, draws the slices as arcs from rotationAngle clockwise
 * with a hole of half the radius holding the centre text, and reports a tapped slice to the
 * listener (a tap outside the pie selects nothing). It doesn't spin by dragging, and draws no
 * legend or description.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();

    private PieData data;
    private OnChartValueSelectedListener listener;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float rotationAngle = 270f;
    private int holeColor = Color.WHITE;
    private float phaseY = 1f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        // This is only stored: dragging never spins this stub, whereas the library rotates the pie
        // by drag when rotation is enabled.
        rotationEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Grows the slices' sweep from nothing to full over the given time. */
    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing.interpolator);
        animator.addUpdateListener(a -> {
            phaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private float total() {
        PieDataSet set = data.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += set.getEntryForIndex(i).getValue();
        return total;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // With no data the library shows its no-data text instead, but this stub still draws the
        // hole and centre text below.
        if (data != null && total() > 0f) {
            PieDataSet set = data.getDataSet();
            float total = total();
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            float start = rotationAngle;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(set.getValueTextSize()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry entry = set.getEntryForIndex(i);
                float sweep = entry.getValue() / total * 360f * phaseY;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, start, sweep, true, paint);
                String text = (drawSliceText && entry.getLabel() != null ? entry.getLabel() : "")
                        + (data.isDrawValuesEnabled() ? " " + entry.getValue() : "");
                if (!text.trim().isEmpty()) {
                    double middle = Math.toRadians(start + sweep / 2f);
                    paint.setColor(Color.WHITE);
                    canvas.drawText(text.trim(), cx + (float) Math.cos(middle) * radius * 0.75f,
                            cy + (float) Math.sin(middle) * radius * 0.75f, paint);
                }
                start += sweep;
            }
        }
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius / 2f, paint);
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(centerTextSize));
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += lineHeight;
            }
        }
    }

    /** Index of the slice under (x, y), or -1 when the point is outside the pie. */
    private int sliceAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        if (Math.hypot(dx, dy) > Math.min(getWidth(), getHeight()) / 2f) return -1;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        PieDataSet set = data.getDataSet();
        float total = total();
        float end = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            end += set.getEntryForIndex(i).getValue() / total * 360f;
            if (angle < end) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!highlightPerTapEnabled || data == null || total() <= 0f) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = sliceAt(event.getX(), event.getY());
            if (listener != null) {
                if (index < 0) {
                    listener.onNothingSelected();
                } else {
                    // Tapping the already selected slice again still reports that slice here; the
                    // library deselects it and calls onNothingSelected instead.
                    PieEntry entry = data.getDataSet().getEntryForIndex(index);
                    listener.onValueSelected(entry, new Highlight(index));
                }
            }
            performClick();
        }
        return true;
    }
}
