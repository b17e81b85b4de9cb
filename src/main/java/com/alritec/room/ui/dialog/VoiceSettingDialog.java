/*
 * Builds a grid of voice presets and hooks each audio control to its manager, then seeds every
 * control from the managers' current state. Listeners are registered before the controls are
 * seeded. Because Android fires a SeekBar's progress listener when setProgress changes its value,
 * and a CheckBox's listener when setChecked changes its state, seeding can write the current
 * values straight back to RoomChatManager and RtcManager. The record-volume bar only acts while
 * the user has a seat and is not muted.
 */
package com.alritec.room.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.RtcManager;
import com.alritec.module_base.base_api.res_data.VoiceTypeBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.bus.MusicPlayerManager;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.VoiceTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog for room audio: voice presets, mic and music volume, and two toggles. Each change
 * is passed straight to RoomChatManager, the voice changer straight to RtcManager.
 */
public class VoiceSettingDialog extends BaseBottomDialog {

    private RecyclerView voiceList;
    private VoiceTypeAdapter typeAdapter;
    private ImageView closeView;
    private SeekBar recordVolumeBar, bgmVolumeBar;
    private CheckBox voiceChangeCheck, earMonitorCheck;

    @Override
    public int getLayoutRes() {
        return R.layout.room_dialog_voice_setting;
    }

    @Override
    public void bindView(View v) {
        typeAdapter = new VoiceTypeAdapter();
        voiceList = v.findViewById(R.id.voice_rl);
        closeView = v.findViewById(R.id.close);
        recordVolumeBar = v.findViewById(R.id.record_volume_seekbar);
        bgmVolumeBar = v.findViewById(R.id.bgm_volume_seekbar);
        voiceChangeCheck = v.findViewById(R.id.voice_st);
        earMonitorCheck = v.findViewById(R.id.ear_monitoring_st);
        // With four columns, the seven presets lay out as a row of four and a row of three.
        voiceList.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
        voiceList.setAdapter(typeAdapter);
        // Every preset is created with the same false first argument, so the list starts with no
        // entry distinguished.
        typeAdapter.setNewInstance(buildVoiceTypes());
        recordVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no seat, or a muted seat, slider movement is ignored and the stored record
                // volume stays as it was. This check also covers changes made by setProgress
                // during setup.
                if (RoomChatManager.getInstance().getMySeat() != null
                        && !RoomChatManager.getInstance().getMySeat().isMute()) {
                    RoomChatManager.getInstance().setRecordVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        closeView.setOnClickListener(this::onCloseClick);

        bgmVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                RoomChatManager.getInstance().setMusicVolume(progress);
                // The thumb offset is set to a tenth of the bar's width on each progress change; a
                // bar 600 px wide gets an offset of 60 px.
                seekBar.setThumbOffset(seekBar.getWidth() / 10);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        voiceChangeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RtcManager.INSTANCE.enableVoiceChanger(isChecked);
            }
        });

        earMonitorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                RoomChatManager.getInstance().setEarMonitoringEnabled(isChecked);
            }
        });

        // With no seat, the bar's enabled state is left as the layout defines it, though the
        // listener above still ignores changes.
        if (RoomChatManager.getInstance().getMySeat() != null) {
            recordVolumeBar.setEnabled(!RoomChatManager.getInstance().getMySeat().isMute());
        }

        // The music bar is enabled only while MusicPlayerManager reports playback, but its
        // progress is still seeded from the stored volume.
        bgmVolumeBar.setEnabled(MusicPlayerManager.getInstance().isPlaying());
        // The progress is seeded after the listeners exist, so a stored value different from the
        // bar's current progress is passed back to setMusicVolume.
        bgmVolumeBar.setProgress(RoomChatManager.getInstance().getMusicVolume());
        recordVolumeBar.setProgress(RoomChatManager.getInstance().getRecordVolume());
        // The checkbox is seeded after its listener is set, so if the stored state differs from
        // the box's current state, enableVoiceChanger is called with that state.
        voiceChangeCheck.setChecked(RtcManager.INSTANCE.isVoiceChanged());
        // The ear-monitoring box is seeded from the public recordEnabled field rather than a
        // getter, and toggling it calls setEarMonitoringEnabled.
        earMonitorCheck.setChecked(RoomChatManager.getInstance().recordEnabled);

    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private List<VoiceTypeBean> buildVoiceTypes() {
        // The list order is the grid order, so the first entry occupies the top-left cell.
        List<VoiceTypeBean> list = new ArrayList<>();
        list.add(new VoiceTypeBean(false, "原声"));
        list.add(new VoiceTypeBean(false, "老男孩"));
        list.add(new VoiceTypeBean(false, "小男孩"));
        list.add(new VoiceTypeBean(false, "小女孩"));
        list.add(new VoiceTypeBean(false, "猪八戒"));
        list.add(new VoiceTypeBean(false, "空灵"));
        list.add(new VoiceTypeBean(false, "绿巨人"));
        return list;
    }
}
