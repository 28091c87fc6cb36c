package com.github.mikephil.charting.data;

/**
 * Stand-in for a pie chart's data (see charts.PieChart for why the real library isn't used): one
 * data set and whether the slices' values are drawn.
 */
public class PieData {

    private final PieDataSet dataSet;
    private boolean drawValues = true;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
