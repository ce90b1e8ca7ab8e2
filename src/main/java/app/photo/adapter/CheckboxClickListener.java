/*
 * Toggles one image's selected state when its checkbox is tapped, then shows the new state and
 * announces it. The mask view is visible only while the item is selected, and the button swaps
 * between the two checkbox drawables. The same ImageData object is then stamped with its group and
 * row and posted on the default EventBus, so subscribers can find the item.
 */
package app.photo.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;

import org.greenrobot.eventbus.EventBus;

public class CheckboxClickListener implements View.OnClickListener {
    public final ImageDataAdapter adapter;
    public final ImageData data;
    public final BaseViewHolder holder;
    public final ImageButton button;

    public CheckboxClickListener(ImageDataAdapter adapter, ImageData data, BaseViewHolder holder, ImageButton button) {
        this.adapter = adapter;
        this.data = data;
        this.holder = holder;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        data.setSelected(!data.isSelected());
        holder.setVisible(R.id.viewMask, data.isSelected());

        if (data.isSelected()) {
            button.setImageDrawable(e.j.c.a.c(adapter.context, R.drawable.checkbox_selected));
        } else {
            button.setImageDrawable(e.j.c.a.c(adapter.context, R.drawable.checkbox_unselect));
        }

        data.setGroupIndex(adapter.groupIndex);
        // The position is read at click time rather than bind time, so it reflects later moves; it
        // is -1 if the row has left the adapter.
        data.setPosition(holder.getAdapterPosition());
        EventBus.getDefault().post(data);
    }
}
