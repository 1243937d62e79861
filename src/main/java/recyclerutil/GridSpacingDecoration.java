package recyclerutil;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts an equal 4dp gap on every side of each grid cell. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public GridSpacingDecoration(Context context) {
        space = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
