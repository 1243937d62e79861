package chartmodel;

/** A point of a chart, in view coordinates. */
public class ChartPoint {
    public float x;
    public float y;

    public ChartPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
