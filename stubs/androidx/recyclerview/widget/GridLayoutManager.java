// Stand-in for androidx GridLayoutManager: only carries the column count for RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
