/*
 * load returns an empty UrlDrawable of size by size and starts a Glide bitmap request with the
 * application context. When the bitmap arrives, its width is scaled to keep the aspect ratio at
 * height size, the bitmap becomes the holder's inner drawable, and refresh sets the TextView's
 * text again so the spans are measured anew. refresh does that only while an ImageSpan in the
 * current text still holds this holder.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads an inline html image by URL: returns a placeholder at once, fills it when the image is
 * loaded (scaled to the given height, width by aspect) and lays the text out again.
 */
public class HtmlImageGetter {

    private final TextView textView;
    private final Context context;
    private final int size;

    public HtmlImageGetter(TextView textView, Context context, int size) {
        this.textView = textView;
        this.context = context;
        this.size = size;
    }

    public Drawable load(String source) {
        final UrlDrawable holder = new UrlDrawable();
        holder.setBounds(0, 0, size, size);
        // The application context keeps the request from being tied to an activity's lifecycle, so
        // it is not cancelled when that screen stops.
        Glide.with(context.getApplicationContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Width follows the aspect ratio at height size; for example, size 40 and a
                // 300x100 bitmap give width 120, and a zero height falls back to a square.
                int width = resource.getHeight() > 0 ? size * resource.getWidth() / resource.getHeight() : size;
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                drawable.setBounds(0, 0, width, size);
                holder.drawable = drawable;
                // The holder's bounds must grow as well because the ImageSpan measures the holder,
                // not the inner drawable.
                holder.setBounds(0, 0, width, size);
                refresh(holder);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /**
     * Sets the text again only if it still shows this image (the row may have been reused).
     */
    private void refresh(UrlDrawable holder) {
        CharSequence text = textView.getText();
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        for (ImageSpan span : spanned.getSpans(0, spanned.length(), ImageSpan.class)) {
            if (span.getDrawable() == holder) {
                // Setting the same text again makes the TextView lay out anew with the holder's
                // new bounds.
                textView.setText(text);
                return;
            }
        }
    }

    /**
     * Draws the loaded image, nothing until then.
     */
    static class UrlDrawable extends Drawable {
        /**
         * Null until the image loads, and draw, setAlpha and setColorFilter all skip it until
         * then.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // Reported as translucent whether or not the image has loaded.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
