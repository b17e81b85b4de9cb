/* Stand-in for Umeng share (com.umeng.socialize), not served: only what the project calls. */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a drawable resource or an image url. */
public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
