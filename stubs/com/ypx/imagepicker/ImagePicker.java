/* Stand-in for YImagePicker (com.ypx.imagepicker), not served: only what the project calls. */
package com.ypx.imagepicker;

import android.app.Activity;

import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.presenter.IPickerPresenter;

public class ImagePicker {
    private ImagePicker() {
    }

    public static MultiPickerBuilder withMulti(IPickerPresenter presenter) {
        return new MultiPickerBuilder(presenter);
    }

    /** Opens the camera. A device: the stand-in has no camera, so no photo is taken and the listener is not called. */
    public static void takePhoto(Activity activity, String imageName, boolean isCopyInDCIM,
                                 OnImagePickCompleteListener listener) {
    }
}
