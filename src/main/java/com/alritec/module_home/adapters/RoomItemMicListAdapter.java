/*
 * Feeds a list of avatar URLs into a vlayout DelegateAdapter section laid out with a
 * LinearLayoutHelper, one home_rv_item_mic_list row per URL. setAvatars replaces the whole list
 * and refreshes the section. onCreateViewHolder and onBindViewHolder forward to createItemHolder
 * and bindItem; bindItem loads each non-empty URL at a dp-converted size and clears the margins of
 * the first avatar. The URL list is the only state, and setAvatars copies entries into it rather
 * than keeping the caller's list.
 */
package com.alritec.module_home.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间channel 的头像摸吧
 */
public class RoomItemMicListAdapter extends DelegateAdapter.Adapter {

    /**
     * Backs getItemCount, and bindItem indexes straight into it by position.
     */
    private List<String> avatarUrls = new ArrayList<>();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public RoomItemMicListAdapter.ViewHolder createItemHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_rv_item_mic_list, parent, false);
        return new RoomItemMicListAdapter.ViewHolder(itemView);
    }


    public void bindItem(RoomItemMicListAdapter.ViewHolder holder, int position) {
        if(!TextUtils.isEmpty(avatarUrls.get(position))){
            // The size passed to loadSized is 16dp run through DensityUtil.dp2px.
            GlideUtil.getInstance().loadSized(holder.ivAvater, avatarUrls.get(position), DensityUtil.dp2px(16.0F));
        }
        // Only the avatar at position 0 has its margins set to zero here.
        if(position == 0){
            setMargins2(holder.ivAvater,0,0,0,0);
        }
    }
    public void setMargins2 (View view, int left, int top, int right, int bottom) {
        // Margins exist only on MarginLayoutParams, so with any other params this does nothing.
        // requestLayout makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
    @Override
    public int getItemCount() {
        return avatarUrls.size();
    }

    /**
     * Clears the list and then copies the given entries. A null list makes addAll throw after the
     * clear. notifyDataSetChanged redraws every row because the whole list may differ.
     */
    public void setAvatars(List<String> avatars){
        this.avatarUrls.clear();
        avatarUrls.addAll(avatars);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        bindItem((RoomItemMicListAdapter.ViewHolder) holder, position);
    }

    /**
     * This is an inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAvater)
        ImageView ivAvater;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
