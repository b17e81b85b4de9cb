/*
 * Binds photo URLs to editable photo slots. An empty or null string marks a slot with no photo and
 * shows the add-photo placeholder instead of loading anything. DraggableModule lets the library's
 * drag support reorder the URL list that backs the slots.
 */
package com.alritec.module_mine.adapters;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.widget.RecycleItemTouchHelper;
import com.alritec.module_mine.R;

public class UserInfoEditAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {


    private RecycleItemTouchHelper.DragListener listener;

    public void setListener(RecycleItemTouchHelper.DragListener listener) {
        this.listener = listener;
    }

    public UserInfoEditAdapter() {
        super(R.layout.item_user_edit_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView photoView = helper.getView(R.id.ivPhoto);
        // TextUtils.isEmpty treats null and "" the same way. The else branch must set the
        // placeholder explicitly so a recycled view does not keep showing an earlier photo.
        if (!TextUtils.isEmpty(item)) {
            GlideUtil.getInstance().loadPlain(helper.getView(R.id.ivPhoto), item);
        } else {
            photoView.setImageResource(R.drawable.bg_photo_add);
        }
    }
}
