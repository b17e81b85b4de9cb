/*
 * Loads images for the UnicornImageLoader interface through Glide and delivers each decoded bitmap
 * asynchronously to the caller's listener.
 */
package com.alritec.module_base.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {
    /**
     * The application context is held so that load requests are not bound to an Activity's
     * lifecycle.
     */
    private Context appContext;

    public GlideImageLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Invalid sizes fall back to the original image size
        if (width <= 0 || height <= 0) {
            // If either size is invalid, both are replaced. For example, width 0 and height 200
            // become MIN_VALUE twice, which is Glide's original-size marker.
            width = Integer.MIN_VALUE;
            height = Integer.MIN_VALUE;
        }
        // asBitmap makes Glide decode to a Bitmap, the type the listener expects.
        Glide.with(appContext).asBitmap().load(uri).into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // With a null listener the decoded bitmap is simply dropped.
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
            }
        });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
