/* Stand-in for Umeng share (com.umeng.socialize), not served: only what the project calls. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Plain stand-in: there is no WeChat/QQ share channel here, so share() sends nothing and reports
 * onStart then onError (on the main thread).
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final UMShareListener l = listener;
        final SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        final String reason;
        if (activity == null) {
            reason = "activity is null";
        } else if (p == null) {
            reason = "no platform set";
        } else if (web == null) {
            reason = "nothing to share";
        } else {
            reason = "sharing to " + p + " is not available in this build";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(p);
                l.onError(p, new UnsupportedOperationException(reason));
            }
        });
    }
}
