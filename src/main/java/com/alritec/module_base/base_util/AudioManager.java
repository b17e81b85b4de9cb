package com.alritec.module_base.base_util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_network.util.Logger;

import java.io.File;

/**
 * The app's one voice player and recorder. Playing a clip stops the one before it, whose callback
 * then hears false; a clip that plays to its end reports true. Recording goes to an .m4a file in
 * the cache folder, which stays the "last recorded" file until the next recording.
 */
public class AudioManager {

    public interface PlaybackCallback {
        void onCompletion(Boolean success);
    }

    private static final AudioManager INSTANCE = new AudioManager();

    public static AudioManager getInstance() {
        return INSTANCE;
    }

    private MediaPlayer player;
    private PlaybackCallback playCallback;

    private MediaRecorder recorder;
    private PlaybackCallback recordCallback;
    private String recordFilePath;
    private long recordStart;
    private int recordDuration;

    private AudioManager() {
    }

    // ---------------- playback ----------------

    public boolean isPlaying() {
        return player != null;
    }

    /**
     * Plays a local path or a URL from the start.
     */
    public void play(String path, PlaybackCallback callback) {
        stopPlayback();
        if (path == null || path.isEmpty()) {
            if (callback != null) callback.onCompletion(false);
            return;
        }
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        playCallback = callback;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (player == p) p.start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                finishPlayback(p, true);
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                finishPlayback(p, false);
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            Logger.log("AudioManager play failed: " + e);
            finishPlayback(mp, false);
        }
    }

    /**
     * Stops the clip playing now, if any; its callback hears false.
     */
    public void stopPlayback() {
        if (player != null) {
            finishPlayback(player, false);
        }
    }

    private void finishPlayback(MediaPlayer p, boolean success) {
        if (player != p) {
            // Already stopped and released when it was replaced.
            return;
        }
        PlaybackCallback cb = playCallback;
        player = null;
        playCallback = null;
        try {
            p.stop();
        } catch (Exception ignored) {
        }
        p.release();
        if (cb != null) {
            cb.onCompletion(success);
        }
    }

    // ---------------- recording ----------------

    public String getRecordFilePath() {
        return recordFilePath;
    }

    /**
     * Length of the last recording in ms (0 while none has ended).
     */
    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * Starts recording from the microphone; it stops by stopRecording or at maxSeconds. The
     * callback then hears whether a usable file was written.
     */
    public void startRecording(PlaybackCallback callback, int maxSeconds) {
        if (recorder != null) {
            release(false);
        }
        recordCallback = callback;
        recordDuration = 0;
        File dir = BaseApplication.getInstance().getCacheDir();
        recordFilePath = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        MediaRecorder r = new MediaRecorder();
        recorder = r;
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(recordFilePath);
            if (maxSeconds > 0) {
                r.setMaxDuration(maxSeconds * 1000);
            }
            r.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED && mr == recorder) {
                        stopRecording();
                    }
                }
            });
            r.prepare();
            r.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.log("AudioManager record failed: " + e);
            recordStart = 0;
            release(false);
        }
    }

    /**
     * Ends the recording; does nothing when none is running.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stop() throws when nothing usable was recorded, e.g. a press that was too short.
            ok = false;
        }
        release(ok);
    }

    private void release(boolean success) {
        if (recordStart > 0) {
            recordDuration = (int) (SystemClock.elapsedRealtime() - recordStart);
        }
        recordStart = 0;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        PlaybackCallback cb = recordCallback;
        recordCallback = null;
        if (cb != null) {
            cb.onCompletion(success);
        }
    }
}
