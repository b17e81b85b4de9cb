/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.chatkit.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays one video full screen with play controls. Built in code; it must be declared in the
 * app's manifest to be started on a device.
 */
public class CommonWatchVideoActivity extends Activity {
    public static final String EXTRA_URL = "video_url";
    public static final String EXTRA_DURATION = "video_duration";

    /** duration is the length in seconds, shown until playback starts. */
    public static void launch(Context context, String url, int duration) {
        Intent intent = new Intent(context, CommonWatchVideoActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_DURATION, duration);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        int duration = getIntent().getIntExtra(EXTRA_DURATION, 0);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final VideoView video = new VideoView(this);
        root.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        final TextView length = new TextView(this);
        length.setTextColor(Color.WHITE);
        length.setText(String.format(java.util.Locale.US, "%d:%02d", duration / 60, duration % 60));
        root.addView(length, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        root.setOnClickListener(v -> finish());
        setContentView(root);
        if (url != null) {
            MediaController controller = new MediaController(this);
            controller.setAnchorView(video);
            video.setMediaController(controller);
            video.setVideoPath(url);
            video.setOnPreparedListener(mp -> length.setVisibility(android.view.View.GONE));
            video.start();
        }
    }
}
