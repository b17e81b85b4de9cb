/* Stand-in for YImagePicker (com.ypx.imagepicker), not served: only what the project calls. */
package com.ypx.imagepicker.presenter;

import java.io.Serializable;

/**
 * The app's side of the picker (image loading, UI style, tips). The stand-in opens no picker
 * screen, so it asks nothing of the presenter.
 */
public interface IPickerPresenter extends Serializable {
}
