package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart's legend (see charts.PieChart for why the real library isn't used):
 * whether it is on is kept, but the plain chart draws no legend, so its placement is dropped.
 */
public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawInside(boolean drawInside) {
    }
}
