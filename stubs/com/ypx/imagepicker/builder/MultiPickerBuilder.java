/* Stand-in for YImagePicker (com.ypx.imagepicker), not served: only what the project calls. */
package com.ypx.imagepicker.builder;

import android.app.Activity;

import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

import java.util.ArrayList;
import java.util.Set;

/**
 * The options of a gallery pick. The gallery is a device: the stand-in has no media to offer, so
 * the options change nothing, and pick and crop end as if the user backed out: the listener is
 * not called.
 */
public class MultiPickerBuilder {
    private final IPickerPresenter presenter;

    public MultiPickerBuilder(IPickerPresenter presenter) {
        this.presenter = presenter;
    }

    public MultiPickerBuilder setMaxCount(int maxCount) {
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
        // no media on the stand-in device: nothing is picked
    }

    public void crop(Activity activity, OnImagePickCompleteListener listener) {
        // no media on the stand-in device: nothing is picked or cropped
    }
}
