/* Stand-in for YImagePicker (com.ypx.imagepicker), not served: only what the project calls. */
package com.ypx.imagepicker.bean;

import android.content.Context;

import java.io.Serializable;

/** A picked image or video. */
public class ImageItem implements Serializable {
    public int width;
    public int height;
    public long duration;
    private String mimeType;
    private String path;
    private String cropUrl;

    public ImageItem() {
    }

    /** An item for a file already on the device; its media type is taken from the file name. */
    public static ImageItem withPath(Context context, String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        MimeType type = MimeType.fromFileName(path);
        item.mimeType = type == null ? null : type.toString();
        return item;
    }

    public String getPath() {
        return path;
    }

    /** Path of the cropped copy; null when the item was picked without a crop. */
    public String getCropUrl() {
        return cropUrl;
    }

    public void setCropUrl(String cropUrl) {
        this.cropUrl = cropUrl;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }
}
