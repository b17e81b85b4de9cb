/*
 * Bottom sheet for recording a short voice clip, playing it back and uploading it. Holding the
 * record button starts AudioManager recording and a countdown that drives the progress ring and
 * elapsed-time title. Releasing the button stops recording, and AudioManager's completion callback
 * moves the sheet to the audition state or leaves it recording. From audition the user can play
 * the file, record again, or upload it, after which the listener receives the URL and the duration
 * in seconds.
 */
package com.alritec.module_base.base_dialog;

import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.AudioManager;
import com.alritec.module_base.base_util.TimeUtils;
import com.alritec.module_base.bus.QiniuUploader;
import com.alritec.module_base.widget.CircularProgressButton;

public class CommonRecordDialog extends BaseBottomDialog {

    private ImageView saveButton;
    private ImageView auditionButton;
    private ImageView rerecordButton;
    private CircularProgressButton recordButton;
    private TextView titleView;
    private TextView recordHint;
    private TextView rerecordText;
    private TextView saveText;
    
    /**
     * Recording limit in seconds. The constructor replaces zero or negative values with 15.
     */
    private int maxSeconds = 15;
    private UploadListener uploadListener;
    private CountDownTimer pendingTimer;
    private CountDownTimer recordTimer;

    public interface UploadListener {
        void onUploadSuccess(String audioUrl, int duration);
    }

    public CommonRecordDialog(int maxRecordDuration) {
        if (maxRecordDuration <= 0) {
            this.maxSeconds = 15;
        } else {
            this.maxSeconds = maxRecordDuration;
        }
    }

    public void setUploadListener(UploadListener listener) {
        this.uploadListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_dialog_record;
    }

    @Override
    public void bindView(View view) {
        recordButton = view.findViewById(R.id.iv_record);
        // The ring counts whole seconds, so its total equals the limit.
        recordButton.setProgressTotal(maxSeconds);
        saveButton = view.findViewById(R.id.iv_save);
        rerecordButton = view.findViewById(R.id.iv_rerecord);
        recordHint = view.findViewById(R.id.tv_record);
        titleView = view.findViewById(R.id.tv_title);
        auditionButton = view.findViewById(R.id.iv_audition);
        rerecordText = view.findViewById(R.id.tv_rerecord);
        saveText = view.findViewById(R.id.tv_save);

        // Audition and save both read the path from AudioManager at click time, so they act on the
        // latest recording.
        auditionButton.setOnClickListener(v -> playAudition(AudioManager.getInstance().getRecordFilePath()));
        rerecordButton.setOnClickListener(v -> {
            if (AudioManager.getInstance().isPlaying()) {
                AudioManager.getInstance().stopPlayback();
            }
            showRecordingState();
        });
        saveButton.setOnClickListener(v -> uploadRecording(AudioManager.getInstance().getRecordFilePath()));
        recordButton.setOnTouchListener(new RecordTouchListener());

        // Ticks once per second across the whole limit. onFinish does nothing, because the timer
        // only updates the display.
        recordTimer = new CountDownTimer(maxSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time is the limit minus the remaining time. With a 15 s limit and 12000
                // ms remaining, the title formats 3000 ms and the ring shows 3 of 15.
                titleView.setText(TimeUtils.formatDuration(maxSeconds * 1000 - millisUntilFinished));
                recordButton.setProgress((int) (maxSeconds - (millisUntilFinished / 1000)));
            }
            @Override
            public void onFinish() {}
        };
        
