package chartbase;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import chartmodel.PointSet;

import java.util.ArrayList;

/** Base of the charts: keeps the sets, and on every draw lays them out into regions and draws them. */
public abstract class BaseChartView extends View {

    public enum Orientation { VERTICAL, HORIZONTAL }

    public final ArrayList<PointSet> data = new ArrayList<>();
    public Orientation orientation;
    /** Per set, one touch region per point, from the last draw. */
    public ArrayList<ArrayList<Region>> regions;

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /** The bottom of the drawing area. */
    public float getInnerChartBottom() {
        return getHeight() - getPaddingBottom();
    }

    public void addData(PointSet set) {
        data.add(set);
        invalidate();
    }

    public abstract ArrayList<ArrayList<Region>> computeRegions(ArrayList<PointSet> sets);

    public abstract void drawData(Canvas canvas, ArrayList<PointSet> sets);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        regions = computeRegions(data);
        drawData(canvas, data);
    }
}
