/*
 * Opens a PhotoDisplayDialog for an album entry when its thumbnail is tapped, passing the
 * adapter's context and the entry's file path.
 */
package app.photo.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.bean.ImageData;

import app.dialog.PhotoDisplayDialog;

public class PreviewClickListener implements View.OnClickListener {

    public final PhotoAlbumAdapter adapter;
    public final BaseViewHolder holder;
    public final ImageData imageData;

    public PreviewClickListener(PhotoAlbumAdapter adapter, BaseViewHolder holder, ImageData imageData) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every tap, so each tap shows its own dialog.
        new PhotoDisplayDialog(adapter.context, imageData.getPath()).show();
    }

}
