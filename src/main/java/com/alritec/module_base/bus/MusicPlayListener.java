/*
 * Callback interface for playback events; MusicPlayerManager calls its onMusicPlayed, onPaused,
 * onResumed and onMusicRemoved methods.
 */
package com.alritec.module_base.bus;

import com.alritec.module_base.base_api.res_data.MusicItemBean;

public interface MusicPlayListener {
    void onMusicPlayed(MusicItemBean musicItemBean);
    void onResumed();
    void onPositionChanged(int position);
    void onPaused();
    void onMusicAdded(MusicItemBean musicItemBean);
    void onMusicRemoved(MusicItemBean music);
}
