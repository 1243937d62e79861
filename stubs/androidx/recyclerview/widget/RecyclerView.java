// Stand-in for androidx RecyclerView: a vertical ScrollView over a GridLayout that holds one cell per item (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * Builds one cell per item at once, unlike androidx, which extends ViewGroup, creates only visible
 * cells and recycles them.
 */
public class RecyclerView extends ScrollView {
    private final GridLayout grid;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private Adapter<?> adapter;
    private int spanCount = 1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Takes only a GridLayoutManager; androidx accepts any LayoutManager.
     */
    public void setLayoutManager(GridLayoutManager layout) {
        spanCount = layout.spanCount;
        bind();
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        adapter.observable.views.add(this);
        bind();
    }

    /** Adds an item decoration. */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        bind();
    }

    /** Rebuilds every cell from the adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void bind() {
        grid.removeAllViews();
        grid.setColumnCount(spanCount);
        if (adapter == null) {
            return;
        }
        Adapter a = adapter;
        for (int position = 0; position < a.getItemCount(); position++) {
            // View type is always 0 here; androidx asks the adapter's getItemViewType.
            ViewHolder holder = a.onCreateViewHolder(grid, 0);
            a.onBindViewHolder(holder, position);
            Rect margins = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect offsets = new Rect();
                decoration.getItemOffsets(offsets, holder.itemView, this, state);
                margins.left += offsets.left;
                margins.top += offsets.top;
                margins.right += offsets.right;
                margins.bottom += offsets.bottom;
            }
            // Column is position % spanCount with weight 1 and width 0, so columns share the width
            // evenly; offsets become margins.
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(position % spanCount, 1f));
            params.width = 0;
            params.setMargins(margins.left, margins.top, margins.right, margins.bottom);
            grid.addView(holder.itemView, params);
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    /** The RecyclerViews showing one adapter. */
    public static class AdapterDataObservable {
        private final ArrayList<RecyclerView> views = new ArrayList<>();

        /** Tells every RecyclerView showing the adapter to rebind. */
        public void notifyChanged() {
            for (RecyclerView view : views) {
                view.bind();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public static abstract class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
