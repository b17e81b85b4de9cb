/* Stand-in for YImagePicker (com.ypx.imagepicker), not served: only what the project calls; a plain gallery of one picture. */
package com.ypx.imagepicker.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

/**
 * The options of a gallery pick. The gallery is a device: the stand-in's holds one picture, a small
 * solid-colour PNG written into the app's cache when picked, and no video. Pick and crop hand that
 * picture back (square, so the 1:1 crop is the picture itself) once the picker would have closed;
 * a pick of videos only, or with no room left, ends as if the user backed out: the listener is
 * not called. The other options change nothing.
 */
public class MultiPickerBuilder {
    private static final int SIZE = 64;
    private final IPickerPresenter presenter;
    private int maxCount = 9;
    private Set<MimeType> mimeTypes;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MultiPickerBuilder setColumnCount(int columnCount) {
        return this;
    }

    public MultiPickerBuilder setSelectMode(int selectMode) {
        return this;
    }

    public MultiPickerBuilder setCropRatio(int x, int y) {
        return this;
    }

    public MultiPickerBuilder showCamera(boolean showCamera) {
        return this;
    }

    public MultiPickerBuilder setPreview(boolean preview) {
        return this;
    }

    public MultiPickerBuilder setSinglePickImageOrVideoType(boolean singlePickImageOrVideoType) {
        return this;
    }

    public MultiPickerBuilder setVideoSinglePick(boolean videoSinglePick) {
        return this;
    }

    public MultiPickerBuilder setOriginal(boolean original) {
        return this;
    }

    public MultiPickerBuilder setSinglePickWithAutoComplete(boolean singlePickWithAutoComplete) {
        return this;
    }

    public MultiPickerBuilder cropSaveInDCIM(boolean cropSaveInDCIM) {
        return this;
    }

    public MultiPickerBuilder mimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public MultiPickerBuilder filterMimeTypes(MimeType... filterMimeTypes) {
        return this;
    }

    /** Items chosen last time, shown as already selected. */
    public MultiPickerBuilder setLastImageList(ArrayList<?> lastImageList) {
        return this;
    }

    /** Items that may not be chosen again. */
    public MultiPickerBuilder setShieldList(ArrayList<?> shieldList) {
        return this;
    }

    public void pick(Activity activity, OnImagePickCompleteListener listener) {
        handBack(activity, listener, false);
    }

    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        handBack(activity, listener, true);
    }

    private void handBack(Activity activity, OnImagePickCompleteListener listener, boolean crop) {
        if (maxCount < 1 || (mimeTypes != null && !mimeTypes.contains(MimeType.PNG))) {
            return;
        }
        ImageItem item = picture(activity);
        if (item == null) {
            return;
        }
        if (crop) {
            item.setCropUrl(item.getPath());
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        new Handler(Looper.getMainLooper()).post(() -> listener.onImagePickComplete(items));
    }

    /** The gallery's picture, written anew into the cache dir; null when it can't be written. */
    private static ImageItem picture(Context context) {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x7B, 0x4D, 0xFF));
        try {
            File file = File.createTempFile("picked", ".png", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = ImageItem.withPath(context, file.getPath());
            item.width = SIZE;
            item.height = SIZE;
            return item;
        } catch (IOException e) {
            return null;
        }
    }
}
