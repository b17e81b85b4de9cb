/*
 * An audio-clip view. Tapping the content area toggles playback of the stored path through the
 * AudioManager singleton and swaps the status icon between the start and pause images; the finish
 * callback puts the pause icon back. The toggle checks the singleton's global isPlaying, so a tap
 * while any clip is playing stops playback rather than starting this path. The delete button
 * starts hidden, and the caller supplies its listener.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_util.AudioManager;

public class TySoundView extends FrameLayout {

    private TextView timeView;
    private ImageView deleteButton;
    private ImageView playStatusView;

    private Context context;

    private String path;

    public TySoundView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TySoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public TySoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_view_sound, this, true);

        timeView = findViewById(R.id.tv_time);
        playStatusView = findViewById(R.id.iv_play_status);

        findViewById(R.id.tv_content).setOnClickListener(v -> {
            onContentClick(v);
        });


        deleteButton = findViewById(R.id.iv_delate);
        // Hidden by default; callers turn it on with showDeleteButton.
        deleteButton.setVisibility(GONE);
        playStatusView.setImageResource(R.drawable.iv_play_status_pause);
    }

    private void onContentClick(View v) {
        togglePlay(path);
    }

    public void setDeleteListner(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(int duration) {
        // Appends a closing quote mark, e.g. 15 becomes 15“.
        timeView.setText(duration + "“");
    }

    public void hideDeleteButton() {
        deleteButton.setVisibility(GONE);
    }

    public void showDeleteButton() {
        deleteButton.setVisibility(VISIBLE);
    }

    public void play() {
        // TextUtils.isEmpty is true for both null and empty, so a view with no path set does
        // nothing here.
        if(!TextUtils.isEmpty(path)) {
            togglePlay(path);
        }
    }

    private void togglePlay(String path) {

        if (AudioManager.getInstance().isPlaying()) {
            playStatusView.setImageResource(R.drawable.iv_play_status_pause);
            AudioManager.getInstance().stopPlayback();
        } else {
            playStatusView.setImageResource(R.drawable.iv_play_status_start);
            // onPlayFinished ignores its Boolean and only restores the pause icon.
            AudioManager.getInstance().play(path, this::onPlayFinished);
        }
    }

    private void onPlayFinished(Boolean status) {
        showPauseIcon();
    }

    public void showPauseIcon() {
        playStatusView.setImageResource(R.drawable.iv_play_status_pause);
    }

    public void stopPlayer() {
        // Stops the shared player without changing this view's icon; call showPauseIcon to keep
        // the two in step.
        AudioManager.getInstance().stopPlayback();
    }
}
