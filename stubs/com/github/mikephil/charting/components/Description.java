package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart's description (see charts.PieChart for why the real library isn't used):
 * its text is kept; the plain chart doesn't draw it.
 */
public class Description {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
