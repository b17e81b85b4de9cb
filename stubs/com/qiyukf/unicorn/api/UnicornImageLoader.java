/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** The app's image loader, as the customer-service UI would use it. */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
