package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for AndroidX's RecyclerView: a scrolling list of rows of span cells, all built at once; a nested one lays out whole. */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private int spanCount = 1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager layout) {
        spanCount = layout.spanCount;
        layoutRows();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.attached = null;
        }
        this.adapter = adapter;
        // A null adapter throws NullPointerException here, whereas AndroidX accepts
        // setAdapter(null) to clear the list.
        adapter.attached = this;
        dataSetChanged();
    }

    void dataSetChanged() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        // Every item gets its own view holder, created and bound at once; AndroidX creates holders
        // only for visible rows and recycles them.
        for (int p = 0; adapter != null && p < adapter.getItemCount(); p++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            holders.add(holder);
            bind(holder, p);
        }
        layoutRows();
    }

    void itemRemoved(int position) {
        holders.remove(position).position = NO_POSITION;
        for (int p = position; p < holders.size(); p++) {
            holders.get(p).position = p;
        }
        layoutRows();
    }

    void itemRangeChanged(int start, int count) {
        for (int p = start; p < start + count && p < holders.size(); p++) {
            // Rebinding happens at once here; AndroidX rebinds changed items on its next layout
            // pass.
            bind(holders.get(p), p);
        }
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** Puts the item views into rows of spanCount equal cells; a short last row keeps the cell width. */
    private void layoutRows() {
        for (ViewHolder holder : holders) {
            if (holder.itemView.getParent() instanceof ViewGroup parent) {
                parent.removeView(holder.itemView);
            }
        }
        rows.removeAllViews();
        LinearLayout row = null;
        for (int p = 0; p < holders.size(); p++) {
            if (p % spanCount == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spanCount);
                rows.addView(row);
            }
            View view = holders.get(p).itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            row.addView(view, new LinearLayout.LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Makes and binds the item views, and tells the list of changes to its items. */
    public abstract static class Adapter {
        RecyclerView attached;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public final void notifyDataSetChanged() {
            if (attached != null) attached.dataSetChanged();
        }

        /** Drops the item's view; the views after it move up one position. */
        public final void notifyItemRemoved(int position) {
            if (attached != null) attached.itemRemoved(position);
        }

        /** Binds the items in the range again. */
        public final void notifyItemRangeChanged(int start, int count) {
            if (attached != null) attached.itemRangeChanged(start, count);
        }
    }

    /** One item's view and its current position, NO_POSITION once it no longer shows an item. */
    public static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }
}
