package f.d.a.b.a;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BaseQuickAdapter under its short name: one layout per item, a(holder, item) binds it; works on the very list given. */
public abstract class a extends RecyclerView.Adapter {
    private final int layoutRes;
    private List<?> items;

    public a(int layoutRes, List<?> data) {
        this.layoutRes = layoutRes;
        items = data != null ? data : new ArrayList<>();
    }

    /** Binds one item to the views of its holder. */
    public abstract void a(BaseViewHolder holder, Object item);

    /** Replaces the data with this very list and shows it. */
    public void e(List<?> data) {
        items = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Only the items count; BaseQuickAdapter also counts its header, footer, empty and
        // load-more views when they are set.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a((BaseViewHolder) holder, items.get(position));
    }
}
