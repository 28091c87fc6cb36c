package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a pie chart's data set (see charts.PieChart for why the real library isn't used):
 * the slices' entries, their colours (reused in turn when fewer than the entries) and the slice
 * text size in dp.
 */
public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize = 13f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.isEmpty() ? 0xFF8CEAFF : colors.get(index % colors.size());
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
