/*
 * Shows emoji items as an animated image with a name below it. Tapped items are reported to an
 * optional listener that is set after construction. Holders are built as BaseViewHolderEx so
 * convertEmoji can use getItemView.
 */
package com.alritec.room.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.room.R;

public class EmojiAdapter extends BaseQuickAdapter {

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Every holder this adapter uses comes from here, which is what makes the BaseViewHolderEx
        // cast in convert hold.
        return new BaseViewHolderEx(view);
    }
    private OnEmojiClickListener emojiListener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertEmoji((BaseViewHolderEx) helper, (EmojiItemBean) item);
    }

    public void setEmojiListener(OnEmojiClickListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    public EmojiAdapter() {
        super(R.layout.room_item_room_emoji);
    }

    protected void convertEmoji(BaseViewHolderEx helper, EmojiItemBean item) {
        ImageView ivEmoji = helper.getView(R.id.ivEmoji);
        GlideUtil.getInstance().loadAnimated(ivEmoji, item.getUrl(), -1, false);
        // String concatenation turns a null name into the text "null" instead of passing null to
        // setText.
        helper.setText(R.id.tvName, item.getName() + "");
        // The listener is read at tap time, not at bind time, so a listener set after rows are
        // bound still receives taps.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps are ignored.
                if (emojiListener != null) {
                    emojiListener.onItemClick(item);
                }
            }
        });

    }

    public interface OnEmojiClickListener {
        void onItemClick(EmojiItemBean emojiItemBean);
    }
}
