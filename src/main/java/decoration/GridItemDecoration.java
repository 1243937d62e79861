package decoration;

import android.content.Context;

import recyclerutil.GridSpacingDecoration;

/** The same spacing as {@link GridSpacingDecoration}, under the name VideoActivity uses. */
public class GridItemDecoration extends GridSpacingDecoration {
    public GridItemDecoration(Context context) {
        super(context);
    }
}
