/*
 * Binds each ImageData to a grid cell showing its thumbnail, format and size text, a checkbox and
 * a selection mask. Each bind attaches fresh listeners to the checkbox and the image; both toggle
 * the item's selection and report it with groupIndex. The enclosing group adapter must therefore
 * set groupIndex for posted selections to name their group.
 */
package app.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;

import f.c.a.i_2;
import f.c.a.m.u.k_2;
import f.c.a.m.w.c.m;

import java.io.File;
import java.util.List;

public class ImageDataAdapter extends f.d.a.b.a.a {

    public Context context;
    /**
     * Stays -1 until ImageGroupAdapter assigns the adapter position of the group row hosting this
     * grid.
     */
    public int groupIndex = -1;

    public ImageDataAdapter(Context context, List<ImageData> data) {
        super(R.layout.adapter_image_data, null);
        this.context = context;
    }

    @Override
    public void a(BaseViewHolder holder, Object item) {
        ImageData imageData = (ImageData) item;
        ImageView imageView = holder.getView(R.id.imageView);
        ImageButton checkbox = holder.getView(R.id.checkbox);

        File file = new File(imageData.getPath());

        holder.setText(R.id.tvFileFormat, imageData.getExt());
        holder.setText(R.id.tvFileLength, imageData.getSize());

        i_2 requestManager = f.c.a.b.d(context);
        new f.c.a.h_2(requestManager.m, requestManager, Drawable.class, requestManager.n).x(imageData.getPath())
                .a(new f.c.a.q.f_2().g(100,100).d(k_2.a_4).j(m.f_3, f.c.a.m.b.PREFER_RGB_565)
                        .j(f.c.a.m.w.g.i_2.a, f.c.a.m.b.PREFER_RGB_565)).z(0.5f).w(imageView);


        // The drawable and the mask are set from the stored state on every bind, because a
        // recycled cell may still show another item's state.
        if (imageData.isSelected()) {
            checkbox.setImageDrawable(e.j.c.a.c(context, R.drawable.checkbox_selected));
        } else {
            checkbox.setImageDrawable(e.j.c.a.c(context, R.drawable.checkbox_unselect));
        }

        holder.setVisible(R.id.viewMask, imageData.isSelected());

        // New listeners are made on each bind so they capture this item and holder, not ones from
        // an earlier bind of the same view.
        checkbox.setOnClickListener(new CheckboxClickListener(this, imageData, holder, checkbox));
        imageView.setOnClickListener(new ImageClickListener(this, imageData, holder, checkbox));
    }
}
