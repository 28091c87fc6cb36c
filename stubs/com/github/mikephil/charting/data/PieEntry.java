package com.github.mikephil.charting.data;

/** Stand-in for a pie slice's entry (see charts.PieChart for why the real library isn't used). */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
