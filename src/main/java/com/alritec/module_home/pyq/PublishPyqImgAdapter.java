/*
 * Grid adapter for the images chosen on the publish screen plus a trailing add tile. setImages
 * copies the caller's list and appends a blank ImageItem while fewer than nine images are present;
 * a blank path is what marks that tile when binding and on click. Taps go out through
 * ImageActionListener: the add tile asks for more images, and a close icon reports its position so
 * the caller can change its own list and call setImages again.
 */
package com.alritec.module_home.pyq;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;
import com.alritec.module_network.util.Logger;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PublishPyqImgAdapter extends RecyclerView.Adapter {
    private List<ImageItem> images = new ArrayList<>();
    private Context context;

    public PublishPyqImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example: 3 images give 4 items with the blank one last; 9 images give 9 items and no add
     * tile, so the grid stops offering more at nine.
     */
    public void setImages(List<ImageItem> newData) {
        images.clear();
        images.addAll(newData);
        if (newData.size() < 9) {
            images.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without adding an add tile.
     */
    public void addImages(List<ImageItem> newData) {
        images.addAll(newData);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PicViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((PicViewHolder) holder, position);
    }

    public void bindHolder(PicViewHolder holder, int position) {
        Logger.log("图片 ： " + images.get(position).getPath());
        // A blank path marks the add tile: its close icon is hidden so it cannot be removed.
        if (TextUtils.isEmpty(images.get(position).getPath())) {
            holder.image.setImageResource(R.drawable.icon_publish_add_pic);
            holder.closeIcon.setVisibility(View.GONE);
        } else {
            holder.closeIcon.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadTransformedList(holder.image, images.get(position).getPath(), 8);
        }
        // Listeners capture the bound position; both list setters call notifyDataSetChanged, so
        // every holder is rebound with fresh positions after a change.
        holder.itemView.setOnClickListener((v) -> onAddClick(position, v));
        holder.closeIcon.setOnClickListener((v) -> onRemoveClick(position, v));
    }

    private void onAddClick(int position, View v) {
        // Taps on real images do nothing; only the add tile reaches the listener.
        if (TextUtils.isEmpty(images.get(position).getPath())) {
            if (listener != null) {
                listener.onAddClick();
            }
        }
    }

    private void onRemoveClick(int position, View v) {
        if (listener != null) {
            listener.onRemoveClick(position);
        }
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    private ImageActionListener listener;

    public void setActionListener(ImageActionListener listener) {
        this.listener = listener;
    }

    public interface ImageActionListener {
        void onAddClick();

        void onRemoveClick(int index);
    }

    static class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView closeIcon;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_phoho);
            closeIcon = itemView.findViewById(R.id.iv_close);
        }
    }
}
