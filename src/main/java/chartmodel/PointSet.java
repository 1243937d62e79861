package chartmodel;

import java.util.ArrayList;

/** The points of one chart set, in order. */
public class PointSet {
    public final ArrayList<ChartPoint> points = new ArrayList<>();

    public int size() {
        return points.size();
    }

    public ChartPoint getPoint(int index) {
        return points.get(index);
    }

    public void addPoint(ChartPoint point) {
        points.add(point);
    }
}
