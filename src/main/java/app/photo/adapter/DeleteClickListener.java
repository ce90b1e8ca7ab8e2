/*
 * Removes one album entry when its delete button is tapped. The file behind the entry is deleted
 * from storage, and the row is taken out of the adapter's list with matching change notifications.
 */
package app.photo.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.bean.ImageData;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final PhotoAlbumAdapter adapter;
    public final BaseViewHolder holder;
    public final ImageData imageData;

    public DeleteClickListener(PhotoAlbumAdapter adapter, BaseViewHolder holder, ImageData imageData) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position means the row is no longer bound to an adapter slot, so neither the
        // file nor the list is touched.
        if (position < 0) {
            return;
        }

        String path = imageData.getPath();
        File file = new File(path);

        if (file.isDirectory()) {
            f.d.a.a.b(file);
        }

        if (file.exists() && file.isFile()) {
            file.delete();
        }

        adapter.images.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down by one. For example, removing position 2 of 6
        // leaves 5 items and refreshes 3 rows starting at 2.
        adapter.notifyItemRangeChanged(position, adapter.images.size() - position);
    }


}
