/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served: only what the project calls. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * Loads animations. A renderer's loader: the stand-in neither downloads nor decodes art. It answers
 * on the main thread, as the real parser does, with an empty {@link SVGAVideoEntity} for the given
 * address (or onError when there is no address).
 */
public class SVGAParser {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<? extends File> file);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, PlayCallback playCallback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (url == null) {
                    callback.onError();
                } else {
                    callback.onComplete(new SVGAVideoEntity(url.toString()));
                }
            }
        });
    }
}
