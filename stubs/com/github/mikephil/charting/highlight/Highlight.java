package com.github.mikephil.charting.highlight;

/**
 * Stand-in for a selected value (see charts.PieChart for why the real library isn't used): for a
 * pie, x is the slice's index.
 */
public class Highlight {

    private final float x;

    public Highlight(float x) {
        this.x = x;
    }

    public float getX() {
        return x;
    }
}
