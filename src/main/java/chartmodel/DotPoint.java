package chartmodel;

/** A point of a line chart. */
public class DotPoint extends ChartPoint {
    public DotPoint(float x, float y) {
        super(x, y);
    }
}
