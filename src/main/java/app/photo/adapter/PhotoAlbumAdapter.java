/*
 * Binds each ImageData in the album list to a row with a thumbnail, a delete button and a share
 * button. Each bind attaches new listeners. Delete removes the file and the row, share goes to
 * ShareClickListener, and a tap on the thumbnail opens a preview dialog. The images field refers
 * to the same list passed to the base class, and DeleteClickListener edits that list by position.
 */
package app.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;

import f.c.a.i_2;
import f.c.a.m.u.k_2;
import f.c.a.m.w.c.m;

import java.util.List;

public class PhotoAlbumAdapter extends f.d.a.b.a.a {

    public String tag = "ALEX_PhotoAlbumAdapter";
    public Context context;
    public List<ImageData> images;

    public PhotoAlbumAdapter(Context context, List<ImageData> data) {
        super(R.layout.adapter_photo_album_item, data);
        this.context = context;
        this.images = data;
    }

    @Override
    public void a(BaseViewHolder holder, Object item) {
        ImageData imageData = (ImageData) item;
        ImageView img = holder.getView(R.id.img);
        ImageView btnDel = holder.getView(R.id.btn_del);
        ImageView btnShare = holder.getView(R.id.btn_share);

        i_2 requestManager = f.c.a.b.d(context);
        new f.c.a.h_2(requestManager.m, requestManager, Drawable.class, requestManager.n).x(imageData.getPath())
                .a(new f.c.a.q.f_2().g(100,100).d(k_2.a_4).j(m.f_3, f.c.a.m.b.PREFER_RGB_565)
                        .j(f.c.a.m.w.g.i_2.a, f.c.a.m.b.PREFER_RGB_565)).z(0.8f).w(img);

        // Listeners receive the holder rather than a fixed index, so they read the row's position
        // when clicked, after earlier deletions have shifted rows.
        btnDel.setOnClickListener(new DeleteClickListener(this, holder, imageData));
        btnShare.setOnClickListener(new ShareClickListener(this, holder, imageData));
        img.setOnClickListener(new PreviewClickListener(this, holder, imageData));
    }


}
