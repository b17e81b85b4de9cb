package com.alritec.module_base.widget;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The app's presenter for the image picker (PhotoPicker). The picker asks nothing of it here.
 */
public class ImagePickerPresenter implements IPickerPresenter {
    private static final long serialVersionUID = 1L;
}
