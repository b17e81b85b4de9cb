/*
 * A bottom-sheet music player for a room. It lists tracks fetched page by page from the room API,
 * keeps the shared MusicPlayerManager playlist in step with that list, and drives playback,
 * background-music volume and repeat mode. The dialog registers itself as the player's listener
 * when its views are bound and clears it on destroy. Player callbacks redraw the list from the
 * player's playlist, so the highlighted row, track name and play button always follow the player.
 * Pull-to-refresh reloads page 1 and load-more requests the next page.
 */
package com.alritec.room;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.BaseApplication;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.MusicBean;
import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_base.base_util.LocalMusicLoader;
import com.alritec.module_base.base_util.PreferenceStore;
import com.alritec.module_base.bus.MusicPlayListener;
import com.alritec.module_base.bus.MusicPlayerManager;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MusicDialog extends BaseBottomDialog implements MusicPlayListener, OnRefreshLoadMoreListener {

    private SeekBar volumeSeekBar;
    private RecyclerView recyclerView;
    private ImageView playButton;
    private ImageView nextButton;
    private ImageView preButton;
    private TextView nameText;
    private ImageView repeatModeButton;

    private SmartRefreshLayout refreshLayout;

    private MusicItemAdapter adapter;

    /**
     * Number of the next page to request. A first load of page 1 leaves it at 2, and a load-more
     * of page 2 then leaves it at 3.
     */
    private int currentPage = 1;

    /**
     * Page 1 replaces both the adapter data and the player's playlist, while any other page is
     * appended to both. currentPage then moves on by one.
     */
    private void loadMusicPage(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        LiveData<ApiResponse<MusicBean>> api = ServiceProvider.getRoomApi().getMusic(RequestBodies.create(map));
        api.observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<MusicBean>>() {
            @Override
            public void onSuccess(ApiResponse<MusicBean> quickRes) {
                MusicBean bean = quickRes.getData();
                if (page == 1) {
                    currentPage = 1;
                    // setPlaylist first: it announces the current track, whose listener rebuilds the
                    // adapter from the old playlist, and the new page then replaces that.
                    MusicPlayerManager.getInstance().setPlaylist(bean.getList());
                    adapter.setNewInstance(bean.getList());
                } else {
                    adapter.addData(bean.getList());
                    MusicPlayerManager.getInstance().addToPlaylist(bean.getList());
                }
                // This runs only on success, so a failed load-more leaves currentPage unchanged
                // and the next attempt asks for the same page again.
                currentPage++;
            }


            // One request method serves both refresh and load-more, so both indicators are stopped
            // here, along with the dialog's loading state.
            @Override
            public void onFinish() {
                super.onFinish();
                MusicDialog.this.showContent();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(MusicDialog.this.getContext(), msg);
            }

            // Returns false, and onFail shows the message itself as a toast.
            @Override
            public boolean showErrorMsg() {
                return false;
            }

        }));
    }

    /**
     * The last track the player announced. It stays null until a callback arrives, and while it is
     * null the play button does nothing.
     */
    private MusicItemBean currentMusic;

    /**
     * Copies the player's playlist into a new list and marks only the entry whose id matches the
     * announced track as playing. The flags are set on the objects getPlaylist returns, and the
     * adapter gets its own list object.
     */
    @Override
    public void onMusicPlayed(MusicItemBean music) {
        currentMusic = music;
        nameText.setText(music.getName());
        playButton.setSelected(true);

        List<MusicItemBean> list = new ArrayList<>();
        for (MusicItemBean temp: MusicPlayerManager.getInstance().getPlaylist()) {
            temp.setPlaying(false);
            if (temp.getId() == music.getId()) {
                temp.setPlaying(true);
            }

            list.add(temp);
        }

        adapter.setNewInstance(list);
    }

    /**
     * Clears the playing flag on every entry, so no row stays highlighted while paused.
     */
    @Override
    public void onPaused() {
        playButton.setSelected(false);

        List<MusicItemBean> list = new ArrayList<>();
        for (MusicItemBean temp: MusicPlayerManager.getInstance().getPlaylist()) {
            temp.setPlaying(false);
            list.add(temp);
        }
        adapter.setNewInstance(list);
    }

    @Override
    public void onResumed() {

    }

    /**
     * The given track becomes the current one. Its row and the play button follow whether the
     * player is still playing, and every other row is unmarked.
     */
    @Override
    public void onMusicRemoved(MusicItemBean music) {
        currentMusic = music;
        nameText.setText(music.getName());

        List<MusicItemBean> list = new ArrayList<>();
        for (MusicItemBean temp: MusicPlayerManager.getInstance().getPlaylist()) {
            temp.setPlaying(false);
            if (temp.getId() == music.getId()) {
                if (MusicPlayerManager.getInstance().isPlaying()) {
                    temp.setPlaying(true);
                    playButton.setSelected(true);
                } else {
                    temp.setPlaying(false);
                    playButton.setSelected(false);
                }
            }

            list.add(temp);
        }

        adapter.setNewInstance(list);
    }

    @Override
    public void onMusicAdded(MusicItemBean music) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Undoes the setListener call in bindView, so the player stops calling back into a destroyed
     * dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicPlayerManager.getInstance().clearListener();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadMusicPage(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        loadMusicPage(1);
    }

    // Cycles the stored repeat mode: 0 -> 1 -> 2 -> 0
    private void toggleRepeatMode() {
        // The three checks test the value read here, not the value just written. A click therefore
        // advances exactly one step, for example 0 to 1 and not on to 2. A stored value outside 0
        // to 2 changes neither the icon nor the preference.
        int mode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        Logger.log("changeMode " + mode);
        if (mode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 1);
        }

        if (mode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 2);
        }

        if (mode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
            PreferenceStore.put(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        }
    }

    /**
     * Shows the icon for the stored mode: 0 repeat-all, 1 random, 2 repeat-once. It matches the
     * icon toggleRepeatMode sets after each step.
     */
    private void updateRepeatModeIcon() {
        int mode = (int) PreferenceStore.get(BaseApplication.getInstance().getApplicationContext(), "config_music_repeat_mode", 0);
        Logger.log("changeMode " + mode);
        if (mode == 1) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_random);
        }

        if (mode == 2) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_once);
        }

        if (mode == 0) {
            repeatModeButton.setImageResource(R.drawable.room_icon_music_repeat_all);
        }
    }


    /**
     * Replaces both the list and the player's playlist with tracks read from the device. The
     * loading indicator shown first is dismissed in the callback.
     */
    private void loadLocalMusic() {
        showLoading();
        LocalMusicLoader.load(getContext(), new LocalMusicLoader.LoadCallback() {
            @Override
            public void onLoaded(ArrayList<MusicItemBean> list) {
                dismissLoading();
                adapter.setNewInstance(list);
                MusicPlayerManager.getInstance().setPlaylist(list);
                currentPage = 1;
            }
        });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.room_ac_music;
    }

    @Override
    public void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        playButton = view.findViewById(R.id.ivPlay);
        volumeSeekBar = view.findViewById(R.id.bgm_volume_seekbar);
        nextButton = view.findViewById(R.id.iv_next);
        preButton = view.findViewById(R.id.iv_pre);
        repeatModeButton = view.findViewById(R.id.repeat_mode_btn);
        nameText = view.findViewById(R.id.tvName);

        // Registered before the first page request, so the track announcement that setPlaylist
        // makes on the page 1 response reaches this dialog.
        MusicPlayerManager.getInstance().setListener(this);

        adapter = new MusicItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(EmptyViewHelper.createEmptyView(getContext(), "还没有音乐"));

        refreshLayout.setOnRefreshListener((OnRefreshListener) this);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        // Tapping a row asks the player to play it. The list highlight changes only through the
        // listener callbacks that follow.
        adapter.setItemClickListener(new MusicItemAdapter.MusicItemClickListener() {
            @Override
            public void onItemClick(MusicItemBean item) {
                MusicPlayerManager.getInstance().playMusic(item);
            }
        });

        // The loading state shown here is ended by showContent in the request's onFinish.
        showLoadingCallback(refreshLayout);
        loadMusicPage(1);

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
        // The change listener is attached first, so this initial setProgress can also run
        // onProgressChanged and write the volume just read back to RoomChatManager.
        volumeSeekBar.setProgress(RoomChatManager.getInstance().getMusicVolume());

        // Matches the button to the player's state when the dialog opens, before any callback
        // arrives.
        if (MusicPlayerManager.getInstance().isPlaying()) {
            playButton.setSelected(true);
        } else {
            playButton.setSelected(false);
        }
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentMusic == null) {
                    return;
                }

                if (MusicPlayerManager.getInstance().isPlaying()) {
                    MusicPlayerManager.getInstance().pause();
                } else {
                    // Resuming restarts playback of the current track through playMusic rather
                    // than a separate resume call.
                    MusicPlayerManager.getInstance().playMusic(currentMusic);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerManager.getInstance().playNext();
            }
        });

        preButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicPlayerManager.getInstance().playPrevious();
            }
        });

        // Shows the icon for the stored mode before any click can change it.
        updateRepeatModeIcon();
        repeatModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MusicDialog.this.toggleRepeatMode();
            }
        });
    }

}
