/*
 * Renders the player's tracks as numbered title rows. The playing track is shown by the title
 * view's selected state, and row taps go to one optional listener.
 */
package com.alritec.room;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_base.base_util.BaseViewHolderEx;

public class MusicItemAdapter extends BaseQuickAdapter<MusicItemBean, BaseViewHolderEx> {

    private MusicItemClickListener listener = null;

    @Override
    protected void convert(BaseViewHolderEx baseViewHolder, MusicItemBean item) {
        bindItem((BaseViewHolderEx) baseViewHolder, item);
    }

    public MusicItemAdapter() {
        super(R.layout.room_item_music);
    }

    /**
     * The number is the item's 1-based position, so the third item reads "3." followed by its
     * name. The click listener is set again on each bind, so a recycled row always reports its
     * current item, and taps are ignored while no listener is set.
     */
    protected void bindItem(BaseViewHolderEx holder, MusicItemBean item) {
        holder.setText(R.id.music_title, (getItemPosition(item) + 1) + "." + item.getName());
        holder.findView(R.id.music_title).setSelected(item.isPlaying());

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void setItemClickListener(MusicItemClickListener listener) {
        this.listener = listener;
    }

    public interface MusicItemClickListener {
        void onItemClick(MusicItemBean bean);
    }
}
