/*
 * Bottom sheet that controls background music: play or pause, previous and next, a volume slider,
 * and the repeat mode stored in PreferenceStore under config_music_repeat_mode. Playback goes
 * through the MusicPlayerManager singleton and volume through RoomChatManager. The dialog keeps no
 * playback state beyond the track it was opened with and the play button's selected flag.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.R;
import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_base.base_util.PreferenceStore;
import com.alritec.module_base.bus.MusicPlayerManager;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.widget.CircularProgressButton;

public class MusicPlayDialog extends BaseBottomDialog {

    private MusicItemBean music;
    private TextView nameView;
    private ImageView playButton;
    private ImageView prevButton;
    private ImageView nextButton;
    private ImageView repeatModeButton;
    private SeekBar volumeSeekBar;
    private CircularProgressButton progressButton;

    public MusicPlayDialog(MusicItemBean music) {
        this.music = music;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_record_great_god;
    }

    @Override
    public void bindView(View view) {
        nameView = view.findViewById(R.id.tvName);
        playButton = view.findViewById(R.id.ivPlay);
        volumeSeekBar = view.findViewById(R.id.bgm_volume_seekbar);
        nextButton = view.findViewById(R.id.iv_next);
        prevButton = view.findViewById(R.id.iv_pre);
        repeatModeButton = view.findViewById(R.id.repeat_mode_btn);

        // Every progress change, whether from the user or from code, is sent as the volume;
        // fromUser is not checked.
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RoomChatManager.getInstance().setMusicVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        
        // The progress is set after the listener is attached. If the stored volume differs from
        // the bar's starting value, the listener writes that same volume back.
        volumeSeekBar.setProgress(RoomChatManager.getInstance().getMusicVolume());
        
        // Mirrors the player's state once, when the view is bound.
        if (MusicPlayerManager.getInstance().isPlaying()) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
        
        // While music is playing, a click pauses it. Otherwise the click calls playMusic with the
        // track given to the constructor.
        playButton.setOnClickListener(v -> {
            if (MusicPlayerManager.getInstance().isPlaying()) {
                playButton.setSelected(false);
                MusicPlayerManager.getInstance().pause();
            } else {
                playButton.setSelected(true);
                MusicPlayerManager.getInstance().playMusic(music);
            }
        });
        
        nextButton.setOnClickListener(v -> {
            MusicPlayerManager.getInstance().playNext();
        });
        
        prevButton.setOnClickListener(v -> {
            MusicPlayerManager.getInstance().playPrevious();
        });
        
        // The constructor's track must not be null, because its name is read here.
        nameView.setText(music.getName());
        
        showRepeatMode();
        repeatModeButton.setOnClickListener(v -> {
            cycleRepeatMode();
        });
    }

    // Shows the icon for the stored repeat mode without changing it: 0 all, 1 random, 2 once
    private void showRepeatMode() {
        // A stored value outside 0 to 2 keeps the layout's icon.
        int repeatMode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        if (repeatMode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
        }
        if (repeatMode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
        }
        if (repeatMode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
        }
    }

    // Shows the icon for the mode it stores and advances the stored mode 0 -> 1 -> 2 -> 0
    private void cycleRepeatMode() {
        // repeatMode is read once, so each later if still tests the old value and only one branch
        // runs. From 0 the method stores 1, and the check for 1 does not fire in the same call. A
        // value outside 0 to 2 leaves both the icon and the setting unchanged.
        int repeatMode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        
        if (repeatMode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 1);
        }
        
        if (repeatMode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 2);
        }
        
        if (repeatMode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        }
    }
}