        showRecordingState();
    }

    /**
     * Works as a toggle. If anything is playing, a click stops it; otherwise the click plays the
     * file and keeps the button selected until the completion callback clears it.
     */
    private void playAudition(String filePath) {
        if (AudioManager.getInstance().isPlaying()) {
            auditionButton.setSelected(false);
            AudioManager.getInstance().stopPlayback();
        } else {
            auditionButton.setSelected(true);
            AudioManager.getInstance().play(filePath, new AudioManager.PlaybackCallback() {
                @Override
                public void onCompletion(Boolean completed) {
                    auditionButton.setSelected(false);
                }
            });
        }
    }

    private void stopPlayback() {
        AudioManager.getInstance().stopPlayback();
    }

    private void resetRecordHint() {
        titleView.setText("按住录音");
    }

    public void onRecordFailed() {
        recordButton.setProgress(0);
        ToastUtil.show(getContext(), "录音失败");
    }

    public void onRecordTooShort() {
        recordButton.setProgress(0);
        ToastUtil.show(getContext(), "录制必须超过3秒");
    }

    /**
     * Runs from the recording completion callback. A clip under 3000 ms resets the ring and stays
     * in the recording state. Otherwise the dialog moves to audition, showing the failure toast
     * first when success is false.
     */
    private void handleRecordEnd(boolean success) {
        if (AudioManager.getInstance().getRecordDuration() < 3000) {
            onRecordTooShort();
        } else {
            if (!success) {
                onRecordFailed();
            }
            showAuditionState();
        }
    }

    /**
     * Recording layout: the record button and hints are shown, save, audition and re-record end
     * hidden, and the ring is reset to zero.
     */
    private void showRecordingState() {
        recordButton.setVisibility(View.VISIBLE);
        titleView.setText("按住录音");
        recordHint.setText("按住说话3~" + maxSeconds + "s");
        rerecordText.setVisibility(View.GONE);
        saveText.setVisibility(View.GONE);
        auditionButton.setSelected(false);
        auditionButton.setVisibility(View.GONE);
        rerecordButton.setVisibility(View.VISIBLE);
        recordButton.setProgress(0);
        saveButton.setVisibility(View.GONE);
        rerecordButton.setVisibility(View.GONE);
    }

    /**
     * Audition layout: the record button is hidden, and audition, re-record and save are shown
     * with their labels.
     */
    private void showAuditionState() {
        recordButton.setVisibility(View.GONE);
        titleView.setText("试听");
        recordHint.setText("试听");
        rerecordText.setVisibility(View.VISIBLE);
        saveText.setVisibility(View.VISIBLE);
        rerecordButton.setVisibility(View.INVISIBLE);
        auditionButton.setSelected(false);
        auditionButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.VISIBLE);
        rerecordButton.setVisibility(View.VISIBLE);
    }

    private void uploadRecording(String filePath) {
        // The upload is tied to the view lifecycle. The reported duration is whole seconds by
        // integer division, so 7850 ms gives 7.
        QiniuUploader.getInstance().uploadFile(this.getViewLifecycleOwner(), filePath, 4, new QiniuUploader.UploadCallback() {
            @Override
            public void onFailed() {
                ToastUtil.show(getContext(), "上传失败");
            }

            @Override
            public void onUploaded(String url) {
                if (CommonRecordDialog.this.uploadListener != null) {
                    CommonRecordDialog.this.uploadListener.onUploadSuccess(url, AudioManager.getInstance().getRecordDuration() / 1000);
                }
            }
        }, ".m4a");
    }

    /**
     * Stops playback and cancels both timers so that no further ticks update the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioManager.getInstance().stopPlayback();
        if (pendingTimer != null) pendingTimer.cancel();
        recordTimer.cancel();
    }

    /**
     * Returning true for every event keeps the UP or CANCEL that follows a DOWN coming to this
     * listener.
     */
    class RecordTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any audition playback is stopped before recording begins.
                    recordTimer.start();
                    stopPlayback();
                    AudioManager.getInstance().startRecording(new AudioManager.PlaybackCallback() {
                        @Override
                        public void onCompletion(Boolean success) {
                            handleRecordEnd(success);
                        }
                    }, maxSeconds);
                    recordHint.setText("麦克风正在输入");
                    break;
                case MotionEvent.ACTION_UP:
                // Lifting or a cancelled gesture stops the timer and the recording. The result
                // arrives later through the callback passed at ACTION_DOWN.
                case MotionEvent.ACTION_CANCEL:
                    recordHint.setText("重新录音");
                    recordTimer.cancel();
                    resetRecordHint();
                    AudioManager.getInstance().stopRecording();
                    break;
            }
            return true;
        }
    }
}
