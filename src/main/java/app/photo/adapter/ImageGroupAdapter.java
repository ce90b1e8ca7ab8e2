/*
 * Binds each ImageGroup as a row with its key as a heading and a nested four-column grid of the
 * group's images. Each bind builds a new ImageDataAdapter, gives it the group's list, and sets its
 * groupIndex to the row's adapter position. The row view is also tagged to mark whether it sits at
 * layout position 0.
 */
package app.photo.adapter;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageGroup;

import java.util.List;

public class ImageGroupAdapter extends f.d.a.b.a.a {

    public Context context;
    /**
     * Refers only to the grid adapter created by the most recent bind; earlier rows keep their own
     * adapters through their RecyclerViews.
     */
    public ImageDataAdapter imageAdapter;

    /**
     * Tag values stored on row views: 2 for the row at layout position 0, and 3 for every other
     * row.
     */
    public int firstItemTag = 2;
    public int otherItemTag = 3;

    public ImageGroupAdapter(Activity activity, List<ImageGroup> data) {
        super(R.layout.adapter_image_group, null);
        this.context = activity;
    }

    @Override
    public void a(BaseViewHolder helper, Object item) {
        ImageGroup group = (ImageGroup) item;
        helper.setText(R.id.tvGroupDate, group.getKey());
        imageAdapter = new ImageDataAdapter(context, null);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.e(group.getImageDataList());
        imageAdapter.groupIndex = helper.getAdapterPosition();

        if (helper.getLayoutPosition() == 0) {
            helper.itemView.setTag(this.firstItemTag);
        } else {
            helper.itemView.setTag(this.otherItemTag);
        }

        // The group key serves both as the visible heading and as the row's content description.
        helper.itemView.setContentDescription(group.getKey());
    }



}
