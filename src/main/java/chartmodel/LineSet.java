package chartmodel;

/** A set drawn as a line. Every point added must be a DotPoint (LineChartView checks when drawing). */
public class LineSet extends PointSet {
    public boolean visible = true;
    public int color;
    public float thickness;
    /** From 0 to 1. */
    public float alpha = 1;
    /** Alpha, red, green, blue. */
    public int[] shadowColor = {0, 0, 0, 0};
    /** Curved through the points rather than straight segments. */
    public boolean smooth;
}
