/* Stand-in for Zego Express SDK (im.zego.zegoexpress), not served: only what the project calls. */
package im.zego.zegoexpress;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRoomLoginCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoVoiceChangerPreset;
import im.zego.zegoexpress.entity.ZegoAudioConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

/**
 * A real-time audio engine. A device: the stand-in carries no audio and reaches no server. It
 * keeps the session state the calls describe (rooms joined, the stream published, streams
 * played, mute flags, audio route, voice changer, ear monitoring) and answers a room login on the main thread, as the SDK does:
 * 0 for a room id and user id that are set, an error code otherwise. No other user is ever in a
 * room, so no stream updates and no sound levels are reported.
 */
public class ZegoExpressEngine {
    /** Stand-in error code for a login with no room id or no user id. */
    private static final int ERROR_INVALID_LOGIN = 1002001;

    private static ZegoExpressEngine engine;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private final Set<String> rooms = new LinkedHashSet<>();
    private final Map<String, Boolean> playingStreams = new HashMap<>();
    private String publishingStreamID;
    private ZegoAudioConfig audioConfig;
    private boolean soundLevelMonitor;
    private int soundLevelInterval;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean audioRouteToSpeaker;
    private ZegoVoiceChangerPreset voiceChangerPreset = ZegoVoiceChangerPreset.NONE;
    private boolean headphoneMonitor;

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    public static String getVersion() {
        return "stand-in";
    }

    /** Creates the single engine; a second call returns the engine already made. */
    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, eventHandler);
        }
        return engine;
    }

    public void setAudioConfig(ZegoAudioConfig config) {
        this.audioConfig = config;
    }

    public void startSoundLevelMonitor(int millisecond) {
        soundLevelMonitor = true;
        soundLevelInterval = millisecond;
    }

    public void stopSoundLevelMonitor() {
        soundLevelMonitor = false;
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null, null);
    }

    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config, final IZegoRoomLoginCallback callback) {
        final boolean valid = roomID != null && roomID.length() > 0 && user != null
                && user.userID != null && user.userID.length() > 0;
        if (valid) {
            rooms.add(roomID);
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRoomLoginResult(valid ? 0 : ERROR_INVALID_LOGIN, new JSONObject());
                }
            });
        }
    }

    /** Leaves every room, stopping publishing and playing. */
    public void logoutRoom() {
        rooms.clear();
        publishingStreamID = null;
        playingStreams.clear();
    }

    public void logoutRoom(String roomID) {
        if (roomID == null) {
            return;
        }
        rooms.remove(roomID);
        if (rooms.isEmpty()) {
            publishingStreamID = null;
            playingStreams.clear();
        }
    }

    public void startPublishingStream(String streamID, ZegoPublisherConfig config, ZegoPublishChannel channel) {
        if (streamID != null && !rooms.isEmpty()) {
            publishingStreamID = streamID;
        }
    }

    public void stopPublishingStream() {
        publishingStreamID = null;
    }

    public void startPlayingStream(String streamID, ZegoPlayerConfig config) {
        if (streamID != null && !playingStreams.containsKey(streamID)) {
            playingStreams.put(streamID, Boolean.FALSE);
        }
    }

    public void stopPlayingStream(String streamID) {
        playingStreams.remove(streamID);
    }

    public void mutePlayStreamAudio(String streamID, boolean mute) {
        if (playingStreams.containsKey(streamID)) {
            playingStreams.put(streamID, mute);
        }
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public boolean isSpeakerMuted() {
        return speakerMuted;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        audioRouteToSpeaker = defaultToSpeaker;
    }

    public void setVoiceChangerPreset(ZegoVoiceChangerPreset preset) {
        voiceChangerPreset = preset;
    }

    public void enableHeadphoneMonitor(boolean enable) {
        headphoneMonitor = enable;
    }
}
