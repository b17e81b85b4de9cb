/*
 * Singleton that holds a playlist and the current track, and drives playback through
 * RoomChatManager's music methods. playMusic is the central path: it records the track, starts it,
 * sets the volume again, notifies the single listener and saves the track id in preferences.
 * playNext and playPrevious find the current track by id and pick the next one using a repeat mode
 * read from preferences under KEY_REPEAT_MODE. The isPlaying flag changes only through calls to
 * this class.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_base.base_util.PreferenceStore;
import com.alritec.module_network.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MusicPlayerManager{
    public static final String KEY_MUSIC_ID = "config_music_id";
    public static final String KEY_REPEAT_MODE = "config_music_repeat_mode";
    private List<MusicItemBean> playlist = new ArrayList<>();
    private MusicItemBean currentMusic = null;
    private boolean isPlaying = false;
    public void setPlaylist(List<MusicItemBean> newPlaylist){
        // The listener is told the current track is removed before the list is replaced, but
        // currentMusic itself is kept.
        if (currentMusic != null&&this.listener!=null){
            this.listener.onMusicRemoved(currentMusic);
        }
        playlist.clear();
        playlist.addAll(newPlaylist);
    }
    public void addToPlaylist(List<MusicItemBean> newPlaylist){

        playlist.addAll(newPlaylist);
    }
    public List<MusicItemBean> getPlaylist(){
        // Returns the live list, so changes made by callers affect later next and previous
        // lookups.
        return playlist;
    }

    private MusicPlayListener listener;
    public void setListener(MusicPlayListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean hasCurrentMusic(){
        return currentMusic!=null;
    }

    public void pause() {
        isPlaying = false;
        RoomChatManager.getInstance().pauseMusic();
        if (null!=this.listener)
            this.listener.onPaused();
    }
    public void resume() {
        isPlaying = true;
        RoomChatManager.getInstance().resumeMusic();
        if (null!=this.listener)
            this.listener.onResumed();
    }
    public void playMusic(MusicItemBean music) {
        Logger.log("music name " + music.getName());
        this.currentMusic = music;
        this.isPlaying = true;
        RoomChatManager.getInstance().playMusic(currentMusic.getUrl(), false);
        // Sets again the volume RoomChatManager reports, right after the new track starts.
        RoomChatManager.getInstance().setMusicVolume(RoomChatManager.getInstance().getMusicVolume());
        if (null!=this.listener)
            this.listener.onMusicPlayed(music);
        PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(),KEY_MUSIC_ID,music.getId());
    }

    public void playPrevious(){
        if(playlist.size()<=0){
            return;
        }
        if(this.currentMusic==null){
            // With no current track, the first entry becomes current, so in mode 0 playNext starts
            // at index 1.
            currentMusic = playlist.get(0);
        }
        int index = 0;
        // If no entry matches the current id, index stays 0.
        for (int i = 0; i < playlist.size(); i++) {
            if(playlist.get(i).getId()==currentMusic.getId()){
                index = i;
                break;
            }
        }
        int repeatMode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(),KEY_REPEAT_MODE,0);
        Logger.log("playPreviousMusic " + repeatMode);
        // The modes are tested as separate ifs; a value other than 0, 1 or 2 plays nothing.
        if(repeatMode == 0){
            int nextIndex = index - 1;
            // Does not wrap: at index 0, nextIndex is -1 and the first track is played again.
            if(nextIndex>=0){
                playMusic(playlist.get(nextIndex));
            }else {
                playMusic(playlist.get(0));
            }
        }
        if(repeatMode==1){
            Random random = new Random();
            // The random pick may be the track already playing.
            int nextIndex = random.nextInt(playlist.size());
            playMusic(playlist.get(nextIndex));
        }
        if(repeatMode==2){
            //单曲循环
            playMusic(this.currentMusic);
        }
    }

    public void playNext(){
        if(playlist.size()<=0){
            return;
        }
        if(this.currentMusic==null){
            currentMusic = playlist.get(0);
        }
        int index = 0;
        for (int i = 0; i < playlist.size(); i++) {
            if(playlist.get(i).getId()==currentMusic.getId()){
                index = i;
                break;
            }
        }
        int repeatMode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(),KEY_REPEAT_MODE,0);
        Logger.log("playNextMusic " + repeatMode);
        if(repeatMode == 0){
            int nextIndex = index + 1;
            // Wraps around: with 3 tracks and the current one at index 2, nextIndex 3 reaches the
            // size and index 0 is played.
            if(nextIndex>=playlist.size()){
                playMusic(playlist.get(0));
            }else {
                playMusic(playlist.get(nextIndex));
            }
        }
        if(repeatMode==1){
            Random random = new Random();
            int nextIndex = random.nextInt(playlist.size());
            playMusic(playlist.get(nextIndex));
        }
        if(repeatMode==2){
            //单曲循环
            playMusic(this.currentMusic);
        }
    }

    public void reset() {
        // Clears state without calling RoomChatManager or the listener.
        isPlaying = false;
        currentMusic = null;
    }

    public void stopPlayback() {
        // Stops audio but keeps currentMusic, so hasCurrentMusic stays true.
        isPlaying = false;
        RoomChatManager.getInstance().stopMusic();
    }

    private MusicPlayerManager() {

    }
    public MusicItemBean getCurrentMusic(){
        return currentMusic;
    }
    public void onProgressChanged(int progress) {

    }
    public static MusicPlayerManager getInstance() {
        return MusicPlayerHolder.INSTANCE;
    }

    private static class MusicPlayerHolder {
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }
}
