/*
 * Draws each visible point set as a straight polyline or a smoothed cubic curve, and builds square
 * hit regions around every point. The nested ChartPaints holder is filled in onAttachedToWindow
 * and has its line, dot and fill-stroke paints set to null in onDetachedFromWindow. drawData
 * recolours the shared linePaint for each set, so it needs onAttachedToWindow to have run first.
 * clampIndex keeps neighbour lookups inside the point list while the curve is built.
 */
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;

import com.zalterex.screenmirroring.R;

import chartbase.BaseChartView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Line chart's custom component.
 */
public class LineChartView extends BaseChartView {

    /**
     * Holds the paints shared by every set. They are created in onAttachedToWindow, and drawData
     * resets linePaint's colour, width and alpha for each set.
     */
    public class ChartPaints {
        public Paint linePaint;
        public Paint dotPaint;
        public Paint fillStrokePaint;
        public Paint strokePaint;
    }

    public final ChartPaints paints;
    /**
     * Half the side of the square hit region built around each point, in pixels, read from a
     * dimension resource.
     */
    public float dotRegionRadius;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(BaseChartView.Orientation.VERTICAL);
        context.getTheme().obtainStyledAttributes(attrs, chartstyle.ChartStyleable.ATTRS, 0, 0).recycle();

        paints = new ChartPaints();
        dotRegionRadius = getResources().getDimension(R.dimen.dot_region_radius);
    }

    /**
     * Returns one region list per set, in the same order as the sets and their points, so
     * regions.get(i).get(j) belongs to point j of set i. The int casts truncate: a point at
     * (100.7, 50.2) with radius 10 gives the region (90, 40, 110, 60).
     */
    @Override
    public ArrayList<ArrayList<Region>> computeRegions(ArrayList<chartmodel.PointSet> chartSets) {
        ArrayList<ArrayList<Region>> entriesRegions = new ArrayList<>(chartSets.size());

        for (chartmodel.PointSet set : chartSets) {
             ArrayList<Region> regions = new ArrayList<>(set.size());

             for (chartmodel.ChartPoint data : set.points) {
                 float x = data.x;
                 float y = data.y;

                 float limit = dotRegionRadius;

                 Region region = new Region(
                                         (int) (x - limit), (int) (y - limit),
                                         (int) (x + limit), (int) (y + limit));

                 regions.add(region);
             }

             entriesRegions.add(regions);
        }

        return entriesRegions;
    }

    @Override
    public void drawData(Canvas canvas, ArrayList<chartmodel.PointSet> chartSets) {
        for (chartmodel.PointSet data: chartSets) {
            chartmodel.LineSet set = (chartmodel.LineSet) data;
            if (set.visible) {
                paints.linePaint.setColor(set.color);
                paints.linePaint.setStrokeWidth(set.thickness);
                paints.linePaint.setAlpha((int) (255 * set.alpha));
                // set.alpha is a 0..1 fraction scaled to 0..255, and shadowColor holds alpha, red,
                // green and blue in that order. The shadow alpha is the smaller of the line alpha
                // and shadowColor[0]: alpha 0.5 gives 127, so a shadow alpha of 200 becomes 127.
                int alpha = (int) (255 * set.alpha) >= set.shadowColor[0] ? set.shadowColor[0] : (int) (255 * set.alpha);
                paints.linePaint.setShadowLayer(0, 0, 0, Color.argb(alpha, set.shadowColor[1], set.shadowColor[2], set.shadowColor[3]));
                // linePaint is reused for every set, so any path effect left from an earlier draw
                // is cleared here.
                paints.linePaint.setPathEffect(null);

                // Straight mode moves to the first point and draws a line to each later point.
                if (!set.smooth) {
                    float baseValueY = getInnerChartBottom();
                    Path path = new Path();
                    Path shadowPath = new Path();

                    for (int i = 0, size = set.size(); i < size; ++i) {
                        float valueX = set.getPoint(i).x;
                        float valueY = set.getPoint(i).y;
                        if (valueY < baseValueY) baseValueY = valueY;

                        if (i == 0) {
                            path.moveTo(valueX, valueY);
                            shadowPath.moveTo(valueX, valueY);
                        } else {
                            path.lineTo(valueX, valueY);
                            shadowPath.lineTo(valueX, valueY);
                        }
                    }

                    canvas.drawPath(path, paints.linePaint);
                } else {
                    // Smooth mode starts at point 0, then adds one cubic segment from each point i
                    // to point i + 1.
                    float baseValueY = getInnerChartBottom();
                    Path path = new Path();
                    path.moveTo(set.getPoint(0).x, set.getPoint(0).y);
                    Path shadowPath = new Path();
                    shadowPath.moveTo(set.getPoint(0).x, set.getPoint(0).y);

                    for (int i = 0, size = set.size(); i < size - 1; ++i) {
                        float x0 = set.getPoint(i).x;
                        float y0 = set.getPoint(i).y;
                        if (y0 < baseValueY) baseValueY = y0;

                        float x1 = set.getPoint(i + 1).x;
                        float y1 = set.getPoint(i + 1).y;

                        // Each control point is offset by 15% of the chord between the segment's
                        // neighbours, and clampIndex makes the outer neighbours of the end
                        // segments the endpoints themselves. With x values 0, 10, 20 at i = 0:
                        // deltaX0 = 10 - 0 = 10, so controlX1 = 1.5; deltaX1 = 20 - 0 = 20, so
                        // controlX2 = 10 - 3 = 7.
                        float curveVal = 0.15f;
                        float deltaX0 = x1 - set.getPoint(clampIndex(set.size(), i - 1)).x;
                        float deltaY0 = y1 - set.getPoint(clampIndex(set.size(), i - 1)).y;
                        float deltaX1 = set.getPoint(clampIndex(set.size(), i + 2)).x - x0;
                        float deltaY1 = set.getPoint(clampIndex(set.size(), i + 2)).y - y0;

                        float controlX1 = x0 + deltaX0 * curveVal;
                        float controlY1 = y0 + deltaY0 * curveVal;
                        float controlX2 = x1 - deltaX1 * curveVal;
                        float controlY2 = y1 - deltaY1 * curveVal;

                        path.cubicTo(controlX1, controlY1, controlX2, controlY2, x1, y1);
                        shadowPath.cubicTo(controlX1, controlY1, controlX2, controlY2, x1, y1);
                    }

                    canvas.drawPath(path, paints.linePaint);
                }

                // Every point of a line set is expected to be a dot
                for (int i = 0, size = set.size(); i < size; ++i) {
                    Objects.requireNonNull((chartmodel.DotPoint) set.getPoint(i));
                }
            }
        }
    }

    /**
     * Pins index into 0..size-1. For size 5, -1 gives 0 and 6 gives 4. For size 0, a non-negative
     * index gives -1, because the upper check runs first.
     */
    public static int clampIndex(int size, int index) {
        if (index > size - 1) {
            return size - 1;
        } else if (index < 0) {
            return 0;
        } else {
            return index;
        }
    }

    /**
     * Paints are built here rather than in the constructor. drawData dereferences linePaint, so
     * drawing before attach would fail. linePaint uses STROKE so that paths are outlined, not
     * filled.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        paints.fillStrokePaint = new Paint();
        paints.fillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        paints.fillStrokePaint.setAntiAlias(true);
        paints.strokePaint = new Paint();
        paints.strokePaint.setStyle(Paint.Style.STROKE);
        paints.strokePaint.setAntiAlias(true);
        paints.linePaint = new Paint();
        paints.linePaint.setStyle(Paint.Style.STROKE);
        paints.linePaint.setAntiAlias(true);
        paints.dotPaint = new Paint();
        paints.dotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * These paint references are dropped on detach and rebuilt on the next attach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paints.linePaint = null;
        paints.dotPaint = null;
        paints.fillStrokePaint = null;
    }
}
