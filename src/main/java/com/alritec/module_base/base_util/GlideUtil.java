/*
 * Wraps Glide in one-call image loaders for ImageView targets, plus two bitmap helpers and a
 * disk-cache clear. Each view loader first calls isViewAlive and stops without loading when the
 * view is null or its Activity is destroyed. It then builds a Glide request from a fixed mix of
 * size override, placeholder, crop or custom transformation and loads it into the view. The
 * animated loaders choose a path by URL suffix and hook animation callbacks to cap loops and
 * optionally hide the view. Instances hold no state: callers share the one instance from
 * getInstance, while isViewAlive is static.
 */
package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.R;
import com.alritec.module_network.util.Logger;
import com.blankj.utilcode.util.ThreadUtils;

import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

public class GlideUtil {

    /**
     * Holder idiom: the JVM initializes SingletonHolder only when getInstance first reads
     * INSTANCE, and class initialization runs once, so every caller shares one lazily created
     * object.
     */
    private static class SingletonHolder {
        private static GlideUtil INSTANCE = new GlideUtil();
    }

    private GlideUtil() {
    }

    public static GlideUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Plays an animated image capped at loopCount loops. Only URLs ending exactly in .gif, .png or
     * .webp are handled, and the check is case-sensitive. A URL such as a.gif?x=1 or a.JPG matches
     * no branch, loads nothing and leaves the view as it was. url must be non-null because
     * endsWith is called on it directly.
     */
    public void loadAnimated(ImageView imageView, String url, int loopCount, boolean hideAfter) {
        if (!isViewAlive(imageView)) return;

        // asGif forces GIF decoding, so the listener receives a GifDrawable whose loop count can
        // be set.
        if (url.endsWith(".gif")) {
            // with(imageView) ties the request to the lifecycle of the view's host, so the request
            // stops when that host is destroyed.
            Glide.with(imageView)
                    .asGif()
                    .load(url)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide run its default failure handling. No
                            // error drawable is configured here.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The GIF plays loopCount times. With hideAfter, the view is hidden
                            // 200 ms after the animation ends.
                            resource.setLoopCount(loopCount);
                            if (hideAfter) {
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        // The delayed task checks isViewAlive again because the
                                        // Activity may be destroyed during the 200 ms wait.
                                        imageView.postDelayed(() -> {
                                            if (!isViewAlive(imageView)) return;
                                            imageView.setVisibility(View.GONE);
                                        }, 200);
                                    }
                                });
                            }
                            // Returning false lets Glide go on to set the drawable on the view.
                            return false;
                        }
                    })
                    .into(imageView);
        } else if (url.endsWith(".png") || url.endsWith(".webp")) {
            Glide.with(imageView)
                    .load(url)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (resource instanceof APNGDrawable) {
                                APNGDrawable drawable = (APNGDrawable) resource;
                                drawable.setLoopLimit(loopCount);
                                // reset follows setLoopLimit so the animation starts over and the
                                // new limit counts from its first loop.
                                drawable.reset();
                                drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);

                                    }

                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        // The callback is registered whether or not hideAfter is
                                        // set; the flag only decides whether the end of the
                                        // animation posts the hide.
                                        if (hideAfter) {
                                            imageView.postDelayed(() -> hideView(imageView), 200);
                                        }
                                    }

                                    private void hideView(ImageView view) {
                                        if (!isViewAlive(view)) return;
                                        view.setVisibility(View.GONE);
                                    }
                                });
                            } else if (resource instanceof WebPDrawable) {
                                WebPDrawable drawable = (WebPDrawable) resource;
                                drawable.setLoopLimit(loopCount);
                                drawable.reset();
                                drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }

                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        if (hideAfter) {
                                            imageView.postDelayed(() -> hideView(imageView), 200);
                                        }
                                    }

                                    private void hideView(ImageView view) {
                                        if (!isViewAlive(view)) return;
                                        view.setVisibility(View.GONE);
                                    }
                                });
                            }
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * Loads a GIF, caps it at two loops, and hides the view after a fixed delay instead of waiting
     * for the animation to end.
     */
    public void loadGifAnimated(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .asGif()
                .load(url)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, com.bumptech.glide.request.target.Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount(2);
                        }
                        // The 3000 ms count starts when the resource is delivered, not when the
                        // animation ends. A 2 s GIF played twice needs 4 s but is hidden at 3 s,
                        // while a 1 s GIF finishes at 2 s and stays on its last frame for one more
                        // second.
                        imageView.postDelayed(()->hideView(imageView), 3000);
                        return false;
                    }

                    private void hideView(ImageView view) {
                        if (!isViewAlive(view)) return;
                        view.setVisibility(View.GONE);
                    }
                })
                .into(imageView);
    }

    /**
     * Decodes into a fixed 120×120 pixel box whatever the view's bounds, and shows the default
     * icon while loading.
     */
    public void loadWithPlaceholder(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(120, 120)
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    /**
     * The placeholder shows only while the request is pending. No error image is set.
     */
    public void loadResource(ImageView imageView, int resId) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(resId)
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    /**
     * No override, placeholder or transformation is set, so Glide sizes the result to the view and
     * uses its defaults.
     */
    public void loadPlain(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * override(size) asks for a square size×size box. For example, 300 bounds the decode to
     * 300×300 pixels.
     */
    public void loadSized(ImageView imageView, String url, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(size)
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    /**
     * Circular crop of a size×size decode, with no placeholder.
     */
    public void loadTransformed(ImageView imageView, String url, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(size)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut on the rectangle that is
     * already cropped. corner must be above 0, because Glide's RoundedCorners rejects a radius of
     * 0 or less.
     */
    public void loadTransformedSized(ImageView imageView, String url, int corner, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(size)
                .transform(new CenterCrop(), new RoundedCorners(corner))
                .into(imageView);
    }

    /**
     * Same chain as loadTransformedSized, but with a width×height box instead of a square.
     */
    public void loadSizedTransformed(ImageView imageView, String url, int corner, int width, int height) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(corner))
                .into(imageView);
    }

    /**
     * The grayscale step keeps the size of the bitmap it receives, so override(size) is what
     * bounds the output.
     */
    public void loadGrayscale(ImageView imageView, String url, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(size)
                .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                .into(imageView);
    }

    /**
     * asGif forces GIF decoding, so a resource that is not a GIF fails to load instead of showing
     * as a still image.
     */
    public void loadResourcePlain(ImageView imageView, int resId) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .asGif()
                .load(resId)
                .into(imageView);
    }

    /**
     * Both the memory and the disk cache are skipped, so every call downloads and decodes the GIF
     * again at 200×200.
     */
    public void loadCropped(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .asGif()
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().override(200, 200))
                .into(imageView);
    }

    /**
     * Skips caching as the previous method does, but without asGif. Glide's default pipeline still
     * animates a GIF and shows other formats as stills.
     */
    public void loadGifNoCache(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Cancels any pending request for the view and releases the resource Glide gave it. Unlike the
     * loaders, it does no isViewAlive check first.
     */
    public void clearView(ImageView imageView) {
        Glide.with(imageView.getContext()).clear(imageView);
    }

    /**
     * One drawable serves as both placeholder and error image, so a failed load looks the same as
     * a load that has not finished.
     */
    public void loadWithPlaceholderDrawable(ImageView imageView, String url, Drawable placeholder) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * This overload shows placeholderResId both while loading and on failure, and sets no size,
     * crop or caching option.
     */
    public void loadCropped(ImageView imageView, String url, int placeholderResId) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.errorOf(placeholderResId)
                        .placeholder(placeholderResId))
                .into(imageView);
    }

    /**
     * CenterCrop then RoundedCorners on a resource. cornerRadius must be above 0 for
     * RoundedCorners.
     */
    public void loadResourceTransformed(ImageView imageView, int resId, int cornerRadius) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(resId)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .into(imageView);
    }

    public void loadTransformedList(ImageView imageView, String url, int cornerRadius) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                .into(imageView);
    }

    /**
     * Bounds the resource decode to a size×size box; the next method takes separate width and
     * height.
     */
    public void loadResourceSized(ImageView imageView, int resId, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(resId)
                .override(size)
                .into(imageView);
    }

    public void loadResourceSizedBox(ImageView imageView, int resId, int width, int height) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(resId)
                .override(width, height)
                .into(imageView);
    }

    /**
     * The view serves only as a lifecycle and context source. The result goes to a SimpleTarget,
     * which by default asks for the original image size. That target sets a two-layer background
     * with main_cilp underneath and the image on top, and never touches the view's own image. The
     * request is not bound to the view, so clearView does not cancel it.
     */
    public void loadIntoBackground(ImageView imageView, String url, int placeholderResId) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        Drawable placeholder = ContextCompat.getDrawable(imageView.getContext(), R.drawable.main_cilp);
                        LayerDrawable background = new LayerDrawable(new Drawable[]{placeholder, resource});
                        // Zero insets make the loaded image fill the whole background bounds, the
                        // same as the bottom layer.
                        background.setLayerInset(1, 0, 0, 0, 0);
                        imageView.setBackground(background);
                    }
                });
    }

    /**
     * Same CenterCrop then RoundedCorners order as loadTransformedSized, with a fixed radius and
     * the default icon as placeholder.
     */
    public void loadRoundedCorners(ImageView imageView, String url, int size) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .override(size)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(10.0F)))
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    public void loadRoundedCornersDefault(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(10.0F)))
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    /**
     * The order is reversed compared with the loaders above: RoundTransformation runs first, then
     * CenterCrop crops its output.
     */
    public void loadRoundedCornersAfter(ImageView imageView, String url) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .transform(new RoundTransformation(10), new CenterCrop())
                .placeholder(R.drawable.icon_ty_default)
                .into(imageView);
    }

    /**
     * A null or empty url returns before any request, so the view keeps its previous image. In a
     * recycled list row, that image can belong to an earlier item.
     */
    public void loadCircleIfNotEmpty(ImageView imageView, String url) {
        if(!isViewAlive(imageView)) return;

        if (TextUtils.isEmpty(url)) return;
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.icon_ty_default_cirle)
                .transform(new CircleCrop())
                .into(imageView);
    }

    /**
     * Receives the circular bitmap from loadBitmapAsync. It is called only when the load succeeds.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * Blocks the calling thread until Glide delivers a bitmap sized for a size×size box, so it
     * must run off the main thread. A failed load surfaces as ExecutionException from get.
     */
    public Bitmap loadBitmap(Context context, String url, int size) throws ExecutionException, InterruptedException {
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .submit(size, size)
                .get();
    }

    /**
     * Loads url as a bitmap, turns it into a 128-pixel circle and hands that to callback. On
     * failure nothing is called, so a caller waiting on the callback gets no signal.
     */
    public void loadBitmapAsync(Context context, String url, final BitmapCallback callback) {
        if (context == null) {
            return;
        }
        // Same destroyed-Activity check as isViewAlive, because Glide.with rejects a destroyed
        // Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                Logger.log("GlideUtil: Picture loading failed,activity is Destroyed");
                return;
            }
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap circleBitmap = toCircleBitmap(resource, 128); // 这里的 128 是目标圆形的直径
                        callback.onBitmapReady(circleBitmap);
                    }
                });
    }

    /**
     * Scales the source to size×size without keeping its aspect ratio, so a 200×100 bitmap is
     * stretched to 128×128 first. The circle is drawn as an opaque mask; SRC_IN then keeps source
     * pixels only inside the mask, leaving the corners transparent in the ARGB_8888 result.
     */
    private Bitmap toCircleBitmap(Bitmap bitmap, int size) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // size / 2 is integer division done before the float conversion: 128 gives 64.0, and an
        // odd 127 gives 63.0.
        float radius = size / 2;
        canvas.drawCircle(radius, radius, radius, paint);
        // reset drops the mask paint's settings before the transfer mode is set for the bitmap
        // draw.
        paint.reset();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledBitmap, 0, 0, paint);
        return circleBitmap;
    }

    /**
     * blurRadius and sampling go straight to the wasabeef BlurTransformation, where a larger
     * sampling value shrinks the image more before it is blurred.
     */
    public void loadBlurred(ImageView imageView, String url, int blurRadius, int sampling) {
        if (!isViewAlive(imageView)) return;

        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, sampling)))
                .into(imageView);
    }

    public void clearCache() {

        // Runs on a ThreadUtils io worker. The result is always null, and success, failure and cancel
        // are all ignored, so callers get no signal when it finishes.
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {


            @Override
            public String doInBackground() throws Throwable {
                Logger.log("clear  doInBackground");
                // Glide requires clearDiskCache to run off the main thread, which is why the work
                // goes through executeByIo. The in-memory cache is not cleared.
                Glide.get(BaseApplication.getInstance()).clearDiskCache();
                return null;

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(Throwable t) {

            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Draws the source through a color matrix that removes saturation and then halves alpha. As a
     * non-static inner class, it is created only from GlideUtil instance methods.
     */
    class GrayscaleTransformation extends BitmapTransformation {

        /**
         * ID_BYTES feeds Glide's disk-cache key, and equals and hashCode treat every instance as
         * equal, which fits a transformation with no parameters. If the matrix changes while ID
         * stays the same, results cached from the old matrix can be reused.
         */
        private static final String ID = "com.example.DeepGrayscaleTransformation";
        private final byte[] ID_BYTES = ID.getBytes();

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not used: the output keeps the input bitmap's own width
            // and height.
            final int width = toTransform.getWidth();
            final int height = toTransform.getHeight();

            // Falls back to ARGB_8888 when the source bitmap reports no config.
            Bitmap.Config config =
                    toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
            // Takes a bitmap of matching size and config from the pool when one exists, and
            // allocates a new one only if that returns null.
            Bitmap bitmap = pool.get(width, height, config);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(width, height, config);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // setSaturation(0) maps each pixel to a gray value. postConcat applies the alpha
            // matrix after that step, so an opaque pixel with alpha 255 ends at 127.5, stored as
            // about 128.
            colorMatrix.setSaturation(0);
            // 去色之后透明度减半
            colorMatrix.postConcat(new ColorMatrix(new float[]{
                    1, 0, 0, 0, 0,
                    0, 1, 0, 0, 0,
                    0, 0, 1, 0, 0,
                    0, 0, 0, 0.5f, 0
            }));
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(filter);
            canvas.drawBitmap(toTransform, 0, 0, paint);
            return bitmap;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GrayscaleTransformation;
        }

        @Override
        public int hashCode() {
            // A constant hash agrees with equals, which treats all instances as equal.
            return 626338963;
        }
    }


    /**
     * Guard used by the view loaders: Glide.with on a destroyed Activity throws, so returning
     * false here avoids that call. A context that is not an Activity, such as the application
     * context or a wrapper around an Activity, passes without the destroyed check.
     */
    public static boolean isViewAlive(ImageView imageView) {
        if (imageView == null) return false; // 检查ImageView是否为空

        Context context = imageView.getContext();
        if (context == null) return false; // 检查Context是否为空

        // 如果Context是Activity，检查Activity是否已销毁
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                Logger.log("GlideUtil: Picture loading failed,activity is Destroyed");
                return false;
            }
        }
        return true;
    }
}
