/*
 * A banner adapter whose pages are plain ImageViews that fill the page and scale their image to
 * fit inside it without cropping. It creates the holders, and a subclass sets each page's image
 * from the item at that position.
 */
package com.alritec.module_base.widget;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 小 banner: one image per page; the caller binds the image in onBindView.
 */
public abstract class SamllBannerAdapter<T> extends BannerAdapter<T, SamllBannerAdapter.ViewHolder> {

    public SamllBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The view is built in code with no inflating parent, so its full-size layout params are
        // set here.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder's own view, exposed so binding code can load an image into it directly.
         */
        public ImageView imageView;

        public ViewHolder(@NonNull ImageView view) {
            super(view);
            imageView = view;
        }
    }
}
