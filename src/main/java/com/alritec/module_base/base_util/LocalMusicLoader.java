package com.alritec.module_base.base_util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_network.util.Logger;

import java.util.ArrayList;

/**
 * Lists the music on the device from the media store. The query runs on a worker thread and the
 * list, possibly empty, is delivered on the main thread.
 */
public class LocalMusicLoader {

    public interface LoadCallback {
        void onLoaded(ArrayList<MusicItemBean> list);
    }

    public static void load(Context context, final LoadCallback callback) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<MusicItemBean> list = query(app);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onLoaded(list);
                    }
                });
            }
        }, "LocalMusicLoader").start();
    }

    /**
     * Songs only (IS_MUSIC), by title; url is the file path.
     */
    @SuppressWarnings("deprecation")
    private static ArrayList<MusicItemBean> query(Context context) {
        ArrayList<MusicItemBean> list = new ArrayList<>();
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            while (cursor != null && cursor.moveToNext()) {
                MusicItemBean bean = new MusicItemBean();
                bean.setId((int) cursor.getLong(0));
                bean.setName(cursor.getString(1));
                bean.setUrl(cursor.getString(2));
                list.add(bean);
            }
        } catch (Exception e) {
            // No storage permission or no media provider: an empty list.
            Logger.log("LocalMusicLoader: " + e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return list;
    }
}
