/*
 * Shows the image URLs of one post as a list of thumbnails loaded through GlideUtil, and opens
 * BigImgActivity at the tapped index with the whole list. setImages replaces the list and
 * addImages appends to it; both redraw every row.
 */
package com.alritec.module_home.pyq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_home.R;

import java.util.ArrayList;
import java.util.List;

public class FindChildImgAdapter extends RecyclerView.Adapter<FindChildImgAdapter.ImageHolder> {
    /**
     * The adapter owns this list. setImages copies the given elements in, so later changes to the
     * caller's list do not affect it.
     */
    private List<String> images = new ArrayList<>();
    private Context context;

    public FindChildImgAdapter(Context context) {
        this.context = context;
    }

    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void addImages(List<String> images) {
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_find_child_img, parent, false);
        return new ImageHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        GlideUtil.getInstance().loadTransformedList(holder.imageView, images.get(position) ,12);
        // The listener captures the bound position. Every data change calls notifyDataSetChanged,
        // which rebinds each holder, so the captured position stays current.
        holder.itemView.setOnClickListener(view -> onImageClick(position, view));
    }

    private void onImageClick(int position,View view) {
        // The viewer receives every image of the post and starts at the tapped one.
        BigImgActivity.start(context, position, images);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_phoho);
        }
    }
}
