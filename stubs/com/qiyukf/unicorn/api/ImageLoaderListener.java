/* Stand-in for QiYu customer service (com.qiyukf), not served: only what the project calls. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
