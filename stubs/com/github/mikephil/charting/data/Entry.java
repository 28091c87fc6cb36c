package com.github.mikephil.charting.data;

/** Stand-in for a chart entry (see charts.PieChart for why the real library isn't used): its value. */
public class Entry {

    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
