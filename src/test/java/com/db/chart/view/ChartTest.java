/*
 * Robolectric tests of LineChartView under native graphics. A recording Canvas captures every path
 * that drawData emits, and each expected outline is built by hand and compared point by point. The
 * tests also check the touch regions made by computeRegions and the index clamping that smoothing
 * relies on.
 */
package com.db.chart.view;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import chartmodel.DotPoint;
import chartmodel.LineSet;
import chartmodel.PointSet;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChartTest {
    private final LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication(), null);

    private static LineSet set(boolean smooth, float... xy) {
        LineSet s = new LineSet();
        s.smooth = smooth;
        for (int i = 0; i < xy.length; i += 2) s.addPoint(new DotPoint(xy[i], xy[i + 1]));
        return s;
    }

    /**
     * Each drawn path is copied, so the recording cannot change after the call. The helper
     * requires exactly one path, so drawing a hidden set, or drawing nothing, fails the test.
     */
    private Path drawn(LineSet... sets) {
        ArrayList<Path> paths = new ArrayList<>();
        chart.onAttachedToWindow();
        chart.drawData(new Canvas() {
            @Override
            public void drawPath(Path p, Paint paint) {
                paths.add(new Path(p));
            }
        }, new ArrayList<PointSet>(Arrays.asList(sets)));
        assertEquals(1, paths.size());
        return paths.get(0);
    }

    /** drawData: a straight set is drawn with moveTo/lineTo through its points; an invisible set is skipped. */
    @Test
    public void straightLine() {
        LineSet hidden = set(false, 5, 5, 50, 50);
        hidden.visible = false;
        Path p = new Path();
        p.moveTo(0, 0);
        p.lineTo(10, 10);
        p.lineTo(20, 0);
        // Path.approximate turns each outline into fraction, x and y triples within 0.5 px. A
        // delta of 0 requires the two outlines to match exactly.
        assertArrayEquals(p.approximate(0.5f), drawn(hidden, set(false, 0, 0, 10, 10, 20, 0)).approximate(0.5f), 0);
    }

    /** drawData: a smooth set uses cubics whose control points follow the 0.15 rule with clamped neighbours. */
    @Test
    public void smoothLine() {
        Path p = new Path();
        p.moveTo(0, 0);
        // The expected controls use the 0.15 rule on (0,0), (10,10) and (20,0). For the first
        // segment, c1 is p0 + 0.15·(p1 − p0, where the index −1 is clamped to 0), giving (1.5,
        // 1.5). Its c2 is p1 − 0.15·(p2 − p0), giving (7, 10). For the second segment, c1 is (10,
        // 10) + 0.15·(20, −0) = (13, 10). Its c2 is p2 − 0.15·(p2 − p1), where index 3 is clamped
        // to 2, giving (18.5, 1.5).
        p.cubicTo(1.5f, 1.5f, 7, 10, 10, 10);
        p.cubicTo(13, 10, 18.5f, 1.5f, 20, 0);
        assertArrayEquals(p.approximate(0.5f), drawn(set(true, 0, 0, 10, 10, 20, 0)).approximate(0.5f), 0);
    }

    /** computeRegions: a square of side 2 * dotRegionRadius around each point, int-truncated, per set. */
    @Test
    public void regions() {
        chart.dotRegionRadius = 10;
        ArrayList<ArrayList<Region>> r = chart.computeRegions(new ArrayList<PointSet>(
                Arrays.asList(set(false, 100.6f, 40.2f, 5.5f, 5.5f), set(false, 0, 0))));
        assertEquals(new Rect(90, 30, 110, 50), r.get(0).get(0).getBounds());
        // For the point (5.5, 5.5) with radius 10, the edges are −4.5 and 15.5. Truncating toward
        // zero gives −4 and 15. For (100.6, 40.2), the edges 90.6, 110.6, 30.2 and 50.2 become 90,
        // 110, 30 and 50.
        assertEquals(new Rect(-4, -4, 15, 15), r.get(0).get(1).getBounds());
        assertEquals(new Rect(-10, -10, 10, 10), r.get(1).get(0).getBounds());
    }

    /** clampIndex pins indexes below 0 to 0 and past the end to size - 1. */
    @Test
    public void clampIndex() {
        assertEquals(0, LineChartView.clampIndex(5, -1));
        assertEquals(2, LineChartView.clampIndex(5, 2));
        assertEquals(4, LineChartView.clampIndex(5, 5));
    }
}
